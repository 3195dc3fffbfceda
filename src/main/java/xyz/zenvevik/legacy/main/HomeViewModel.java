/*
 * Home screen ViewModel with four independent jobs. It posts a config check to RemoteApi. It loads
 * a shuffled banner list from the video collection cache into LiveData on a worker thread. It
 * routes a launch intent either to the video info screen or to the player using the saved watch
 * record. It fills the user name and avatar from preferences or a remote watchers request.
 * getBannerData must run before anything observes liveBanner, since it creates the LiveData.
 */
package xyz.zenvevik.legacy.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import home.CountryCheckCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordManager;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.ConfigRequestCallback;
import xyz.dortavo.api.internal.remote.RemoteApi;
import xyz.dortavo.api.internal.remote.WatchersRequestCallback;
import xyz.dortavo.api.state.VideoCollectionCache;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.base.BaseViewModel;

public class HomeViewModel extends BaseViewModel {

    /**
     * Null until getBannerData assigns it; liveBanner refers to the same object, exposed
     * read-only.
     */
    private MutableLiveData bannerLiveData;

    public LiveData liveBanner;

    /**
     * Sends an empty parameter map to "support/config"; the same path and map also go to
     * ConfigRequestCallback, which wraps CountryCheckCallback.
     */
    public void checkLanguageCountry(Activity context) {
        RemoteApi api = RemoteApi.getInstance();
        CountryCheckCallback callback = new CountryCheckCallback(this, context, 1);
        HashMap map = new HashMap<>();
        RemoteApi.request("support/config", api.getHeaders(), map,
                new ConfigRequestCallback(api, callback, "support/config", map, 12));
    }

    private void loadBannerData() {
        // Nothing is posted when the cache returns null or an empty list, so observers then
        // receive no value.
        ArrayList<VideoCollectionEntity> collectionJingXuan = VideoCollectionCache.getInstance().getCollections(10, 1, 1);
        if (collectionJingXuan == null || collectionJingXuan.isEmpty()) {
            return;
        }
        VideoCollectionEntity videoCollectionEntity = collectionJingXuan.get(0);
        List<VideoEntity> tmpList = videoCollectionEntity.getVideoList();
        // Shuffling gives a random banner order on each load; postValue is used because this runs
        // on a pool thread.
        Collections.shuffle(tmpList);
        bannerLiveData.postValue(tmpList);
    }

    /**
     * Starts the player for the first record whose video id matches; when none matches, nothing
     * happens. It resumes at the saved play time with the saved decoder choice and subtitle delay.
     */
    private static void onRecordsLoaded(int videoId, Activity activity, List<RecordEntity> recordEntities) {
        for (RecordEntity recordEntity : recordEntities) {
            if (recordEntity.getVideoId() == videoId) {
                int id = recordEntity.getVideoId();
                int collectId = recordEntity.getSeriesId();
                int startPosition = recordEntity.getPlayTime();
                Double subtitleDelay = recordEntity.getSubtitleDelay();
                PlayerActivity.start(id, collectId, startPosition, recordEntity.getHardwareDecode(), activity, subtitleDelay, "", null, null);
                break;
            }
        }
    }

    private void fetchAndPlayRecord(Activity activity, int videoId) {
        // The lookup is asynchronous; the callback captures the activity and the id so the match
        // happens when the records arrive.
        RecordManager.getInstance().queryRecords(true, list -> onRecordsLoaded(videoId, activity, list));
    }

    /**
     * Missing extras read as 0, so an intent without a positive videoId is ignored. Example:
     * videoId 57 with sourceType 3 opens the info screen, and with sourceType 0 it resumes video
     * 57 from its watch record.
     */
    public void handleIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        int videoId = intent.getIntExtra("videoId", 0);
        int videoSource = intent.getIntExtra("sourceType", 0);
        if (videoId <= 0) {
            return;
        }
        if (videoSource > 0) {
            VodInfoActivity.start(activity, videoId, videoSource, null, null, false);
        } else {
            fetchAndPlayRecord(activity, videoId);
        }
    }

    public void getBannerData() {
        // Each call makes a new LiveData, so callers must read liveBanner after calling; observers
        // of an earlier instance get no later values.
        liveBanner = bannerLiveData = new MutableLiveData();
        Executors.newCachedThreadPool().execute(this::loadBannerData);
    }

    public void setUserInfo(Activity activity, TextView textView, ImageView ringImageView) {
        // The stored name "null" or an empty value shows as blank text.
        if (AppUtils.isLoggedIn()) {
            String mainName = PreferenceStore.getInstance().getString("flutter.spUnid", "");
            if (mainName.isEmpty() || mainName.equals("null")) {
                mainName = "";
            }
            textView.setText(mainName);
            String roleJson = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
            // With no stored role selection, the avatar is set later by WatchersCallback once the
            // remote watchers request answers; otherwise the saved RoleEntity picks it, falling
            // back to the default avatar.
            if (roleJson.isEmpty()) {
                RemoteApi api = RemoteApi.getInstance();
                WatchersCallback callback = new WatchersCallback(activity, ringImageView);
                HashMap map = new HashMap<>();
                RemoteApi.request("user/watchers", api.getHeaders(), map,
                        new WatchersRequestCallback(api, callback, "user/watchers", map, 8));
            } else {
                RoleEntity roleEntity = (RoleEntity) PreferenceStore.getInstance().getObject(RoleEntity.class, "flutter.role_entity");
                if (roleEntity != null) {
                    ringImageView.setImageResource(xyz.dortavo.utils.AvatarUtils.getAvatarRes(roleEntity.getAvatarId()));
                } else {
                    ringImageView.setImageResource(xyz.dortavo.utils.AvatarUtils.getDefaultAvatarRes());
                }
            }
        } else {
            // Logged out: default avatar and the login label.
            ringImageView.setImageResource(xyz.dortavo.utils.AvatarUtils.getDefaultAvatarRes());
            textView.setText(R.string.login);
        }
    }
}
