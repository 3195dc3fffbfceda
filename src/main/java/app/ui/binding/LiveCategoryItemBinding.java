/*
 * Inflates the item_live_category layout and gives typed access to its ConstraintLayout root, an
 * icon ImageView and two TextViews. The static inflate is the factory shown here: it inflates the
 * layout, attaches it to parent only on request, then looks up each child by id in a fixed order
 * and passes them to the constructor. If a child cannot be found, the lookup stops at that id and
 * a NullPointerException naming it is thrown, so callers get either a complete binding or an
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LiveCategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public LiveCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    // root and rootView hold the same ConstraintLayout; root is a second name for it.
    this.root = rootView;
    this.iconView = iconView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view; attaching, if asked for, is done by addView next, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.iv_live_group_icon;
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.live_group_content;
      TextView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.live_group_title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LiveCategoryItemBinding((ConstraintLayout) root, iconView, content, title);
    }
    // getResourceName returns the full package:type/entry name, so if live_group_content is absent
    // the message ends with that id's full name and live_group_title is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
