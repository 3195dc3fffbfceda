/*
 * Wraps an inflated recycler layout and holds its LinearLayout root, a RecyclerView, a loading
 * view and two text views. inflate creates and optionally attaches the tree, then calls bind,
 * which resolves the four children in order. bind returns a complete instance or throws, naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of recycler that the callers use.
 */
public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a plain View, so the layout may use any view class under loading_view.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed TextView, so the view under close_button must be a TextView or a subclass.
   */
  @NonNull
  public final TextView closeButton;

  public RecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View loadingView, @NonNull TextView titleText, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout's own root; attaching
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so when a lookup fails and breaks out, id holds the
    // missing view's id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same loading_view id appears in PlayerActivityBinding, but this search is limited to
      // rootView's subtree.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root of recycler must be a
      // LinearLayout for this cast to succeed.
      return new RecyclerBinding((LinearLayout) rootView, recyclerView, loadingView, titleText, closeButton);
    }
    // Converts the failing id to its resource name so the NullPointerException message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
