/*
 * Binds the layout_mobile_live_debug layout, a LinearLayout with four TextViews for buffer,
 * current bitrate, downloading bitrate and an estimate, to typed fields. The lookups live in bind,
 * which accepts an already inflated root. inflate only creates and optionally attaches the tree
 * and then delegates to bind. Both paths therefore share the same checks and the
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutMobileLiveDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buffer;

  @NonNull
  public final TextView currentBitrate;

  @NonNull
  public final TextView downloadingBitrate;

  @NonNull
  public final TextView estimate;

  public LayoutMobileLiveDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView buffer,
      @NonNull TextView currentBitrate, @NonNull TextView downloadingBitrate,
      @NonNull TextView estimate) {
    this.rootView = rootView;
    this.buffer = buffer;
    this.currentBitrate = currentBitrate;
    this.downloadingBitrate = downloadingBitrate;
    this.estimate = estimate;
  }

  /**
   * Works on any view whose descendants carry these ids, such as one inflated elsewhere. The root
   * itself must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutMobileLiveDebugBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    // id tracks the current lookup. A missing downloading_bitrate, for example, exits with id set
    // to R.id.downloading_bitrate after buffer and current_bitrate are found.
    missingId: {
      id = R.id.buffer;
      TextView buffer = ViewBindings.findChildViewById(rootView, id);
      if (buffer == null) {
        break missingId;
      }

      id = R.id.current_bitrate;
      TextView currentBitrate = ViewBindings.findChildViewById(rootView, id);
      if (currentBitrate == null) {
        break missingId;
      }

      id = R.id.downloading_bitrate;
      TextView downloadingBitrate = ViewBindings.findChildViewById(rootView, id);
      if (downloadingBitrate == null) {
        break missingId;
      }

      id = R.id.estimate;
      TextView estimate = ViewBindings.findChildViewById(rootView, id);
      if (estimate == null) {
        break missingId;
      }

      return new LayoutMobileLiveDebugBinding((LinearLayout) rootView, buffer, currentBitrate,
          downloadingBitrate, estimate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutMobileLiveDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_live_debug, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so when bind throws, the view stays added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
