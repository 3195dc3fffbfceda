/*
 * Keeps the video info page scrolled to the top while the views it watches hold focus: each time
 * one gains focus, the page's scroll view smoothly scrolls to the origin. In mode 0 it also
 * recolours the play icon and label, main text colour while focused and white otherwise.
 */
package app.vod;

import android.view.View;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.view.UiUtils;

public final class FocusChangeListener implements View.OnFocusChangeListener
{
    // Selects which view of the screen this listener serves.
    public final int mode;
    public final VodInfoActivity activity;

    public FocusChangeListener(VodInfoActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        VodInfoActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // The scroll happens only on gaining focus; losing focus leaves the scroll
                // position as it is.
                if (hasFocus) activity.binding.scrollView.smoothScrollTo(0, 0);
                // Both colours follow hasFocus, so losing focus turns the icon and label white
                // again.
                UiUtils.setSvgPicture(activity.binding.ivPlay, R.drawable.play, hasFocus ? R.color.main_text : R.color.white);
                activity.binding.tvPlay.setTextColor(activity.getResources().getColor(hasFocus ? R.color.main_text : R.color.white));
                break;
            }
            case 1:
            {
                if (hasFocus) activity.binding.scrollView.smoothScrollTo(0, 0);
                break;
            }
            default:
            {
                if (hasFocus) activity.binding.scrollView.smoothScrollTo(0, 0);
                break;
            }
        }
    }
}
