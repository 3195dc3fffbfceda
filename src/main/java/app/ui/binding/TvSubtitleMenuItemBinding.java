/*
 * Binds the item_tv_subtitle_menu row: a ConstraintLayout root holding a divider, two ImageViews,
 * a content LinearLayout and two TextViews. inflate inflates the layout and attaches it to parent
 * if asked. It then finds the six children in a fixed order and passes them to the constructor,
 * which stores the root under both rootView and root. The first id it fails to find is named in a
 * NullPointerException, and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class TvSubtitleMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * dividerAbove is typed as a plain View, so any view class carrying divider_above satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerAbove;

  @NonNull
  public final ImageView aiIcon;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView hi;

  @NonNull
  public final TextView itemText;

  public TvSubtitleMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerAbove, @NonNull ImageView aiIcon, @NonNull ImageView selectedIcon,
      @NonNull LinearLayout content, @NonNull TextView hi, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.root = rootView;
    this.dividerAbove = dividerAbove;
    this.aiIcon = aiIcon;
    this.selectedIcon = selectedIcon;
    this.content = content;
    this.hi = hi;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSubtitleMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_tv_subtitle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A failed check breaks out with id set to that check's id; for example, a missing iv_selected
    // leaves ll_item_content, tv_hi and tv_item_text unchecked.
    missingId: {
      id = R.id.divider_above;
      View dividerAbove = ViewBindings.findChildViewById(root, id);
      if (dividerAbove == null) {
        break missingId;
      }

      id = R.id.iv_ai;
      ImageView aiIcon = ViewBindings.findChildViewById(root, id);
      if (aiIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(root, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_content;
      LinearLayout content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView hi = ViewBindings.findChildViewById(root, id);
      if (hi == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextView itemText = ViewBindings.findChildViewById(root, id);
      if (itemText == null) {
        break missingId;
      }

      // aiIcon and selectedIcon are both ImageViews, and hi and itemText are both TextViews, so a
      // swap here would compile; the order must match the constructor.
      return new TvSubtitleMenuItemBinding((ConstraintLayout) root, dividerAbove, aiIcon,
          selectedIcon, content, hi, itemText);
    }
    // The message names the full resource name of the id that failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
