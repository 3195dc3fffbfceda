/*
 * Dims a window by adding a black, clickable overlay view to its decor view, and removes that
 * overlay later. backgroundAlpha finds the window from an Activity, from a Dialog, or from a
 * PopupWindow whose content view's context is an Activity. One shared instance keeps at most one
 * weakly held mask per window, keyed by the window's hashCode. An alpha below 1 adds a mask if
 * none is present; an alpha of 1 or more removes it.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public class MaskOverLay {

    /**
     * This is a double-checked lazy singleton; volatile lets threads that read it outside the lock
     * see the fully built instance.
     */
    public static volatile MaskOverLay instance;
    public final HashMap<Integer, WeakReference<View>> windowMasks = new HashMap<>();

    public static MaskOverLay getInstance() {

        if (instance == null) {
            synchronized (MaskOverLay.class) {
                if (instance == null) {
                    instance = new MaskOverLay();
                }
            }
        }
        return instance;
    }

    public void backgroundAlpha(Object object, float bgAlpha) {
        Window window = null;
        try {
            if (object instanceof Activity) {
                window = ((Activity) object).getWindow();
            } else if (object instanceof Dialog) {
                window = ((Dialog) object).getWindow();
            } else if (object instanceof PopupWindow) {
                PopupWindow popupWindow = ((PopupWindow) object);
                View contentView = popupWindow.getContentView();
                if (contentView != null && contentView.getContext() instanceof Activity) {
                    window = ((Activity) contentView.getContext()).getWindow();
                }
            }
            if (window == null) {
                return;
            }

            ViewGroup window1 = (ViewGroup) window.getDecorView();

            View view = null;
            // If the weak reference was cleared, view stays null, so the next dimming call adds a
            // new mask and overwrites this map entry.
            if (windowMasks.containsKey(window.hashCode())) {
                WeakReference<View> viewWeakReference =
                        windowMasks.get(window.hashCode());
                view = Objects.requireNonNull(viewWeakReference).get();
            }
            if (bgAlpha < 1.0f) {
                // An existing mask is kept as it is, so a second call with a different alpha does
                // not change its shade.
                if (view == null) {
                    view = new View(window.getContext());
                    view.setLayoutParams(new FrameLayout.LayoutParams(UiUtils.dp2px(1920F),
                            UiUtils.dp2px(1080F)));
                    // Mask opacity is the inverse of bgAlpha: a bgAlpha of 0.5 gives (int) (0.5 *
                    // 255) = 127.
                    view.setBackgroundColor(Color.argb((int) ((1.0F - bgAlpha) * 255.0F), 0, 0, 0));
                    view.setClickable(true);

                    window1.addView(view);
                    WeakReference<View> weakReference = new WeakReference<>(view);
                    windowMasks.put(window.hashCode(), weakReference);
                }
            } else {
                if (view != null) {
                    window1.removeView(view);
                    windowMasks.remove(window.hashCode());
                }
            }
        } catch (Exception ex) {
            // ignored
        }
    }
}
