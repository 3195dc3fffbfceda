/*
 * Routes each click of the fullscreen live player to the LiveChannelController it holds, and
 * ignores every click once that controller is released. Lock and unlock mirror each other. Lock
 * cancels the pending hide of the normal controls, turns off gestures, hides those controls and
 * shows the top controls. Unlock cancels the pending hide of the top bar, turns gestures back on,
 * hides the locked controls and shows the normal ones.
 */
package app.live;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import app.iptv.IptvConsumer;
import app.ui.binding.LiveFullscreenBinding;
import xyz.dortavo.utils.PreferenceStore;

/**
 * One listener for the buttons of the phone fullscreen live player; action picks the button:
 * 0 next, 1 favorite, 2 aspect ratio, 3 subtitles, 4 audio, 5 quality, 6 back, 7 channel list,
 * 8 lock, 9 unlock, 10 previous.
 */
public final class LiveControlClickListener implements View.OnClickListener {
    public final LiveChannelController presenter;
    public final int action;

    public LiveControlClickListener(LiveChannelController presenter, int action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        LiveChannelController presenter = this.presenter;
        // Buttons still on screen after release() do nothing, because this check runs before any
        // action.
        if (presenter.released) {
            return;
        }
        switch (action) {
            case 0:
                presenter.onNext.run();
                return;
            case 1:
                presenter.onToggleFavorite.run();
                return;
            case 2: {
                // Keys of the ratio modes in display order; there is no mode 3.
                int[] ratios = {0, 1, 2, 4};
                List<CharSequence> labels = new ArrayList<>();
                labels.add(presenter.activity.getString(R.string.nf_original));
                labels.add("16 : 9");
                labels.add("4 : 3");
                labels.add(presenter.activity.getString(R.string.nf_full));
                // With nothing saved the value is 4, so the fourth entry is preselected. A saved
                // value of 2 gives index 2. A value not in ratios leaves selected at 0.
                int current = PreferenceStore.getInstance().getInt("flutter.spLiveRatio", 4);
                int selected = 0;
                for (int i = 0; i < ratios.length; i++) {
                    if (ratios[i] == current) {
                        selected = i;
                    }
                }
                // The consumer gets the same ratios array, so the chosen index lines up with the
                // keys in the order above.
                presenter.showChoiceDialog(labels, selected, index -> false, new IptvConsumer(1, presenter, ratios));
                return;
            }
            // Picker kinds do not follow the action numbers: subtitles use 3, audio 1 and quality
            // 2.
            case 3:
                presenter.showTrackPicker(3);
                return;
            case 4:
                presenter.showTrackPicker(1);
                return;
            case 5:
                presenter.showTrackPicker(2);
                return;
            case 6:
                presenter.release();
                return;
            case 7:
                presenter.showChannelSheet();
                return;
            case 8: {
                // Locking hides the normal controls and ignores gestures until unlocked.
                LiveFullscreenBinding binding = presenter.binding;
                presenter.overlayLocked = true;
                presenter.handler.removeCallbacks(presenter.hideControlsTask);
                // With no binding only the lock flag and the top controls change. Gestures and the
                // view state stay as they were.
                if (binding != null) {
                    binding.gestureSurface.setEnable(false);
                    binding.controls.setVisibility(View.GONE);
                }
                presenter.showTopControls();
                return;
            }
            case 9: {
                LiveFullscreenBinding binding = presenter.binding;
                presenter.overlayLocked = false;
                presenter.handler.removeCallbacks(presenter.hideTopBarTask);
                if (binding != null) {
                    binding.gestureSurface.setEnable(true);
                    binding.lockedControls.setVisibility(View.GONE);
                }
                presenter.showControls();
                return;
            }
            // Action 10 lands here, and so does any other number not handled above.
            default:
                presenter.onPrevious.run();
                return;
        }
    }
}
