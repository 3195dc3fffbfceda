/*
 * Wraps a layout whose root is a FrameLayout and binds no child views, so the binding holds only
 * that root. ActivityLivePlayerBinding builds it from an existing view through the constructor,
 * while inflate builds a fresh tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class LayoutLiveSwitchBitrateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutLiveSwitchBitrateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveSwitchBitrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_live_switch_bitrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With no children to look up, the only check is on the root before it is cast.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a FrameLayout.
    return new LayoutLiveSwitchBitrateBinding((FrameLayout) root);
  }
}
