/*
 * Wraps the layout_channels_left layout, whose root is itself a TvRecyclerView, so no child
 * lookups are done. inflate casts the inflated root and passes it twice to the constructor, making
 * rootView, root and recyclerView one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutChannelsLeftBinding implements ViewBinding {
  @NonNull
  public final TvRecyclerView rootView;

  @NonNull
  public final TvRecyclerView root;

  @NonNull
  public final TvRecyclerView recyclerView;

  public LayoutChannelsLeftBinding(@NonNull TvRecyclerView rootView,
      @NonNull TvRecyclerView recyclerView) {
    this.rootView = rootView;
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelsLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_channels_left, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A null root stops here with a NullPointerException whose message is the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout's root element is a TvRecyclerView; any other type throws
    // ClassCastException.
    TvRecyclerView recyclerView = (TvRecyclerView) rootView;

    return new LayoutChannelsLeftBinding(recyclerView, recyclerView);
  }
}
