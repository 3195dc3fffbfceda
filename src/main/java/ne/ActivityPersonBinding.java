/*
 * Inflates or binds the activity_person layout and keeps typed references to its LinearLayout root
 * and four children: a TvRecyclerView list, an AutoRefreshLayout, a CustomImageView poster and a
 * name TextView. Both inflate overloads end in bind, which looks the children up in a fixed order
 * and throws with the first missing id's resource name.
 */
package ne;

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
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of activity_person that the callers use.
 */
public final class ActivityPersonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView list;

  @NonNull
  public final AutoRefreshLayout refresh;

  @NonNull
  public final CustomImageView poster;

  @NonNull
  public final TextView name;

  public ActivityPersonBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView list, @NonNull AutoRefreshLayout refresh, @NonNull CustomImageView poster, @NonNull TextView name) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.poster = poster;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the root is not added twice; with attachToParent true it is
    // added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id; list is checked first, so
    // a layout lacking both list and name reports list.
    missingId: {
      id = R.id.list;
      TvRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      AutoRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.poster;
      CustomImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ActivityPersonBinding((LinearLayout) rootView, list, refresh, poster, name);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
