/*
 * Binds time_item, pairing a TextView found by time_text with a View found by marker under a
 * LinearLayout root. bind searches time_text first, then marker. The first one not found stops the
 * search, and its resource name goes into the NullPointerException message.
 */
package app.binding;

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

/**
 * Holds the views of time_item that the callers use.
 */
public final class TimeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View marker;

  public TimeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView timeText, @NonNull View marker) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.marker = marker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind; a given parent only
    // supplies layout parameters, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // If time_text exists but marker does not, id now holds R.id.marker, so the message names
      // marker; had time_text been missing, marker would not have been searched.
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      return new TimeItemBinding((LinearLayout) rootView, timeText, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
