/*
 * Inflates the follow screen layout and holds its root row, the included page-header binding and
 * one more LinearLayout row in final fields. inflate is the entry point. It inflates the layout,
 * attaches it to the parent if asked, then looks up the header and the row in that order. It wraps
 * the header view in its own binding and builds this binding, or throws a NullPointerException
 * naming whichever id it could not find first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class FollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MobileDarkPageHeaderBinding header;

  @NonNull
  public final LinearLayout telegram;

  public FollowBinding(@NonNull LinearLayout rootView, @NonNull MobileDarkPageHeaderBinding header,
      @NonNull LinearLayout telegram) {
    this.rootView = rootView;
    // Both root fields hold the same LinearLayout.
    this.root = rootView;
    this.header = header;
    this.telegram = telegram;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from it;
    // the addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mobile_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      MobileDarkPageHeaderBinding binding_header = MobileDarkPageHeaderBinding.bind(header);

      id = R.id.telegram;
      LinearLayout telegram = ViewBindings.findChildViewById(root, id);
      if (telegram == null) {
        break missingId;
      }

      return new FollowBinding((LinearLayout) root, binding_header, telegram);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
