/*
 * Inflates or wraps the epg_date layout, keeping only its LinearLayout root for getRoot. The short
 * inflate overload delegates with a null parent and attachToParent false; the long one inflates
 * without attaching, adds the root to the parent only when asked, and hands it to bind, which just
 * casts the view and looks up no children.
 */
package app.binding;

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
 * Holds the views of epg_date that the callers use.
 */
public final class EpgDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EpgDateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epg_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgDateBinding bind(@NonNull View rootView) {
    return new EpgDateBinding((LinearLayout) rootView);
  }
}
