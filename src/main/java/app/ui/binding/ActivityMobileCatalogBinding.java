/*
 * Binds the views of the activity_mobile_catalog layout to typed final fields, so callers reach
 * them without their own lookups. The static inflate builds the view tree and optionally attaches
 * it to a parent. It then looks up each required id in a fixed order, and the first id that is
 * absent ends the lookups and becomes the message of a NullPointerException. Only a full set of
 * found views reaches the constructor, and getRoot hands back the top-level FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

public final class ActivityMobileCatalogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView under a second name; both are set from the one constructor argument.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView emptyArtwork;

  @NonNull
  public final TextView filter;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given without checking them; inflate guarantees that each argument is
   * non-null before calling this.
   */
  public ActivityMobileCatalogBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView empty, @NonNull ImageView emptyArtwork, @NonNull TextView filter,
      @NonNull FrameLayout header, @NonNull RecyclerView items,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.back = back;
    this.empty = empty;
    this.emptyArtwork = emptyArtwork;
    this.filter = filter;
    this.header = header;
    this.items = items;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityMobileCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while leaving the attach decision to the next step. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_mobile_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaving the block early means the view with this id was not found.
    int id;
    // id always holds the last id tried, so after a break it names exactly the missing view. For
    // example, a layout lacking R.id.filter breaks after three successful lookups with id equal to
    // R.id.filter.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(root, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(root, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_artwork;
      ImageView emptyArtwork = ViewBindings.findChildViewById(root, id);
      if (emptyArtwork == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(root, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(root, id);
      if (items == null) {
        break missingId;
      }

      // query and tabs keep no field here, but a missing one still stops the build with the
      // exception.
      id = R.id.query;
      EditText query = ViewBindings.findChildViewById(root, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(root, id);
      if (tabs == null) {
        break missingId;
      }

      // title is resolved through the view library's R class rather than the app's, so the layout
      // must use that library id.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException.
      return new ActivityMobileCatalogBinding((FrameLayout) root, back, empty, emptyArtwork,
          filter, header, items, refreshLayout, title);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which the message carries.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
