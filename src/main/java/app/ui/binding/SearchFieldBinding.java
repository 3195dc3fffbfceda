/*
 * Binds the search field layout, a LinearLayout with an EditText query, a clear button and its
 * icon, and a divider with a gap beside it. Unlike the sibling bindings, lookup is split out:
 * inflate creates and optionally attaches the layout, then calls bind. bind can also wrap a view
 * tree inflated elsewhere. It checks six IDs in order and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The clear control is the FrameLayout container, with clearIcon as a separate child reference.
   */
  @NonNull
  public final FrameLayout clearButton;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Typed as plain View, so any view class may carry the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Space dividerGap;

  @NonNull
  public final EditText query;

  public SearchFieldBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clearButton,
      @NonNull ImageView clearIcon, @NonNull View divider, @NonNull Space dividerGap,
      @NonNull EditText query) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.clearIcon = clearIcon;
    this.divider = divider;
    this.dividerGap = dividerGap;
    this.query = query;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is this LinearLayout, which bind then requires as its
    // root type.
    View root = inflater.inflate(R.layout.layout_mobile_search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already contain all six IDs and be a LinearLayout, or bind throws
   * NullPointerException or ClassCastException respectively. Nothing is inflated here.
   */
  public static SearchFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      FrameLayout clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_gap;
      Space dividerGap = ViewBindings.findChildViewById(rootView, id);
      if (dividerGap == null) {
        break missingId;
      }

      // icon comes from xyz.dortavo.view resources; it must exist but is not stored in the binding.
      id = xyz.dortavo.view.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      return new SearchFieldBinding((LinearLayout) rootView, clearButton, clearIcon, divider,
          dividerGap, query);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
