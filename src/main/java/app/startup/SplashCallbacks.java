/*
 * Bundles many small callbacks in one class, with the mode passed to the constructor picking how
 * the mapper, the predicate and the listener methods behave. The predicate filters subtitles,
 * video sources, channels and videos, mostly by dropping ids the preference store marks hidden;
 * modes 19 and 20 filter a collection's videos with mode 21 and 22 instances and write the shorter
 * list back. The mapper turns tags or series entries into ids or episode numbers. Other methods
 * exit the app, log rewards, inflate a settings dialog and report premium status.
 */
package app.startup;

import android.view.LayoutInflater;

import callback.ActionCallback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.TvSettingDialogBinding;

import guard.AdultContentGuard;

import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;

import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.feature.home.HomeActivity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.ViewModelTag;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class SplashCallbacks implements IjkPlayerRuntime.PremiumUserProvider, ViewModelTag, com.annimon.stream.function.Function, com.annimon.stream.function.Predicate, OnUserEarnedRewardListener, AdultContentGuard, ActionCallback, BindingDialogBuilder.BindingInflater, com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {
    /**
     * Selects the branch in apply and test; it is fixed at construction, so each behavior needs
     * its own instance.
     */
    public final int mode;

    public SplashCallbacks(int mode) {
        this.mode = mode;
    }

    @Override
    public void onConfirmClick() {
        // Every mode ends the whole process with exit status 0, so nothing after a confirm click
        // runs.
        switch (this.mode) {
            case 10:
                int startMode = HomeActivity.DEFAULT_STATE;
                System.exit(0);
                return;
            default:
                System.exit(0);
                return;
        }
    }

    /**
     * Kind 9 is the dismiss listener of the consent form shown on the live screen; it captures
     * nothing, so a dismissal (with or without an error) needs no further step.
     */
    @Override
    public void onConsentFormDismissed(com.google.android.ump.FormError error) {
    }

    @Override
    public void onCancelClick() {
        // Leaves cancel handling to the AdultContentGuard default method.
        AdultContentGuard.super.onCancelClick();
    }

    @Override
    public Object apply(Object obj) {
        // Modes 10 to 12 and any unlisted mode read a TagsEntity and return its id as text, so id
        // 42 gives "42"; mode 13 returns a SeriesEntity's video id and mode 14 its episode number.
        switch (this.mode) {
            case 10:
                return String.valueOf(((TagsEntity) obj).getId());
            case 11:
            default:
                return String.valueOf(((TagsEntity) obj).getId());
            case 12:
                return String.valueOf(((TagsEntity) obj).getId());
            case 13:
                return ((SeriesEntity) obj).getVideoId();
            case 14:
                return ((SeriesEntity) obj).getEpisodeNumber();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is only logged.
        int amount = rewardItem.getAmount();
        // The message is the prefix, the amount, a comma and the type, so amount 10 of type coins
        // ends in "10, coins".
        StringBuilder sb = new StringBuilder("AdMob rewarded ad earned reward: ");
        sb.append(amount);
        sb.append(", ");
        sb.append(rewardItem.getType());
        AppUtils.logErrorMessage(sb.toString());
    }

    @Override
    public ViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates the settings dialog binding with no parent and without attaching it, leaving
        // placement to the dialog builder.
        return TvSettingDialogBinding.inflate(layoutInflater, null, false);
    }

    @Override
    public boolean isPremiumUser() {
        int mode = SplashActivity.DEFAULT_TYPE;
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        // Premium only when a check result exists and its flag is exactly 1; a missing result, a
        // null flag or any other value means not premium.
        return checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium().intValue() == 1;
    }

    @Override
    public boolean test(Object obj) {
        // Each mode casts the argument to a fixed type, so a caller must pass the type its mode
        // expects or a ClassCastException follows.
        switch (this.mode) {
            case 2:
                SubtitlePlayEntity subtitlePlayEntity = (SubtitlePlayEntity) obj;
                // Keeps subtitles that are not AI and not titled Off; calling equals on the
                // constant lets a null title pass as kept.
                return (subtitlePlayEntity.isAi() || "Off".equals(subtitlePlayEntity.getTitle())) ? false : true;
            case 3:
                SubtitlePlayEntity subtitlePlayEntity2 = (SubtitlePlayEntity) obj;
                // Same rule as mode 2, except that equals is called on the title, so the title
                // must be non-null.
                return (subtitlePlayEntity2.isAi() || subtitlePlayEntity2.getTitle().equals("Off")) ? false : true;
            case 4:
                SubtitlePlayEntity subtitlePlayEntity3 = (SubtitlePlayEntity) obj;
                // Keeps only non-AI subtitles that carry an inner subtitle entity.
                return (subtitlePlayEntity3.isAi() || subtitlePlayEntity3.getInnerSubtitleEntity() == null) ? false : true;
            case 5:
                // Selects the Off entry, matching its title without regard to case.
                return "Off".equalsIgnoreCase(((SubtitlePlayEntity) obj).getTitle());
            case 6:
                // Modes 6, 7, 8 and 16 keep the default source; getIsDefault is unboxed, so it
                // must not return null.
                return ((ContentVideoSource) obj).getIsDefault().intValue() == 1;
            case 7:
                return ((ContentVideoSource) obj).getIsDefault().intValue() == 1;
            case 8:
                return ((ContentVideoSource) obj).getIsDefault().intValue() == 1;
            case 16:
                return ((ContentVideoSource) obj).getIsDefault().intValue() == 1;
            case 17:
                LiveChannelEntity channel = (LiveChannelEntity) obj;
                // Keeps a channel that exists and has an id, unless its premium value is 2.
                return channel != null && channel.getId() != null && channel.getIsPremium() != 2;
            case 18:
                VideoInfoEntity videoInfo = (VideoInfoEntity) obj;
                PreferenceStore infoStore = PreferenceStore.getInstance();
                Integer infoId = videoInfo.getId();
                infoStore.getClass();
                // Keeps info entries whose id the preference store does not mark hidden.
                return !PreferenceStore.isHidden(infoId);
            case 19:
                VideoCollectionEntity collection = (VideoCollectionEntity) obj;
                List<VideoEntity> videoList = collection.getVideoList();
                // A null or empty video list leaves the collection untouched and kept.
                boolean keep = true;
                if (videoList != null && !videoList.isEmpty()) {
                    // Filters with a mode 21 instance (hidden-id check) and replaces the
                    // collection's list, so the caller's object changes; with three videos of
                    // which two are hidden, one remains and the collection is kept, while if all
                    // three are hidden the list is emptied and the collection dropped.
                    ArrayList filtered = new ArrayList<>(com.annimon.stream.Stream.of(videoList).filter(new SplashCallbacks(21)).toList());
                    collection.setVideoList(filtered);
                    keep = !filtered.isEmpty();
                }
                return keep;
            case 20:
                VideoCollectionEntity collection2 = (VideoCollectionEntity) obj;
                List<VideoEntity> videoList2 = collection2.getVideoList();
                boolean keep2 = true;
                if (videoList2 != null && !videoList2.isEmpty()) {
                    // Same as mode 19, filtering with a mode 22 instance, which applies the same
                    // hidden-id check.
                    ArrayList filtered2 = new ArrayList<>(com.annimon.stream.Stream.of(videoList2).filter(new SplashCallbacks(22)).toList());
                    collection2.setVideoList(filtered2);
                    keep2 = !filtered2.isEmpty();
                }
                return keep2;
            case 21:
                // Modes 21 to 24, 27, 28 and any unlisted mode keep a video whose id is not
                // hidden.
                VideoEntity video21 = (VideoEntity) obj;
                PreferenceStore store21 = PreferenceStore.getInstance();
                Integer videoId21 = video21.getVideoId();
                store21.getClass();
                return !PreferenceStore.isHidden(videoId21);
            case 22:
                VideoEntity video22 = (VideoEntity) obj;
                PreferenceStore store22 = PreferenceStore.getInstance();
                Integer videoId22 = video22.getVideoId();
                store22.getClass();
                return !PreferenceStore.isHidden(videoId22);
            case 23:
                VideoEntity video23 = (VideoEntity) obj;
                PreferenceStore store23 = PreferenceStore.getInstance();
                Integer videoId23 = video23.getVideoId();
                store23.getClass();
                return !PreferenceStore.isHidden(videoId23);
            case 24:
                VideoEntity video24 = (VideoEntity) obj;
                PreferenceStore store24 = PreferenceStore.getInstance();
                Integer videoId24 = video24.getVideoId();
                store24.getClass();
                return !PreferenceStore.isHidden(videoId24);
            case 25:
                VideoEntity video25 = (VideoEntity) obj;
                // Keeps only videos of source type 2 that are not hidden; mode 26 does the same
                // for source type 3.
                if (video25.getSourceType() == 2) {
                    PreferenceStore store25 = PreferenceStore.getInstance();
                    Integer videoId25 = video25.getVideoId();
                    store25.getClass();
                    if (!PreferenceStore.isHidden(videoId25)) {
                        return true;
                    }
                }
                return false;
            case 26:
                VideoEntity video26 = (VideoEntity) obj;
                if (video26.getSourceType() == 3) {
                    PreferenceStore store26 = PreferenceStore.getInstance();
                    Integer videoId26 = video26.getVideoId();
                    store26.getClass();
                    if (!PreferenceStore.isHidden(videoId26)) {
                        return true;
                    }
                }
                return false;
            case 27:
                VideoEntity video27 = (VideoEntity) obj;
                PreferenceStore store27 = PreferenceStore.getInstance();
                Integer videoId27 = video27.getVideoId();
                store27.getClass();
                return !PreferenceStore.isHidden(videoId27);
            case 28:
                VideoEntity video28 = (VideoEntity) obj;
                PreferenceStore store28 = PreferenceStore.getInstance();
                Integer videoId28 = video28.getVideoId();
                store28.getClass();
                return !PreferenceStore.isHidden(videoId28);
            default:
                VideoEntity video = (VideoEntity) obj;
                PreferenceStore store = PreferenceStore.getInstance();
                Integer videoId = video.getVideoId();
                store.getClass();
                return !PreferenceStore.isHidden(videoId);
        }
    }
}
