/*
 * Inflates the log item layout, whose root is itself a TextView, and exposes that TextView as the
 * binding's root; there are no child views to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemLogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A null root is rejected with a NullPointerException, so the @NonNull field is never set to
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLogBinding((TextView) rootView);
  }
}
