/*
 * Fills in the video detail page of VodInfoActivity whenever one of the VideoInfoViewModel
 * LiveData values it watches delivers a result. Each instance is built with an event type, and
 * onChanged uses that type to send the value to a single handler: favorite added, detail loaded,
 * favorite removed, dislike, or the similar-video list for any other type. Every handler first
 * removes all observers of its own LiveData from the activity, so each registration handles one
 * result only. The detail handler does most of the work: it fills the bound views, refreshes the
 * lists and adapters the activity owns, starts further background tasks, and then registers a new
 * instance of this class for the similar-video list.
 */
package app.runnable;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import functions.FieldMapper;

import app.dialog.AppDialogs;
import app.dispatch.MultiTypeAdapter;
import app.player.PlayerUrlHelper;
import app.ui.binding.VodInfoBinding;
import common.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import ui.FavoriteStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

/**
 * onChanged handlers for the VideoInfoViewModel LiveData fields observed by VodInfoActivity.
 * The event type selects which LiveData this observer handles.
 */
public final class VodInfoObserver implements Observer {

    /**
     * Chooses the handler in onChanged: 0 is favorite added, 1 is detail, 2 is favorite removed, 3
     * is dislike, and any other value, such as the 4 used for liveSimilar, goes to the
     * similar-video handler.
     */
    public final int eventType;
    /**
     * The page whose view model, binding, lists and adapters every handler reads and changes.
     */
    public final VodInfoActivity activity;

