/*
 * Binds the seek layout, exposing its LinearLayout root and the start_seek_view and end_seek_view
 * children. inflate creates the tree and bind checks that both children exist. If either is
 * missing, bind throws with that view's name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of seek that the callers use.
 */
public final class SeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View startSeekView;

  @NonNull
  public final View endSeekView;

  public SeekBinding(@NonNull LinearLayout rootView, @NonNull View startSeekView, @NonNull View endSeekView) {
    this.rootView = rootView;
    this.startSeekView = startSeekView;
    this.endSeekView = endSeekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The conditional addView then attaches exactly once,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_seek_view;
      View startSeekView = ViewBindings.findChildViewById(rootView, id);
      if (startSeekView == null) {
        break missingId;
      }

      // Reached only if start_seek_view was found, so a failure from here on reports
      // end_seek_view.
      id = R.id.end_seek_view;
      View endSeekView = ViewBindings.findChildViewById(rootView, id);
      if (endSeekView == null) {
        break missingId;
      }

      return new SeekBinding((LinearLayout) rootView, startSeekView, endSeekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
