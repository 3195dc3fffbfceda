/*
 * Backs the home screen by requesting the support config, loading shuffled banner videos on a
 * background thread, filling in the user name and avatar from stored preferences, and acting on a
 * video passed in the launch intent. liveBanner is assigned only in getBannerData, so observers
 * must read it after that call. The user name and avatar are set from stored values, but when no
 * roles are selected the avatar is handed to RoleLoadCallback after a "user/watchers" request.
 */
package xyz.zenvevik.feature.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listeners.MultiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.state.ApiDataCache;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.base.BaseViewModel;

/**
 * The HomeViewModel class loads the home banner, the user info and plays records from intents.
 */
public class HomeViewModel extends BaseViewModel {
    /**
     * Only fetchBanner posts to it, from the background thread.
     */
    private MutableLiveData bannerLiveData;
    /**
     * Null until getBannerData runs.
     */
    public LiveData liveBanner;

    // Request the support config from the remote API
    public void checkLanguageCountry(Activity activity) {
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        MultiCallback callback = new MultiCallback(activity, 9);
        HashMap map = new HashMap<>();
        // An empty parameter map is sent, and the same path and map are also given to the response
        // handler.
        RemoteApiHelper.sendGet("support/config", helper.buildHeaders(), map,
                new RemoteResponseHandler(helper, callback, "support/config", map, 2));
    }

    // Fetch the home banner list
    public void getBannerData() {
        // A new LiveData is made on each call, so observers of an earlier liveBanner receive no
        // further banners.
        bannerLiveData = new MutableLiveData<>();
        liveBanner = bannerLiveData;
        ExecutorService executor = Executors.newCachedThreadPool();
        // The fetch runs off the calling thread, and postValue hands the result back to
        // main-thread observers.
        executor.execute(() -> {
            fetchBanner();
        });
    }

    // Show the user name and avatar, loading the watcher roles when none is selected
    public void setUserInfo(Activity activity, TextView userNameTV, ImageView avatarView) {
        if (AppState.isLoggedIn()) {
            String spUnid = PreferenceStore.getInstance().getString("flutter.spUnid", "");
            // The literal text "null" is treated as having no id, so the name shows blank.
            if (spUnid.isEmpty() || spUnid.equals("null")) spUnid = "";
            userNameTV.setText(spUnid);
            String selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
            // When no roles are selected, the avatar is left for RoleLoadCallback after the
            // request; otherwise it comes from the stored role, or the default avatar if none is
            // stored.
            if (selectRoles.isEmpty()) {
                RemoteApiHelper helper = RemoteApiHelper.getInstance();
                RoleLoadCallback callback = new RoleLoadCallback(activity, avatarView);
                HashMap map = new HashMap<>();
                RemoteApiHelper.sendGet("user/watchers", helper.buildHeaders(), map,
                        new RemoteResponseHandler(helper, callback, "user/watchers", map, 10));
            } else {
                RoleEntity role = PreferenceStore.getInstance().getObject(RoleEntity.class, "flutter.role_entity");
                if (role == null) {
                    avatarView.setImageResource(AvatarUtils.getDefaultAvatar());
                } else {
                    avatarView.setImageResource(AvatarUtils.getAvatarRes(role.getAvatarId()));
                }
            }
        } else {
            // A logged-out user sees the default avatar and the login label.
            avatarView.setImageResource(AvatarUtils.getDefaultAvatar());
            userNameTV.setText(R.string.login);
        }
    }

    /**
     * For example, videoId 42 with sourceType 0 resumes from a saved record, while sourceType 3
     * opens the info screen; a missing intent or a videoId of 0 or less does nothing.
     */
    public void handleIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) return;
        int videoId = intent.getIntExtra("videoId", 0);
        int sourceType = intent.getIntExtra("sourceType", 0);
        if (videoId <= 0) return;
        if (sourceType > 0) {
            VodInfoActivity.launch(activity, videoId, sourceType, null, null, false);
        } else {
            fetchAndPlayRecord(activity, videoId);
        }
    }

    private void fetchAndPlayRecord(Activity activity, int videoId) {
        RecordRepository.fetchRecords(true, list -> handleRecordList(videoId, activity, list));
    }

    // Play the first record that belongs to the video
    private static void handleRecordList(int videoId, Activity activity, List<RecordEntity> recordEntityList) {
        // Plays only the first matching record, carrying over its series, play time, hardware
        // decode flag and subtitle delay; with no match, nothing happens.
        for (RecordEntity record : recordEntityList) {
            if (record.getVideoId() == videoId) {
                int videoId1 = record.getVideoId();
                int seriesId = record.getSeriesId();
                int playTime = record.getPlayTime();
                Double subDelay = record.getSubtitleDelay();
                PlayerActivity.checkAndPlay(videoId1, seriesId, playTime, record.getHardwareDecode(), activity, subDelay, "", null, null);
                return;
            }
        }
    }

    // Fetch the home banner list
    private void fetchBanner() {
        ArrayList<VideoCollectionEntity> result = ApiDataCache.getInstance().getCollection(10, 1, 1);
        // With a null or empty result nothing is posted, so observers get no banner value.
        if (result != null && !result.isEmpty()) {
            List<VideoEntity> list = result.get(0).getVideoList();
            // The list is shuffled so the banner order changes between loads.
            Collections.shuffle(list);
            bannerLiveData.postValue(list);
        }
    }
}