    /**
     * One instance is created for each LiveData being observed, and the event type fixes which
     * handler its values reach.
     */
    public VodInfoObserver(VodInfoActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(Object value) {
        // The cast in each branch depends on the event type matching the LiveData the instance was
        // registered on; a mismatch throws ClassCastException here.
        switch (eventType) {
            case 0:
                onFavoriteAdded((Boolean) value);
                break;
            case 1:
                VideoInfoActivity_detailObserver((VideoInfoEntity) value);
                break;
            case 2:
                onFavoriteRemoved((Boolean) value);
                break;
            case 3:
                onDislikeResult((Boolean) value);
                break;
            default:
                onSimilarLoaded((List<VideoEntity>) value);
                break;
        }
    }



    /** Result of adding the video to the favorites. */
    private void onFavoriteAdded(Boolean success) {
        // Removing the observers before anything else means a later value posted to liveFavorite
        // is not handled again until someone registers a new observer.
        VodInfoActivity activity = this.activity;
        ((VideoInfoViewModel) activity.viewModel).liveFavorite.removeObservers(activity);
        UiUtils.dismissProgressDialog();
        // The Boolean is unboxed at this point, so the icon only changes on a true result, and the
        // progress dialog has already been dismissed either way.
        if (success) {
            AppDialogs.showTimedTip(activity, null);
            ((VodInfoBinding) activity.binding).favoriteButton.setImageResource(R.mipmap.icon_like);
        }
    }

    /** Result of removing the video from the favorites. */
    private void onFavoriteRemoved(Boolean success) {
        // Mirrors onFavoriteAdded: the observers are detached and the progress dialog is dismissed
        // before the result is checked.
        VodInfoActivity activity = this.activity;
        ((VideoInfoViewModel) activity.viewModel).liveDelFavorite.removeObservers(activity);
        UiUtils.dismissProgressDialog();
        if (success) {
            ((VodInfoBinding) activity.binding).favoriteButton.setImageResource(R.mipmap.icon_unlike);
        }
    }

    /** Result of disliking the video; on success the page is closed. */
    private void onDislikeResult(Boolean success) {
        // The observers are detached first, so a second dislike result cannot post the event twice
        // or call finish twice.
        VodInfoActivity activity = this.activity;
        ((VideoInfoViewModel) activity.viewModel).liveDislike.removeObservers(activity);
        UiUtils.dismissProgressDialog();
        if (success) {
            // Subscribers on the default EventBus get the disliked video's id before the page
            // closes, so they can react without a reference to this activity.
            EventBus.getDefault().post(new DislikeEvent(activity.videoInfo.getId()));
            activity.finish();
        }
    }

    // Handles the list of similar videos

    private void onSimilarLoaded(List<VideoEntity> similarList) {
        // A null list leaves the section and adapter untouched; an empty list hides similarLayout
        // and clears videoList.
        VodInfoActivity activity = this.activity;
        ((VideoInfoViewModel) activity.viewModel).liveSimilar.removeObservers(activity);
        if (similarList != null) {

            ((VodInfoBinding) activity.binding).similarLayout.setVisibility((similarList.isEmpty()) ? View.GONE : View.VISIBLE);

            // videoList is the list the activity's videoAdapter shows, so it is refilled in place
            // instead of being replaced.
            activity.videoList.clear();
            for (VideoEntity videoEntity : similarList) {
                // The visibility above is based on the list as received, so if the list held only
                // the current video the section stays visible while the adapter ends up empty.
                if (videoEntity.getVideoId() != activity.videoInfo.getId()) {
                    activity.videoList.add(videoEntity);
                }
            }
            // The current video itself is excluded from the list
            activity.videoAdapter.notifyDataSetChanged();
        }
    }

    // Handles the loaded video details

    private void VideoInfoActivity_detailObserver(VideoInfoEntity videoInfo) {
        // Detail handler. The views are only set up while the activity is alive, but the
        // similar-video request further down runs for any non-null result.
        VodInfoActivity activity = this.activity;
        ((VideoInfoViewModel) activity.viewModel).liveDetail.removeObservers(activity);

        // A null result means there is nothing to play, and the else branch at the end shows an
        // exit dialog.
        if (videoInfo != null) {
            // The rest of the page, the background tasks and the similar-video handler all read
            // activity.videoInfo, so it must be stored before any of them run.
            activity.videoInfo = videoInfo;
            // When the page was opened from search, VodInfoLoadTask type 1 runs on its own new
            // thread, and this happens even if the activity is already finishing.
            if (activity.isFromSearch) {
                new Thread(new VodInfoLoadTask(activity, 1)).start();
            }
            // The skipped block only touches views and adapters, which should not be updated once
            // the activity is finishing or destroyed.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
            // The log line records the video id, sourceType and IMDb id for each detail page that
            // is opened.
            AppLogger.getInstance().log("go video info page, videoId: " + activity.videoInfo.getId() + " , sourceType: " + activity.sourceType + " , imdbId: " + activity.videoInfo.getImdbId());
            // showLoading is called before the content views are made visible and the play button
            // takes focus.
            activity.showLoading();

            ((VodInfoBinding) activity.binding).contentLayout.setVisibility(View.VISIBLE);
            ((VodInfoBinding) activity.binding).emptyView.setVisibility(View.GONE);
            ((VodInfoBinding) activity.binding).errorView.setVisibility(View.GONE);
            ((VodInfoBinding) activity.binding).playButton.requestFocus();

            // Whether the video is already in the favorites
            boolean isCollected = FavoriteStore.isFavorite(activity.videoInfo.getId());
            // When VodInfoActivity.hasAdultTag reports true for the tags, favoriting is not
            // offered; otherwise the icon reflects the stored favorite state.
            if (VodInfoActivity.hasAdultTag(activity.videoInfo.getTags())) {
                ((VodInfoBinding) activity.binding).favoriteButton.setVisibility(View.GONE);

            } else {
                ((VodInfoBinding) activity.binding).favoriteButton.setVisibility(View.VISIBLE);
                ((VodInfoBinding) activity.binding).favoriteButton.setImageResource(isCollected ? R.mipmap.icon_like : R.mipmap.icon_unlike);
            }

            ((VodInfoBinding) activity.binding).subtitleIcon.setBackgroundResource(R.mipmap.subtitle_grey);
            ((VodInfoBinding) activity.binding).audioIcon.setBackgroundResource(R.mipmap.audio_grey);

            // With the Arabic language tag the update bar gets a different background shape; for
            // every other language it keeps its layout default.
            if (AppState.getInstance().getLanguageTag().equals("ar")) {
                ((VodInfoBinding) activity.binding).updateLayout.setBackgroundResource(R.drawable.shape_user_right);
            }

            ((VodInfoBinding) activity.binding).titleText.setText(activity.videoInfo.getTitle());
            ((VodInfoBinding) activity.binding).titleText.setSelected(true);
            ((VodInfoBinding) activity.binding).descriptionText.setText(activity.videoInfo.getDescription() == null || activity.videoInfo.getDescription().isEmpty() ? activity.getString(R.string.default_description) : activity.videoInfo.getDescription());
            ((VodInfoBinding) activity.binding).descriptionText.post(new VodInfoLoadTask(activity, 4));

            // The release date and certificate are formatted by UiUtils; the certificate also
            // depends on the video's own sourceType.
            UiUtils.setReleaseDate(((VodInfoBinding) activity.binding).releaseDateText, activity.videoInfo.getReleaseDate());
            UiUtils.setCertificate(((VodInfoBinding) activity.binding).certificateText, activity.videoInfo.getCertificate(), activity.videoInfo.getSourceType());

            // Set subtitle
            UiUtils.setSubtitle(activity, ((VodInfoBinding) activity.binding).subtitleText, ((VodInfoBinding) activity.binding).subtitleIcon, activity.videoInfo.getSubtitles());

            // Set audio
            UiUtils.setAudio(activity, ((VodInfoBinding) activity.binding).audioText, ((VodInfoBinding) activity.binding).audioIcon, activity.videoInfo.getAudios());

            // Set label
            if (activity.videoInfo.getTags() == null || activity.videoInfo.getTags().isEmpty()) {
                ((VodInfoBinding) activity.binding).tagList.setVisibility(View.GONE);

            } else {
                ((VodInfoBinding) activity.binding).tagList.setVisibility(View.VISIBLE);
                // Null tag entries are skipped, so the adapter receives only titles. Type 5
                // selects how MultiTypeAdapter presents them.
                ArrayList<String> tags = new ArrayList<>();
                for (TagsEntity tagsEntity : activity.videoInfo.getTags()) {
                    if (tagsEntity == null) continue;
                    tags.add(tagsEntity.getTitle());
                }
                MultiTypeAdapter adapter = new MultiTypeAdapter(5, activity, tags);
                ((VodInfoBinding) activity.binding).tagList.setAdapter(adapter);

            }

            // The actor names are each mapped through FieldMapper(21), joined with ", ", and kept
            // in activity.sourceName as well as shown.
            if (activity.videoInfo.getActors() == null || activity.videoInfo.getActors().isEmpty()) {
                ((VodInfoBinding) activity.binding).actorsLabel.setVisibility(View.GONE);
                ((VodInfoBinding) activity.binding).actorsText.setVisibility(View.GONE);
            } else {
                ((VodInfoBinding) activity.binding).actorsLabel.setVisibility(View.VISIBLE);
                ((VodInfoBinding) activity.binding).actorsText.setVisibility(View.VISIBLE);
                // Stored on the activity as well as shown in actorsText.
                activity.sourceName = AppUtils.joinList(", ", com.annimon.stream.Stream.of(activity.videoInfo.getActors()).map(new FieldMapper(21)).toList());
                ((VodInfoBinding) activity.binding).actorsText.setText(activity.sourceName);
            }


            ((VodInfoBinding) activity.binding).actorsText.post(new VodInfoLoadTask(activity, 7));

            // Built the same way as the actor row, with the joined creator names kept in
            // activity.searchKeyword.
            if (activity.videoInfo.getCreators() == null || activity.videoInfo.getCreators().isEmpty()) {
                ((VodInfoBinding) activity.binding).creatorsLabel.setVisibility(View.GONE);
                ((VodInfoBinding) activity.binding).creatorsText.setVisibility(View.GONE);
            } else {
                ((VodInfoBinding) activity.binding).creatorsLabel.setVisibility(View.VISIBLE);
                ((VodInfoBinding) activity.binding).creatorsText.setVisibility(View.VISIBLE);
                // Stored on the activity as well as shown in creatorsText.
                activity.searchKeyword = AppUtils.joinList(", ", com.annimon.stream.Stream.of(activity.videoInfo.getCreators()).map(new FieldMapper(21)).toList());
                ((VodInfoBinding) activity.binding).creatorsText.setText(activity.searchKeyword);
            }

            ((VodInfoBinding) activity.binding).creatorsText.post(new VodInfoLoadTask(activity, 8));

            // sourceList is the list backing sourceAdapter. It is cleared and refilled with
            // creators first, then actors, so a person listed in both appears twice.
            ArrayList<CreditsEntity> creditsList = activity.sourceList;
            creditsList.clear();
            List<CreditsEntity> creators = activity.videoInfo.getCreators();
            if (creators != null && !creators.isEmpty()) {
                creditsList.addAll(creators);
            }
            List<CreditsEntity> actors = activity.videoInfo.getActors();
            if (actors != null && !actors.isEmpty()) {
                creditsList.addAll(actors);
            }

            // The adapter is only notified in the non-empty branch; when the list is empty the
            // hidden RecyclerView may still hold its earlier items until it is shown again.
            if (creditsList.isEmpty()) {
                ((VodInfoBinding) activity.binding).creditsLabel.setVisibility(View.GONE);
                ((VodInfoBinding) activity.binding).creditsList.setVisibility(View.GONE);

            } else {
                ((VodInfoBinding) activity.binding).creditsLabel.setVisibility(View.VISIBLE);
                ((VodInfoBinding) activity.binding).creditsList.setVisibility(View.VISIBLE);
                activity.sourceAdapter.notifyDataSetChanged();
            }

            // The id is prefixed with "0x" before it is passed on. A null IMDb id still yields a
            // string here, because concatenation turns it into "null".
            String imdbId = "0x" + activity.videoInfo.getImdbId();
            // DetailRequest type 0 runs on a new thread each time details load, whether or not the
            // update bar below is shown.
            new Thread(new DetailRequest(0, activity, imdbId)).start();

            // updatedAt is read as seconds since the epoch. A null or non-positive value hides the
            // whole update bar.
            if (activity.videoInfo.getUpdatedAt() != null && activity.videoInfo.getUpdatedAt() > 0) {
                // Masks the IMDb id except for its first and last two characters
                String maskedImdbId = "";
                // A null IMDb id leaves the masked part empty, so the bar begins with " · ".
                String rawImdbId = activity.videoInfo.getImdbId();
                if (rawImdbId != null) {
                    // After every "tt" is removed, each run of word characters that has at least
                    // two before and two after it is starred. For example, "tt1234567" becomes
                    // "1234567" and then "12***67"; an id of four characters or fewer is left as
                    // it is.
                    Matcher matcher = Pattern.compile("(?<=\\w{2})\\w+(?=\\w{2})").matcher(rawImdbId.replace("tt", ""));
                    StringBuffer buffer = new StringBuffer();
                    while (matcher.find()) {
                        // The replacement holds only asterisks, so appendReplacement finds no
                        // group references or escapes in it.
                        matcher.appendReplacement(buffer, "*".repeat(matcher.group().length()));
                    }
                    matcher.appendTail(buffer);
                    maskedImdbId = buffer.toString();
                }
                // The text reads as the masked id, then " · ", then the time text worked out
                // below.
                StringBuilder updateInfo = new StringBuilder().append(maskedImdbId).append(" · ");

                // Relative time of the last update, or the date when older than 30 days
                Integer updatedAt = activity.videoInfo.getUpdatedAt();
                // The seconds are converted to milliseconds in long arithmetic, so a large Integer
                // value cannot overflow int.
                long elapsed = System.currentTimeMillis() - updatedAt * 1000L;
                String timeText;
                // A time in the future, for example from clock skew, is shown as "just now", the
                // same as anything under a minute.
                if (elapsed < 0L) {
                    timeText = activity.getString(xyz.dortavo.view.R.string.date_just_now);
                } else if (elapsed < 60000L) {
                    timeText = activity.getString(xyz.dortavo.view.R.string.date_just_now);
                } else if (elapsed < 3600000L) {
                    // Whole minutes are truncated, so 90 seconds (90000 ms) shows as 1 and takes
                    // the singular unit string.
                    int minutes = (int) (elapsed / 1000L / 60L);
                    timeText = activity.getString(xyz.dortavo.view.R.string.ago_pre) + minutes + " "
                            + activity.getString(minutes == 1 ? xyz.dortavo.view.R.string.minute : xyz.dortavo.view.R.string.minutes) + " "
                            + activity.getString(xyz.dortavo.view.R.string.ago_end);
                } else if (elapsed < 86400000L) {
                    // Whole hours are truncated. For example, 5400000 ms (90 minutes) gives 1
                    // hour, singular.
                    int hours = (int) (elapsed / 1000L / 60L / 60L);
                    timeText = activity.getString(xyz.dortavo.view.R.string.ago_pre) + hours + " "
                            + activity.getString(hours == 1 ? xyz.dortavo.view.R.string.hour : xyz.dortavo.view.R.string.hours) + " "
                            + activity.getString(xyz.dortavo.view.R.string.ago_end);
                } else if (elapsed < 2592000000L) {
                    // Applies below 2592000000 ms, which is 30 days. For example, 172800000 ms
                    // gives 2 days, plural.
                    int days = (int) (elapsed / 1000L / 60L / 60L / 24L);
                    timeText = activity.getString(xyz.dortavo.view.R.string.ago_pre) + days + " "
                            + activity.getString(days == 1 ? xyz.dortavo.view.R.string.day : xyz.dortavo.view.R.string.days) + " "
                            + activity.getString(xyz.dortavo.view.R.string.ago_end);
                } else {
                    // At 30 days or more, the absolute date is shown in yyyy-MM-dd form.
                    timeText = DateUtils.formatDate("yyyy-MM-dd", new Date(updatedAt * 1000L));
                }
                ((VodInfoBinding) activity.binding).updateText.setText(updateInfo.append(timeText).toString());
            } else {
                ((VodInfoBinding) activity.binding).updateLayout.setVisibility(View.GONE);
            }

            ((VodInfoBinding) activity.binding).runtimeText.setText(DateUtils.formatRuntime(activity.videoInfo.getRuntime()));
            ((VodInfoBinding) activity.binding).ratingText.setText(activity.videoInfo.getVoteAverage());

            // sourceType 3 builds the season list and calls loadSeries; every other source type
            // runs VodInfoLoadTask type 5 on a new thread.
            if (activity.sourceType == 3) {
                // Season has data, loading seasons and collections

                activity.relatedList.clear();

                // The seasons list from videoInfo is sorted in place, so the entries are added in
                // ascending season number.
                List<Integer> seasons = activity.videoInfo.getSeasons();
                if (seasons == null || seasons.isEmpty()) {
                    ((VodInfoBinding) activity.binding).seasonLayout.setVisibility(View.GONE);
                } else {
                    Collections.sort(seasons);
                    for (Integer season : activity.videoInfo.getSeasons()) {
                        // Each entry holds only its season number when it is added to relatedList.
                        SeasonCollectionBeaEntity seasonCollectionBeaEntity = new SeasonCollectionBeaEntity();
                        seasonCollectionBeaEntity.setSeasonNumber(season);
                        activity.relatedList.add(seasonCollectionBeaEntity);
                    }

                    // Initialize data
                    ((VideoInfoViewModel) activity.viewModel).episodes.setData(activity.relatedList);
                    ((VideoInfoViewModel) activity.viewModel).episodes.setSeasonNumber(((SeasonCollectionBeaEntity) ErrorLogger.getFromEnd(activity.relatedList, 1)).getSeasonNumber());
                    // The season list is only focusable when there is more than one season
                    activity.relatedAdapter.focusable = activity.relatedList.size() > 1;
                    // The relatedAdapter focus flag is set before the notify, so items rebind with
                    // the new flag.
                    activity.relatedAdapter.notifyDataSetChanged();
                    // VodItemListener type 2 handles item events from the season list.
                    activity.relatedAdapter.setOnItemListener(new VodItemListener(activity, 2));
                }
                // loadSeries runs even when there are no seasons and the season layout is hidden.
                activity.loadSeries(true, true, true);
            } else {
                // Runs VodInfoLoadTask type 5 on a new thread instead of loading seasons.
                new Thread(new VodInfoLoadTask(activity, 5)).start();
            }

            ((VodInfoBinding) activity.binding).posterImage.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(activity.videoInfo.getVideoPic())).radius(UiUtils.dp2px(12f))
                    .size(UiUtils.dp2px(440f), UiUtils.dp2px(660f)));
            ((VodInfoBinding) activity.binding).backdropImage.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(activity.videoInfo.getBackdropPath())).showDefaultImage(false).scaleType(ImageView.ScaleType.CENTER_CROP));

            }

            // These intent extras may be absent; they are passed on to getSimilarVideos as they
            // are.
            String searchName = activity.getIntent().getStringExtra("searchName");
            ArrayList<Integer> searchVideoList = activity.getIntent().getIntegerArrayListExtra("searchVideoList");
            // The similar-video request uses the tag ids, not the titles shown in the tag list.
            ArrayList<String> tags = new ArrayList<>();
            if (activity.videoInfo.getTags() != null) {
                // Unlike the tag title loop above, this loop has no null check on the entries.
                for (TagsEntity tagsEntity : activity.videoInfo.getTags()) {
                    tags.add(String.valueOf(tagsEntity.getId()));
                }
            }

            ((VideoInfoViewModel) activity.viewModel).getSimilarVideos(activity, tags, activity.sourceType, searchName, searchVideoList);
            ((VideoInfoViewModel) activity.viewModel).liveSimilar.e(activity, new VodInfoObserver(activity, 4));
        } else {
            // With no details, a non-cancelable (false) message dialog offers only the exit
            // button, with an empty second button text; VodDialogCallback type 0 handles the
            // choice.
            AppDialogs.showMessageDialog(activity, activity, activity.getString(R.string.no_video_source), activity.getString(R.string.exit), "", false,
                    new VodDialogCallback(activity, 0));
        }
    }

}
