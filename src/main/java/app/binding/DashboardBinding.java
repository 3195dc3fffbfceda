/*
 * Inflates the dashboard layout and binds twenty required children into final fields under a
 * LinearLayout root. Fifteen of them form three parallel groups, current, previous and next, each
 * with a container, backdrop, title, info and description. bind resolves each group in that same
 * five-step order, then the tab container, user name and avatar. The first absent ID ends bind
 * with a NullPointerException naming it, so inflate returns a complete binding or throws.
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
 * Holds the views of dashboard that the callers use.
 */
public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * Held as a plain View, like each backdrop, info and description field. bind accepts any widget
   * class under these IDs, and callers must cast to use more than the View API.
   */
  @NonNull
  public final View bannerOverlay;

  /**
   * The three containers are LinearLayouts. The cast in bind fails if the layout puts another
   * class under current_container, previous_container or next_container.
   */
  @NonNull
  public final LinearLayout currentContainer;

  @NonNull
  public final View currentBackdrop;

  /**
   * Within each group, only the title is typed as TextView; its info and description stay plain
   * Views.
   */
  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final View currentInfo;

  @NonNull
  public final View currentDescription;

  @NonNull
  public final LinearLayout previousContainer;

  @NonNull
  public final View previousBackdrop;

  @NonNull
  public final TextView previousTitle;

  @NonNull
  public final View previousInfo;

  @NonNull
  public final View previousDescription;

  @NonNull
  public final LinearLayout nextContainer;

  @NonNull
  public final View nextBackdrop;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final View nextInfo;

  @NonNull
  public final View nextDescription;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * tvUserName and ivUserAvatar are the last two lookups, so a layout missing both reports only
   * tv_user_name.
   */
  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * The positional call in bind passes ten arguments typed View. Swapping two of them, such as
   * currentInfo and currentDescription, would compile and put each view in the other's field.
   */
  public DashboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerLayout, @NonNull View bannerOverlay, @NonNull LinearLayout currentContainer, @NonNull View currentBackdrop, @NonNull TextView currentTitle, @NonNull View currentInfo, @NonNull View currentDescription, @NonNull LinearLayout previousContainer, @NonNull View previousBackdrop, @NonNull TextView previousTitle, @NonNull View previousInfo, @NonNull View previousDescription, @NonNull LinearLayout nextContainer, @NonNull View nextBackdrop, @NonNull TextView nextTitle, @NonNull View nextInfo, @NonNull View nextDescription, @NonNull LinearLayout tabContainer, @NonNull TextView tvUserName, @NonNull ImageView ivUserAvatar) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerOverlay = bannerOverlay;
    this.currentContainer = currentContainer;
    this.currentBackdrop = currentBackdrop;
    this.currentTitle = currentTitle;
    this.currentInfo = currentInfo;
    this.currentDescription = currentDescription;
    this.previousContainer = previousContainer;
    this.previousBackdrop = previousBackdrop;
    this.previousTitle = previousTitle;
    this.previousInfo = previousInfo;
    this.previousDescription = previousDescription;
    this.nextContainer = nextContainer;
    this.nextBackdrop = nextBackdrop;
    this.nextTitle = nextTitle;
    this.nextInfo = nextInfo;
    this.nextDescription = nextDescription;
    this.tabContainer = tabContainer;
    this.tvUserName = tvUserName;
    this.ivUserAvatar = ivUserAvatar;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, not one of the child
   * containers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no layout params until a caller adds it to a container.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so inflate
    // returns the dashboard root that bind needs.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from a layout that has all twenty IDs below a LinearLayout root,
   * not only on views from the inflate overloads.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single error path after it, while
    // success returns from inside the block.
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_overlay;
      View bannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bannerOverlay == null) {
        break missingId;
      }

      id = R.id.current_container;
      LinearLayout currentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentContainer == null) {
        break missingId;
      }

      // Example: if current_container resolves but current_backdrop does not, bind breaks here and
      // never searches for the previous and next groups.
      id = R.id.current_backdrop;
      View currentBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (currentBackdrop == null) {
        break missingId;
      }

      id = R.id.current_title;
      TextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.current_info;
      View currentInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo == null) {
        break missingId;
      }

      id = R.id.current_description;
      View currentDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentDescription == null) {
        break missingId;
      }

      id = R.id.previous_container;
      LinearLayout previousContainer = ViewBindings.findChildViewById(rootView, id);
      if (previousContainer == null) {
        break missingId;
      }

      id = R.id.previous_backdrop;
      View previousBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (previousBackdrop == null) {
        break missingId;
      }

      id = R.id.previous_title;
      TextView previousTitle = ViewBindings.findChildViewById(rootView, id);
      if (previousTitle == null) {
        break missingId;
      }

      id = R.id.previous_info;
      View previousInfo = ViewBindings.findChildViewById(rootView, id);
      if (previousInfo == null) {
        break missingId;
      }

      id = R.id.previous_description;
      View previousDescription = ViewBindings.findChildViewById(rootView, id);
      if (previousDescription == null) {
        break missingId;
      }

      id = R.id.next_container;
      LinearLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.next_backdrop;
      View nextBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (nextBackdrop == null) {
        break missingId;
      }

      id = R.id.next_title;
      TextView nextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.next_info;
      View nextInfo = ViewBindings.findChildViewById(rootView, id);
      if (nextInfo == null) {
        break missingId;
      }

      id = R.id.next_description;
      View nextDescription = ViewBindings.findChildViewById(rootView, id);
      if (nextDescription == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      return new DashboardBinding((LinearLayout) rootView, bannerLayout, bannerOverlay, currentContainer, currentBackdrop, currentTitle, currentInfo, currentDescription, previousContainer, previousBackdrop, previousTitle, previousInfo, previousDescription, nextContainer, nextBackdrop, nextTitle, nextInfo, nextDescription, tabContainer, tvUserName, ivUserAvatar);
    }
    // id now holds the first ID that resolved to null, and its resource name is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
