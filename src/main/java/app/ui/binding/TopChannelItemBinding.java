/*
 * Inflates a top channel item and exposes its root LinearLayout, a CustomImageView and a title
 * TextView. inflate looks up three children inside a labelled block, leaving id at the one last
 * tried. A break therefore reaches the throw carrying the missing view's ID, and only when all
 * three are present is the constructor called.
 */
package app.ui.binding;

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

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.RoundImageView;

/**
 * Binding for a top channel item; the image ID comes from the xyz.dortavo.view resource package,
 * not this app's R.
 */
public final class TopChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView title;

  public TopChannelItemBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_top_channel, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // For example, if image and tv_video_title are found but view_content is not, the break leaves
    // id as R.id.view_content, and the message names that resource.
    int id;
    missingId: {
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_content;
      // Looked up as a RoundImageView and required, but no field keeps it; inflate still throws if
      // the layout lacks a view with this ID.
      RoundImageView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // root and rootView both end up referring to this cast LinearLayout, and a root of any other
      // type fails here with a ClassCastException.
      return new TopChannelItemBinding((LinearLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
