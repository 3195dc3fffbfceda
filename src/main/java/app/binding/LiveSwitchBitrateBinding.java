/*
 * Inflates the bitrate-switch layout and returns a holder whose only view is the root FrameLayout,
 * attached to parent only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class LiveSwitchBitrateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LiveSwitchBitrateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSwitchBitrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_live_switch_bitrate, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // No child ids are checked, so the only check is that inflation produced a root; a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a FrameLayout.
    return new LiveSwitchBitrateBinding((FrameLayout) rootView);
  }
}
