/*
 * Copies the preview view model's LiveData into the activity's views, chosen by kind: full
 * details, the saved flag, the loading flag, or the failure flag. The details branch also stores
 * the entity on the activity, which refreshPlanOrLogin and the plan consumer depend on, and it
 * refills the credits adapter. A failure shows a toast and closes the screen.
 */
package xyz.zenvevik.mobile.catalog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;

import org.drive_hunter.R;

import favorites.LiveSettings;


import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class VideoPreviewObserver implements Observer {
    public final MobileVideoPreviewActivity activity;
    public final int kind;

    public VideoPreviewObserver(final MobileVideoPreviewActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0: video details, 1: saved state, 2: loading state, other: load failure
    @Override
    public final void onChanged(final Object value) {
        final MobileVideoPreviewActivity activity = this.activity;
        switch (kind) {
            case 0:
                final VideoInfoEntity videoInfoEntity = (VideoInfoEntity) value;
                // A null value leaves both the views and videoInfo unchanged.
                if (videoInfoEntity == null) {
                    return;
                }
                activity.videoInfo = videoInfoEntity;
                activity.binding.information.setVisibility(View.VISIBLE);
                activity.binding.detailsBody.setVisibility(View.VISIBLE);
                activity.binding.title.setText(videoInfoEntity.getTitle());
                activity.binding.collapsedTitle.setText(videoInfoEntity.getTitle());
                final String releaseDate = videoInfoEntity.getReleaseDate();
                // The year is the first four characters of the release date. A null or shorter
                // value shows an empty year.
                activity.binding.year.setText((releaseDate != null && releaseDate.length() >= 4) ? releaseDate.substring(0, 4) : "");
                String certificate;
                // An empty or missing certificate falls back to TV-PG for source type 3 and to PG
                // otherwise.
                if (videoInfoEntity.getCertificate() != null && !videoInfoEntity.getCertificate().isEmpty()) {
                    certificate = videoInfoEntity.getCertificate();
                } else if (Integer.valueOf(3).equals(videoInfoEntity.getSourceType())) {
                    certificate = "TV-PG";
                } else {
                    certificate = "PG";
                }
                activity.binding.certificate.setText(certificate);
                final String runtime = videoInfoEntity.getRuntime();
                runtimeText: {
                    try {
                        // Numeric runtimes are formatted, so 135 becomes 2h15m and 45 becomes 45m.
                        // A non-numeric or null value makes parseInt throw, and the raw text is
                        // shown instead, or empty text for null.
                        final int minutes = Integer.parseInt(runtime);
                        if (minutes >= 60) {
                            // The break leaves the labeled block so the minutes-only text below
                            // does not overwrite the hours text.
                            activity.binding.runtime.setText(((new StringBuilder(String.valueOf(minutes / 60))).append("h")).append(minutes % 60).append("m"));
                            break runtimeText;
                        }
                        activity.binding.runtime.setText(((new StringBuilder(String.valueOf(minutes))).append("m")));
                    } catch (final Exception ex) {
                        final TextView runtimeView = activity.binding.runtime;
                        String runtimeLabel;
                        if (runtime != null) {
                            runtimeLabel = runtime;
                        } else {
                            runtimeLabel = "";
                        }
                        runtimeView.setText(runtimeLabel);
                    }
                }
                final ArrayList<String> list = new ArrayList<String>();
                if (videoInfoEntity.getTags() != null) {
                    final Iterator iterator = videoInfoEntity.getTags().iterator();
                    while (iterator.hasNext()) {
                        list.add(((TagsEntity) iterator.next()).getTitle());
                    }
                }
                // Tag titles are joined with a comma and no space. A null tag list shows empty
                // text.
                activity.binding.tags.setText(TextUtils.join(",", list));
                activity.binding.description.setText(videoInfoEntity.getDescription());
                final TextView ratingView = activity.binding.rating;
                final String fallbackRating = "0.0";
                String rating;
                // An empty or missing vote average shows 0.0.
                if (videoInfoEntity.getVoteAverage() != null && !videoInfoEntity.getVoteAverage().isEmpty()) {
                    rating = videoInfoEntity.getVoteAverage();
                }
                else {
                    rating = fallbackRating;
                }
                ratingView.setText(rating);
                // The poster is requested at the header's design size of 1080 by 1580 and
                // center-cropped.
                activity.binding.poster.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(videoInfoEntity.getVideoPic())).size(UiUtils.dp2px(1080.0f), UiUtils.dp2px(1580.0f)).scaleType(ImageView.ScaleType.CENTER_CROP));
                final ArrayList<CreditsEntity> list2 = new ArrayList<CreditsEntity>();
                if (videoInfoEntity.getActors() != null) {
                    list2.addAll(videoInfoEntity.getActors());
                }
                // Creators are appended after actors, skipping any that equal an entry already
                // listed.
                if (videoInfoEntity.getCreators() != null) {
                    for (final CreditsEntity creditsEntity : videoInfoEntity.getCreators()) {
                        if (!list2.contains(creditsEntity)) {
                            list2.add(creditsEntity);
                        }
                    }
                }
                final ActorAdapter creditsAdapter = activity.creditsAdapter;
                // Replaces the adapter's items in place and refreshes everything. The cast list,
                // its title and its gap all hide when there are no credits.
                final ArrayList items = creditsAdapter.items;
                items.clear();
                items.addAll(list2);
                creditsAdapter.notifyDataSetChanged();
                activity.binding.castList.setVisibility(list2.isEmpty() ? View.GONE : View.VISIBLE);
                activity.binding.castTitle.setVisibility(list2.isEmpty() ? View.GONE : View.VISIBLE);
                activity.binding.castGap.setVisibility(list2.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            
            case 1:
                // true shows the remove icon and false shows the add icon.
                activity.binding.favoriteIcon.setImageResource(((boolean)value) ? R.drawable.nf_svg_icon_play_remove : R.drawable.nf_svg_icon_play_add);
                return;
            case 2:
                // The progress dialog follows the loading flag.
                UiUtils.setProgressDialog(activity, (boolean)value);
                return;
            default:
                // Only true acts: it shows a toast on the main thread and closes the screen.
                // false, the initial value, is ignored.
                if ((boolean)value) {
                    LiveSettings.showToastOnMain(activity, activity.getString(R.string.no_video_source));
                    activity.finish();
                    return;
                }
                break;
        }
    }
}
