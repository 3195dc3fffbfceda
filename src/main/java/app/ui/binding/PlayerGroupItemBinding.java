/*
 * Inflates one player group row, a LinearLayout with an image, a title text and a content text,
 * and returns a binding whose fields are all non-null. There is no bind method, so the row can
 * only be created through inflate. The three lookups run in the order content, image, title, and
 * the first missing one is named in the exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class PlayerGroupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView liveGroupContent;

  @NonNull
  public final ImageView liveGroupImage;

  @NonNull
  public final TextView liveGroupTitle;

  public PlayerGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView liveGroupContent,
      @NonNull ImageView liveGroupImage, @NonNull TextView liveGroupTitle) {
    this.rootView = rootView;
    this.liveGroupContent = liveGroupContent;
    this.liveGroupImage = liveGroupImage;
    this.liveGroupTitle = liveGroupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row layout params from that parent without
    // adding it. If attachToParent is true, the row is added here instead.
    View root = inflater.inflate(R.layout.item_player_group_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.live_group_content;
      TextView liveGroupContent = ViewBindings.findChildViewById(root, id);
      if (liveGroupContent == null) {
        break missingId;
      }

      id = R.id.live_group_image;
      ImageView liveGroupImage = ViewBindings.findChildViewById(root, id);
      if (liveGroupImage == null) {
        break missingId;
      }

      id = R.id.live_group_title;
      TextView liveGroupTitle = ViewBindings.findChildViewById(root, id);
      if (liveGroupTitle == null) {
        break missingId;
      }

      return new PlayerGroupItemBinding((LinearLayout) root, liveGroupContent, liveGroupImage,
          liveGroupTitle);
    }
    // Reached only after a break. id then holds the failing ID, for example live_group_image when
    // the content text exists but the image does not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
