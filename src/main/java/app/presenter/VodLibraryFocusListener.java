/*
 * Restyles one filter chip of the VOD library as focus moves. On focus, the title turns the main
 * text color and the icon shows the drop-down picture tinted the same color. On blur, the
 * activity's applyFilterState receives the anchor view, the stored index and both views.
 */
package app.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.view.UiUtils;

public final class VodLibraryFocusListener implements View.OnFocusChangeListener {
    public final TextView titleView;
    public final ImageView iconView;
    public final VodLibraryActivity activity;
    public final View anchorView;
    public final int position;

    public VodLibraryFocusListener(VodLibraryActivity activity, TextView titleView, ImageView iconView, View anchorView, int idx) {
        this.activity = activity;
        this.titleView = titleView;
        this.iconView = iconView;
        this.anchorView = anchorView;
        this.position = idx;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        VodLibraryActivity activity = this.activity;
        TextView titleView = this.titleView;
        ImageView iconView = this.iconView;
        // On blur the activity alone picks the style from the stored position; this listener only
        // handles the focused look.
        if (!hasFocus) {
            activity.applyFilterState(anchorView, position, titleView, iconView);
        } else {
            titleView.setTextColor(activity.getColor(R.color.main_text));
            UiUtils.setSvgPicture(iconView, R.drawable.drop_down, Integer.valueOf(R.color.main_text));
        }
    }
}
