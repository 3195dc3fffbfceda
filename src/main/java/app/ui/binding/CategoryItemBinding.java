/*
 * Binds the item_category layout, a FrameLayout root holding a single TextView, and exposes that
 * label as categoryText. inflate inflates the layout, optionally attaches it to parent, and throws
 * a NullPointerException naming tv_category when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView categoryText;

  public CategoryItemBinding(@NonNull FrameLayout rootLayout, @NonNull TextView categoryText) {
    this.rootLayout = rootLayout;
    this.categoryText = categoryText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true,
    // since addView is then called on it.
    View rootView = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id = R.id.tv_category;
    TextView categoryText = ViewBindings.findChildViewById(rootView, id);
    if (categoryText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a FrameLayout, otherwise ClassCastException is thrown.
    return new CategoryItemBinding((FrameLayout) rootView, categoryText);
  }
}
