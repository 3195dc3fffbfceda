/*
 * Binds the layout_foot_no_more layout, exposing only its ConstraintLayout root; inflate inflates
 * it, adds it to parent when asked, and wraps it with no child lookups.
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

public final class FootNoMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  
  public FootNoMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  
  @NonNull
  public static FootNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_foot_no_more, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    
    // A null result fails here with the message rootView; a root of any class other than
    // ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FootNoMoreBinding((ConstraintLayout) rootView);
  }

}
