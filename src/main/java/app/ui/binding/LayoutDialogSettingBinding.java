/*
 * Binds the settings dialog layout, collecting its views into one holder. The fields come in three
 * groups that reuse the same setting names: eight arrow ImageViews, eight ConstraintLayout rows,
 * and seven TextViews, with about as the one name that has no TextView. inflate is the static
 * entry point: it inflates, attaches when asked, looks up 24 ids in a fixed order, and throws an
 * exception naming the first one absent. Only after every lookup succeeds does it cast the root
 * and call the constructor, so every field in a returned binding holds a view found in the layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutDialogSettingBinding implements ViewBinding {
    /**
     * Top ConstraintLayout of the dialog; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * Each of the eight arrow fields shares a setting name with one of the eight layout fields
     * below.
     */
    public final ImageView arrowAbout;

    public final ImageView arrowAudioLanguage;

    public final ImageView arrowClearCache;

    public final ImageView arrowLanguage;

    public final ImageView arrowParentalLock;

    public final ImageView arrowSubtitleBg;

    public final ImageView arrowSubtitleLanguage;

    public final ImageView arrowSubtitleSize;

    public final ConstraintLayout layoutAbout;

    public final ConstraintLayout layoutAudioLanguage;

    public final ConstraintLayout layoutClearCache;

    public final ConstraintLayout layoutLanguage;

    public final ConstraintLayout layoutParentalLock;

    public final ConstraintLayout layoutSubtitleBg;

    public final ConstraintLayout layoutSubtitleLanguage;

    public final ConstraintLayout layoutSubtitleSize;

    /**
     * One TextView for each setting name except about. tvCacheSize goes with the clear cache
     * layout and arrow.
     */
    public final TextView tvAudioLanguage;

    public final TextView tvCacheSize;

    public final TextView tvLanguage;

    public final TextView tvParentalLock;

    public final TextView tvSubtitleBg;

    public final TextView tvSubtitleLanguage;

    public final TextView tvSubtitleSize;

    /**
     * Stores each argument unchanged and checks none for null. Arrows, layouts and text views each
     * share a type, so two of the same kind passed in swapped order would compile and bind the
     * wrong views.
     */
    public LayoutDialogSettingBinding(ConstraintLayout rootView, ImageView arrowAbout,
            ImageView arrowAudioLanguage, ImageView arrowClearCache, ImageView arrowLanguage,
            ImageView arrowParentalLock, ImageView arrowSubtitleBg, ImageView arrowSubtitleLanguage,
            ImageView arrowSubtitleSize, ConstraintLayout layoutAbout,
            ConstraintLayout layoutAudioLanguage, ConstraintLayout layoutClearCache,
            ConstraintLayout layoutLanguage, ConstraintLayout layoutParentalLock,
            ConstraintLayout layoutSubtitleBg, ConstraintLayout layoutSubtitleLanguage,
            ConstraintLayout layoutSubtitleSize, TextView tvAudioLanguage, TextView tvCacheSize,
            TextView tvLanguage, TextView tvParentalLock, TextView tvSubtitleBg,
            TextView tvSubtitleLanguage, TextView tvSubtitleSize) {
        this.rootView = rootView;
        this.arrowAbout = arrowAbout;
        this.arrowAudioLanguage = arrowAudioLanguage;
        this.arrowClearCache = arrowClearCache;
        this.arrowLanguage = arrowLanguage;
        this.arrowParentalLock = arrowParentalLock;
        this.arrowSubtitleBg = arrowSubtitleBg;
        this.arrowSubtitleLanguage = arrowSubtitleLanguage;
        this.arrowSubtitleSize = arrowSubtitleSize;
        this.layoutAbout = layoutAbout;
        this.layoutAudioLanguage = layoutAudioLanguage;
        this.layoutClearCache = layoutClearCache;
        this.layoutLanguage = layoutLanguage;
        this.layoutParentalLock = layoutParentalLock;
        this.layoutSubtitleBg = layoutSubtitleBg;
        this.layoutSubtitleLanguage = layoutSubtitleLanguage;
        this.layoutSubtitleSize = layoutSubtitleSize;
        this.tvAudioLanguage = tvAudioLanguage;
        this.tvCacheSize = tvCacheSize;
        this.tvLanguage = tvLanguage;
        this.tvParentalLock = tvParentalLock;
        this.tvSubtitleBg = tvSubtitleBg;
        this.tvSubtitleLanguage = tvSubtitleLanguage;
        this.tvSubtitleSize = tvSubtitleSize;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with a false flag so the inflater can make layout params for parent
        // without attaching the view.
        View rootView = inflater.inflate(R.layout.layout_dialog_setting, parent, false);
        // A true flag with a null parent throws NullPointerException here, before any lookup runs.
        // On a later missing id, the view stays attached.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The block ends either in the return inside it or by a break, after which id holds the
        // view that was not found.
        missingId: {
            id = R.id.arrow_about;
            ImageView arrowAbout = ViewBindings.findChildViewById(rootView, id);
            if (arrowAbout == null) {
                break missingId;
            }

            id = R.id.arrow_audio_language;
            ImageView arrowAudioLanguage = ViewBindings.findChildViewById(rootView, id);
            if (arrowAudioLanguage == null) {
                break missingId;
            }

            id = R.id.arrow_clear_cache;
            ImageView arrowClearCache = ViewBindings.findChildViewById(rootView, id);
            if (arrowClearCache == null) {
                break missingId;
            }

            id = R.id.arrow_language;
            ImageView arrowLanguage = ViewBindings.findChildViewById(rootView, id);
            if (arrowLanguage == null) {
                break missingId;
            }

            id = R.id.arrow_parental_lock;
            ImageView arrowParentalLock = ViewBindings.findChildViewById(rootView, id);
            if (arrowParentalLock == null) {
                break missingId;
            }

            id = R.id.arrow_subtitle_bg;
            ImageView arrowSubtitleBg = ViewBindings.findChildViewById(rootView, id);
            if (arrowSubtitleBg == null) {
                break missingId;
            }

            id = R.id.arrow_subtitle_language;
            ImageView arrowSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
            if (arrowSubtitleLanguage == null) {
                break missingId;
            }

            id = R.id.arrow_subtitle_size;
            ImageView arrowSubtitleSize = ViewBindings.findChildViewById(rootView, id);
            if (arrowSubtitleSize == null) {
                break missingId;
            }

            // Layout lookups begin only after all eight arrows are found. If arrow_about and
            // layout_about were both missing, the message would name arrow_about.
            id = R.id.layout_about;
            ConstraintLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
            if (layoutAbout == null) {
                break missingId;
            }

            id = R.id.layout_audio_language;
            ConstraintLayout layoutAudioLanguage = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudioLanguage == null) {
                break missingId;
            }

            id = R.id.layout_clear_cache;
            ConstraintLayout layoutClearCache = ViewBindings.findChildViewById(rootView, id);
            if (layoutClearCache == null) {
                break missingId;
            }

            id = R.id.layout_language;
            ConstraintLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguage == null) {
                break missingId;
            }

            id = R.id.layout_parental_lock;
            ConstraintLayout layoutParentalLock = ViewBindings.findChildViewById(rootView, id);
            if (layoutParentalLock == null) {
                break missingId;
            }

            id = R.id.layout_subtitle_bg;
            ConstraintLayout layoutSubtitleBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubtitleBg == null) {
                break missingId;
            }

            id = R.id.layout_subtitle_language;
            ConstraintLayout layoutSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubtitleLanguage == null) {
                break missingId;
            }

            id = R.id.layout_subtitle_size;
            ConstraintLayout layoutSubtitleSize = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubtitleSize == null) {
                break missingId;
            }

            id = R.id.tv_audio_language;
            TextView tvAudioLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioLanguage == null) {
                break missingId;
            }

            id = R.id.tv_cache_size;
            TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheSize == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_parental_lock;
            TextView tvParentalLock = ViewBindings.findChildViewById(rootView, id);
            if (tvParentalLock == null) {
                break missingId;
            }

            // tv_settings_title must be present for inflate to succeed, yet no field or
            // constructor argument carries it.
            id = R.id.tv_settings_title;
            TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_bg;
            TextView tvSubtitleBg = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleBg == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_language;
            TextView tvSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleLanguage == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_size;
            TextView tvSubtitleSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleSize == null) {
                break missingId;
            }

            // The root is cast only after all 24 lookups pass. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new LayoutDialogSettingBinding((ConstraintLayout) rootView, arrowAbout,
                    arrowAudioLanguage, arrowClearCache, arrowLanguage, arrowParentalLock,
                    arrowSubtitleBg, arrowSubtitleLanguage, arrowSubtitleSize, layoutAbout,
                    layoutAudioLanguage, layoutClearCache, layoutLanguage, layoutParentalLock,
                    layoutSubtitleBg, layoutSubtitleLanguage, layoutSubtitleSize, tvAudioLanguage,
                    tvCacheSize, tvLanguage, tvParentalLock, tvSubtitleBg, tvSubtitleLanguage,
                    tvSubtitleSize);
        }
        // getResourceName maps the int id to its full resource name, so the error names the view
        // by its layout id rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
