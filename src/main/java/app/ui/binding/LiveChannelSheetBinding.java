/*
 * Wraps the live channel sheet layout, a LinearLayout holding two RecyclerViews and a close image.
 * inflate finds each by id and passes them to the constructor, throwing if one is absent; unlike
 * the item bindings, there is no separate root field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LiveChannelSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView groups;

  /**
   * Stores the views as given and checks nothing, so code building a binding directly must pass
   * real views.
   */
  public LiveChannelSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channels, @NonNull ImageView close,
      @NonNull RecyclerView groups) {
    this.rootView = rootView;
    this.channels = channels;
    this.close = close;
    this.groups = groups;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChannelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_live_channel_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.channels;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // RecyclerView fails with ClassCastException on assignment instead of giving null.
      RecyclerView channels = ViewBindings.findChildViewById(root, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(root, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.groups;
      RecyclerView groups = ViewBindings.findChildViewById(root, id);
      if (groups == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new LiveChannelSheetBinding((LinearLayout) root, channels, close, groups);
    }
    // id here is the last one tried, for example R.id.groups when channels and close exist but
    // groups does not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
