/*
 * Observer whose mode decides how an emitted Boolean updates the detail screen. Mode 0 swaps the
 * My List icon between the remove and add images, mode 1 disables the action button while the
 * value is true, and any other mode shows a network error tip when the value is true. The value is
 * unboxed directly, so a null emission throws.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import org.drive_hunter.R;


import xyz.dortavo.view.UiUtils;

public final class VideoDetailObserver implements androidx.lifecycle.Observer {

    public final int mode;
    public final VideoDetailActivity activity;

    public VideoDetailObserver(final VideoDetailActivity activity,
                               final int from) {
        this.mode = from;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object data) {
        if (mode == 0) {
            final boolean isInMyList = (boolean) data;
            activity.binding.ivMyList.setImageResource(isInMyList ? R.mipmap.icon_my_list_remove :
                    R.mipmap.icon_my_list_add);
        } else if (mode == 1) {
            activity.binding.actionButton.setEnabled(!(boolean) data);
        } else {
            // A false value leaves the screen unchanged.
            if ((boolean) data) {
                UiUtils.showTip(activity,
                        activity.getString(xyz.dortavo.view.R.string.network_error));
            }
        }
    }

}
