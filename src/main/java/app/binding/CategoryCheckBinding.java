/*
 * Binds the category_check layout. inflate creates the view tree, bind finds a name text, a check
 * image and four nested LinearLayouts by ID, and the constructor keeps them beside the
 * LinearLayout root. Lookups run in a fixed order and stop at the first missing ID, which a
 * NullPointerException reports.
 */
package app.binding;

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

/**
 * Holds the views of category_check that the callers use.
 */
public final class CategoryCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivCheck;

  /**
   * info_layout, content_layout, collapsed_layout and epg_layout are typed as LinearLayout, so in
   * the layout each must be one for its assignment in bind to succeed without a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout collapsedLayout;

  @NonNull
  public final LinearLayout epgLayout;

  public CategoryCheckBinding(@NonNull LinearLayout root, @NonNull TextView tvName, @NonNull ImageView ivCheck, @NonNull LinearLayout infoLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout collapsedLayout, @NonNull LinearLayout epgLayout) {
    this.root = root;
    this.tvName = tvName;
    this.ivCheck = ivCheck;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.collapsedLayout = collapsedLayout;
    this.epgLayout = epgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added with addView if asked, so root is the category_check root
    // view in both cases.
    View root = inflater.inflate(R.layout.category_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryCheckBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; the code after the labelled block uses it to name the missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      // A null from findChildViewById means no descendant of rootView carries this ID.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_layout;
      LinearLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.epg_layout;
      LinearLayout epgLayout = ViewBindings.findChildViewById(rootView, id);
      if (epgLayout == null) {
        break missingId;
      }

      // All six children were found here; the root must be a LinearLayout for this cast.
      return new CategoryCheckBinding((LinearLayout) rootView, tvName, ivCheck, infoLayout, contentLayout, collapsedLayout, epgLayout);
    }
    // Converts the failing ID to its resource name, so the message names epg_layout when only that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
