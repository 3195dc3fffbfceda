/*
 * Drives the focus look of one filter entry on the VOD library screen: gaining focus paints the
 * title and drop-down icon in the main text color, and losing it hands the container, position,
 * title and icon back to the activity's applyFilterState to restore the resting look.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.view.UiUtils;

public final class FocusHighlightListener implements View.OnFocusChangeListener {

    public final VodLibraryActivity activity;
    public final TextView title;
    public final ImageView icon;
    public final View container;
    /**
     * Index passed to applyFilterState when focus leaves, so the entry regains the look for that
     * selection.
     */
    public final int position;

    public FocusHighlightListener(VodLibraryActivity activity, TextView title, ImageView drop, ConstraintLayout container, int position) {
        this.activity = activity;
        this.title = title;
        this.icon = drop;
        this.container = container;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        VodLibraryActivity activity = this.activity;
        TextView title = this.title;
        ImageView drop = this.icon;
        if (hasFocus) {
            title.setTextColor(activity.getColor(R.color.main_text));
            UiUtils.setSvgPicture(drop, R.drawable.drop_down, Integer.valueOf(R.color.main_text));
        } else {
            // Restore the unfocused look of this filter entry
            activity.applyFilterState(container, position, title, drop);
        }
    }

}
