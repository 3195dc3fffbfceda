/*
 * Focus listener for the VOD details screen. In every mode it scrolls the screen's scroll view
 * back to the top whenever the view gains focus, and mode 0 also recolours the play icon and the
 * button text.
 */
package app.runnable;

import android.view.View;

import org.drive_hunter.R;

import app.ui.binding.VodInfoBinding;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class VodFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final VodInfoActivity activity;

    public VodFocusListener(VodInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BaseActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (hasFocus) {
                    ((VodInfoBinding) activity.binding).scroll.smoothScrollTo(0, 0);
                }
                // The colours are set on both gain and loss of focus: main_text while focused and
                // white once focus leaves.
                UiUtils.setSvgPicture(((VodInfoBinding) activity.binding).ivPlay, R.drawable.play,
                        Integer.valueOf(hasFocus ? R.color.main_text : R.color.white));
                ((VodInfoBinding) activity.binding).tvButton
                        .setTextColor(activity.getResources().getColor(hasFocus ? R.color.main_text : R.color.white));
                return;
            case 1:
                // Modes 1 and others only scroll; losing focus does nothing.
                if (hasFocus) {
                    ((VodInfoBinding) activity.binding).scroll.smoothScrollTo(0, 0);
                }
                return;
            default:
                if (hasFocus) {
                    ((VodInfoBinding) activity.binding).scroll.smoothScrollTo(0, 0);
                }
                return;
        }
    }
}
