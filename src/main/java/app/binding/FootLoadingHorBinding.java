/*
 * Binds the layout_foot_loading_hor layout, which exposes only its ConstraintLayout root; inflate
 * inflates it, optionally adds it to parent, and wraps it without any child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class FootLoadingHorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  
  public FootLoadingHorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  
  @NonNull
  public static FootLoadingHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_foot_loading_hor, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    
    // A null result is rejected here with the message rootView; the cast below throws
    // ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FootLoadingHorBinding((ConstraintLayout) rootView);
  }

}
