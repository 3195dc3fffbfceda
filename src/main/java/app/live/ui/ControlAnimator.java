/*
 * Runs one step of sliding the pad control's startView or endView, picked by mode. Modes 0 and 1
 * move startView or endView off by its own width over 200 ms. When that animation ends, they
 * schedule a new instance with mode 4 or 5 that sets the view GONE. Modes 2 and 3 reverse this:
 * they put the view back at the off-screen offset, show it and slide it to 0. With the language
 * tag "ar", each view leaves toward the opposite side.
 */
package app.live.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import databinding.CustomLivePadBinding;

import xyz.zenvevik.feature.live.tablet.CustomLivePadControl;
import xyz.dortavo.utils.AppState;

// Slides the pad control's side views in or out; the direction is mirrored for Arabic.
public final class ControlAnimator implements Runnable {
    public final int mode;
    public final CustomLivePadControl owner;

    public ControlAnimator(CustomLivePadControl customLivePadControl, int mode) {
        this.mode = mode;
        this.owner = customLivePadControl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        CustomLivePadControl customLivePadControl = this.owner;
        switch (mode) {
            case 0: {
                CustomLivePadBinding padBinding = customLivePadControl.binding;
                // Example: a startView 300 px wide moves to -300 (left) normally and to +300 under
                // "ar".
                ViewPropertyAnimator duration = padBinding.startView.animate().translationX(AppState.getInstance().getLanguageTag().equals("ar") ? padBinding.startView.getWidth() : -padBinding.startView.getWidth()).setDuration(200L);
                // Hiding waits for the end action, so the view stays visible while it slides out.
                duration.withEndAction(new ControlAnimator(customLivePadControl, 4)).start();
                return;
            }
            case 1: {
                CustomLivePadBinding padBinding = customLivePadControl.binding;
                ViewPropertyAnimator duration = padBinding.endView.animate().translationX(AppState.getInstance().getLanguageTag().equals("ar") ? -padBinding.endView.getWidth() : padBinding.endView.getWidth()).setDuration(200L);
                duration.withEndAction(new ControlAnimator(customLivePadControl, 5)).start();
                return;
            }
            case 2: {
                CustomLivePadBinding padBinding = customLivePadControl.binding;
                View view = padBinding.startView;
                View imageView = padBinding.startView;
                // The view is placed off-screen on the side it left from, made visible, then
                // animated back to 0.
                view.setTranslationX(AppState.getInstance().getLanguageTag().equals("ar") ? imageView.getWidth() : -imageView.getWidth());
                imageView.setVisibility(View.VISIBLE);
                imageView.animate().translationX(0.0f).setDuration(200L).start();
                return;
            }
            case 3: {
                CustomLivePadBinding padBinding = customLivePadControl.binding;
                View view = padBinding.endView;
                View imageView = padBinding.endView;
                // The start offset matches case 1's exit offset, so the view returns from the side
                // it left by.
                view.setTranslationX(AppState.getInstance().getLanguageTag().equals("ar") ? -imageView.getWidth() : imageView.getWidth());
                imageView.setVisibility(View.VISIBLE);
                imageView.animate().translationX(0.0f).setDuration(200L).start();
                return;
            }
            case 4:
                customLivePadControl.binding.startView.setVisibility(View.GONE);
                return;
            // Mode 5, chained by case 1, lands here, as does any mode above 4.
            default:
                customLivePadControl.binding.endView.setVisibility(View.GONE);
                return;
        }
    }
}
