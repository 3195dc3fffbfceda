/*
 * Binds the layout_live_menu_settings layout, a settings panel with rows for clearing history,
 * refresh, screen ratio and subtitles, plus category, audio and quality entries. inflate creates
 * the layout, searches for twenty-two child views in a fixed order and stores each one in a final
 * field of the binding it returns. The first missing id stops the search and becomes a
 * NullPointerException naming it, so a binding returned by inflate has every field set. The
 * quality entry has a name and an arrow but no value view, unlike category and audio.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveMenuSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Alias of rootView; both name the same top ConstraintLayout, set once in the constructor and
     * never looked up as a child.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView arrowCleanHistory;

    @NonNull
    public final ImageView arrowRefresh;

    @NonNull
    public final ImageView arrowScreenRatio;

    @NonNull
    public final ImageView arrowSubtitle;

    @NonNull
    public final ConstraintLayout layoutCleanHistory;

    @NonNull
    public final ConstraintLayout layoutRefresh;

    @NonNull
    public final ConstraintLayout layoutScreenRatio;

    @NonNull
    public final ConstraintLayout layoutSubtitleEnable;

    @NonNull
    public final TextView tvCleanHistoryPrefix;

    @NonNull
    public final TextView tvRefreshPrefix;

    /**
     * Value label of the screen-ratio row, separate from tvScreenRatioPrefix; the screen-ratio and
     * subtitle rows each carry a value label and a prefix label, whereas the clean-history and
     * refresh rows have only prefix labels.
     */
    @NonNull
    public final TextView tvScreenRatio;

    @NonNull
    public final TextView tvScreenRatioPrefix;

    @NonNull
    public final TextView tvSubtitleEnable;

    @NonNull
    public final TextView tvSubtitlePrefix;

    @NonNull
    public final TextView catName;

    /**
     * Value label of the category entry; audio has a matching audioValue, and quality has none.
     */
    @NonNull
    public final TextView catValue;

    @NonNull
    public final ImageView catArrow;

    @NonNull
    public final TextView audioName;

    @NonNull
    public final TextView audioValue;

    @NonNull
    public final ImageView audioArrow;

    @NonNull
    public final TextView qualityName;

    @NonNull
    public final ImageView qualityArrow;

    /**
     * Takes twenty-three views: five ConstraintLayouts, seven ImageViews and eleven TextViews.
     * Because so many share a type, passing them in a different order than inflate does would
     * still compile and silently bind the wrong views.
     */
    public LiveMenuSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowCleanHistory, @NonNull ImageView arrowRefresh,
            @NonNull ImageView arrowScreenRatio, @NonNull ImageView arrowSubtitle,
            @NonNull ConstraintLayout layoutCleanHistory,
            @NonNull ConstraintLayout layoutRefresh,
            @NonNull ConstraintLayout layoutScreenRatio,
            @NonNull ConstraintLayout layoutSubtitleEnable,
            @NonNull TextView tvCleanHistoryPrefix, @NonNull TextView tvRefreshPrefix,
            @NonNull TextView tvScreenRatio, @NonNull TextView tvScreenRatioPrefix,
            @NonNull TextView tvSubtitleEnable, @NonNull TextView tvSubtitlePrefix, @NonNull TextView catName, @NonNull TextView catValue, @NonNull ImageView catArrow, @NonNull TextView audioName, @NonNull TextView audioValue, @NonNull ImageView audioArrow, @NonNull TextView qualityName, @NonNull ImageView qualityArrow) {
        this.rootView = rootView;
        // Assigned from the same argument as rootView, so the two fields can never refer to
        // different views.
        this.root = rootView;
        this.arrowCleanHistory = arrowCleanHistory;
        this.arrowRefresh = arrowRefresh;
        this.arrowScreenRatio = arrowScreenRatio;
        this.arrowSubtitle = arrowSubtitle;
        this.layoutCleanHistory = layoutCleanHistory;
        this.layoutRefresh = layoutRefresh;
        this.layoutScreenRatio = layoutScreenRatio;
        this.layoutSubtitleEnable = layoutSubtitleEnable;
        this.tvCleanHistoryPrefix = tvCleanHistoryPrefix;
        this.tvRefreshPrefix = tvRefreshPrefix;
        this.tvScreenRatio = tvScreenRatio;
        this.tvScreenRatioPrefix = tvScreenRatioPrefix;
        this.tvSubtitleEnable = tvSubtitleEnable;
        this.tvSubtitlePrefix = tvSubtitlePrefix;
        this.catName = catName;
        this.catValue = catValue;
        this.catArrow = catArrow;
        this.audioName = audioName;
        this.audioValue = audioValue;
        this.audioArrow = audioArrow;
        this.qualityName = qualityName;
        this.qualityArrow = qualityArrow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveMenuSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params for the new view but is not attached here; attaching only
        // happens through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_live_menu_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // A break jumps past the return at the end of this block, so the code after it runs only
        // when some lookup failed, with id naming that lookup.
        missingId: {
            id = R.id.arrow_clean_history;
            ImageView arrowCleanHistory = ViewBindings.findChildViewById(root, id);
            if (arrowCleanHistory == null) {
                break missingId;
            }

            id = R.id.arrow_refresh;
            ImageView arrowRefresh = ViewBindings.findChildViewById(root, id);
            if (arrowRefresh == null) {
                break missingId;
            }

            id = R.id.arrow_screen_ratio;
            ImageView arrowScreenRatio = ViewBindings.findChildViewById(root, id);
            if (arrowScreenRatio == null) {
                break missingId;
            }

            id = R.id.arrow_subtitle;
            ImageView arrowSubtitle = ViewBindings.findChildViewById(root, id);
            if (arrowSubtitle == null) {
                break missingId;
            }

            // The four row containers are resolved only after all four arrows. Each lookup
            // searches from root on its own, so this order changes only which id is reported when
            // several are missing, not what is found.
            id = R.id.layout_clean_history;
            ConstraintLayout layoutCleanHistory = ViewBindings.findChildViewById(root, id);
            if (layoutCleanHistory == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            ConstraintLayout layoutRefresh = ViewBindings.findChildViewById(root, id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.layout_screen_ratio;
            ConstraintLayout layoutScreenRatio = ViewBindings.findChildViewById(root, id);
            if (layoutScreenRatio == null) {
                break missingId;
            }

            id = R.id.layout_subtitle_enable;
            ConstraintLayout layoutSubtitleEnable = ViewBindings.findChildViewById(root, id);
            if (layoutSubtitleEnable == null) {
                break missingId;
            }

            id = R.id.tv_clean_history_prefix;
            TextView tvCleanHistoryPrefix = ViewBindings.findChildViewById(root, id);
            if (tvCleanHistoryPrefix == null) {
                break missingId;
            }

            id = R.id.tv_refresh_prefix;
            TextView tvRefreshPrefix = ViewBindings.findChildViewById(root, id);
            if (tvRefreshPrefix == null) {
                break missingId;
            }

            id = R.id.tv_screen_ratio;
            TextView tvScreenRatio = ViewBindings.findChildViewById(root, id);
            if (tvScreenRatio == null) {
                break missingId;
            }

            id = R.id.tv_screen_ratio_prefix;
            TextView tvScreenRatioPrefix = ViewBindings.findChildViewById(root, id);
            if (tvScreenRatioPrefix == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_enable;
            TextView tvSubtitleEnable = ViewBindings.findChildViewById(root, id);
            if (tvSubtitleEnable == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_prefix;
            TextView tvSubtitlePrefix = ViewBindings.findChildViewById(root, id);
            if (tvSubtitlePrefix == null) {
                break missingId;
            }

            // Category, audio and quality views come after the four rows, so a layout missing both
            // an arrow_* view and a cat_* view reports the arrow_* one.
            id = R.id.cat_name;
            TextView catName = ViewBindings.findChildViewById(root, id);
            if (catName == null) {
              break missingId;
            }

            id = R.id.cat_value;
            TextView catValue = ViewBindings.findChildViewById(root, id);
            if (catValue == null) {
              break missingId;
            }

            id = R.id.cat_arrow;
            ImageView catArrow = ViewBindings.findChildViewById(root, id);
            if (catArrow == null) {
              break missingId;
            }

            id = R.id.audio_name;
            TextView audioName = ViewBindings.findChildViewById(root, id);
            if (audioName == null) {
              break missingId;
            }

            id = R.id.audio_value;
            TextView audioValue = ViewBindings.findChildViewById(root, id);
            if (audioValue == null) {
              break missingId;
            }

            id = R.id.audio_arrow;
            ImageView audioArrow = ViewBindings.findChildViewById(root, id);
            if (audioArrow == null) {
              break missingId;
            }

            // Quality has no value view, so only its name and arrow are required here.
            id = R.id.quality_name;
            TextView qualityName = ViewBindings.findChildViewById(root, id);
            if (qualityName == null) {
              break missingId;
            }

            // Last lookup; once it succeeds, control reaches the return below and the exception
            // code is skipped.
            id = R.id.quality_arrow;
            ImageView qualityArrow = ViewBindings.findChildViewById(root, id);
            if (qualityArrow == null) {
              break missingId;
            }

            // Reached only when every lookup found a view. The cast assumes the layout's
            // root element is a ConstraintLayout.
            return new LiveMenuSettingsBinding((ConstraintLayout) root, arrowCleanHistory,
                    arrowRefresh, arrowScreenRatio, arrowSubtitle, layoutCleanHistory,
                    layoutRefresh, layoutScreenRatio, layoutSubtitleEnable, tvCleanHistoryPrefix,
                    tvRefreshPrefix, tvScreenRatio, tvScreenRatioPrefix, tvSubtitleEnable,
                    tvSubtitlePrefix, catName, catValue, catArrow, audioName, audioValue, audioArrow, qualityName, qualityArrow);
        }
        // For example, if audio_value is missing, id still holds R.id.audio_value here, and the
        // message ends with that resource's full name in package:id/name form.
        String missingId = root.getResources().getResourceName(id);
        // A missing view raises this exception instead of a null return, which keeps the @NonNull
        // return type true: callers get either a fully filled binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
