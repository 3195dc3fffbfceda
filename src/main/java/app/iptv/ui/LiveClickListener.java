/*
 * Runs one IptvLiveActivity action per click, chosen by mode. Modes 0 and 5 open the channel list,
 * and modes 4 and 6 toggle the favorite. Mode 3 finishes the activity, and mode 2 opens an
 * aspect-ratio picker. Mode 1 calls switchAdjacentChannel with true and any other mode calls it
 * with false. Every branch returns after its single action.
 */
package app.iptv.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import xyz.zenvevik.feature.iptv.IptvLiveActivity;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.utils.FileLoggerAndSelectListener;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class LiveClickListener implements View.OnClickListener {
    public final int mode;

    public final xyz.zenvevik.feature.iptv.IptvLiveActivity activity;

    public LiveClickListener(xyz.zenvevik.feature.iptv.IptvLiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        xyz.zenvevik.feature.iptv.IptvLiveActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.openChannelList();
            }
            return;
            case 1: {
                activity.switchAdjacentChannel(true);
            }
            return;
            case 2: {
                LinkedHashMap map = VodPlayerController.buildAspectRatioOptions(activity);
                // Copying the values of a LinkedHashMap keeps insertion order, so list positions
                // match the map's entry order.
                ArrayList list = new ArrayList<>(map.values());
                // The saved sp_live_video_ratio key, defaulting to 4, is looked up in the map and
                // its label located in the list. If the key is absent, get yields null, indexOf
                // yields -1, and Math.max clamps that to 0, so the first option is preselected.
                int max = Math.max(0, list.indexOf(map.get(Integer.valueOf(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4)))));
                // The selection listener, mode 15, receives the same map the labels came from.
                new SelectDialogController(activity, list, max, new FileLoggerAndSelectListener(15, activity, map, false));
            }
            return;
            case 3: {
                activity.finish();
            }
            return;
            case 4: {
                activity.toggleFavorite();
            }
            return;
            case 5: {
                activity.openChannelList();
            }
            return;
            case 6: {
                activity.toggleFavorite();
            }
            return;
            default: {
                activity.switchAdjacentChannel(false);
            }
            return;
        }
    }
}
