/*
 * Holds typed references to the views of the add-list dialog layout. inflate builds the view tree,
 * looks up the success icon and the success text by ID, and returns them together with the root
 * RelativeLayout. A missing view stops construction with a NullPointerException that names the
 * absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddListDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  public AddListDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView successIcon,
      @NonNull TextView successText) {
    this.rootView = rootView;
    this.successIcon = successIcon;
    this.successText = successText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the inflated
    // layout rather than the parent, while the parent still supplies layout params. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_success;
      ImageView successIcon = ViewBindings.findChildViewById(root, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView successText = ViewBindings.findChildViewById(root, id);
      if (successText == null) {
        break missingId;
      }

      return new AddListDialogBinding((RelativeLayout) root, successIcon, successText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
