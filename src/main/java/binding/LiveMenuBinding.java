/*
 * Wraps the live_menu layout: inflate creates the tree, bind resolves eighteen child views by id,
 * and the constructor stores them with the LinearLayout root. bind walks the ids in the order the
 * fields are declared and leaves its labeled block at the first lookup that returns null,
 * reporting that id in a NullPointerException. It builds the holder only when all eighteen exist.
 * Nothing is cached between calls, so each bind does its own lookups on the tree it is given.
 */
package binding;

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
 * Holds the views of live_menu that the callers use.
 */
public final class LiveMenuBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, after its cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final TextView channelsLabel;

  /**
   * Typed as LinearLayout, like extraContainer and menuPanel, so callers get LinearLayout methods
   * without a cast; the fields typed as plain View expose only the View API.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View menuIndicator;

  @NonNull
  public final View channelsIndicator;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView channelsIcon;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final View menuTab;

  @NonNull
  public final TextView menuTabText;

  @NonNull
  public final ImageView menuTabIcon;

  @NonNull
  public final TextView channelsTabText;

  @NonNull
  public final ImageView channelsTabIcon;

  @NonNull
  public final LinearLayout menuPanel;

  @NonNull
  public final View channelsTab;

  @NonNull
  public final View focusTarget;

  @NonNull
  public final View focusView;

  /**
   * All nineteen arguments are positional: seven are plain View, and four each are TextView,
   * ImageView and LinearLayout. Reordering two arguments of the same type compiles but binds the
   * wrong views, so the call in bind must keep exactly this order.
   */
  public LiveMenuBinding(@NonNull LinearLayout rootView, @NonNull View container, @NonNull TextView menuLabel, @NonNull TextView channelsLabel, @NonNull LinearLayout contentContainer, @NonNull View menuIndicator, @NonNull View channelsIndicator, @NonNull ImageView menuIcon, @NonNull ImageView channelsIcon, @NonNull LinearLayout extraContainer, @NonNull View menuTab, @NonNull TextView menuTabText, @NonNull ImageView menuTabIcon, @NonNull TextView channelsTabText, @NonNull ImageView channelsTabIcon, @NonNull LinearLayout menuPanel, @NonNull View channelsTab, @NonNull View focusTarget, @NonNull View focusView) {
    this.rootView = rootView;
    this.container = container;
    this.menuLabel = menuLabel;
    this.channelsLabel = channelsLabel;
    this.contentContainer = contentContainer;
    this.menuIndicator = menuIndicator;
    this.channelsIndicator = channelsIndicator;
    this.menuIcon = menuIcon;
    this.channelsIcon = channelsIcon;
    this.extraContainer = extraContainer;
    this.menuTab = menuTab;
    this.menuTabText = menuTabText;
    this.menuTabIcon = menuTabIcon;
    this.channelsTabText = channelsTabText;
    this.channelsTabIcon = channelsTabIcon;
    this.menuPanel = menuPanel;
    this.channelsTab = channelsTab;
    this.focusTarget = focusTarget;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root keeps no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because true would make the inflater
    // return the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.live_menu, parent, false);
    // parent must be non-null whenever attachToParent is true. addView runs before bind, so if a
    // child is missing the inflated tree is already attached when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMenuBinding bind(@NonNull View rootView) {
    int id;
    // The block either returns a holder or is left by break with id holding the id that was not
    // found; the code after it runs only on that failure path. The label and the String declared
    // later share a name but live in separate namespaces.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = R.id.channels_label;
      TextView channelsLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelsLabel == null) {
        break missingId;
      }

      id = R.id.content_container;
      // findChildViewById is generic in its return type, so this assignment also casts; a view
      // with this id that is not a LinearLayout throws ClassCastException here instead of taking
      // the missing-view path.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.menu_indicator;
      View menuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (menuIndicator == null) {
        break missingId;
      }

      id = R.id.channels_indicator;
      View channelsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelsIndicator == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.channels_icon;
      ImageView channelsIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelsIcon == null) {
        break missingId;
      }

      id = R.id.extra_container;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.menu_tab;
      View menuTab = ViewBindings.findChildViewById(rootView, id);
      if (menuTab == null) {
        break missingId;
      }

      id = R.id.menu_tab_text;
      TextView menuTabText = ViewBindings.findChildViewById(rootView, id);
      if (menuTabText == null) {
        break missingId;
      }

      id = R.id.menu_tab_icon;
      ImageView menuTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuTabIcon == null) {
        break missingId;
      }

      id = R.id.channels_tab_text;
      TextView channelsTabText = ViewBindings.findChildViewById(rootView, id);
      if (channelsTabText == null) {
        break missingId;
      }

      id = R.id.channels_tab_icon;
      ImageView channelsTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelsTabIcon == null) {
        break missingId;
      }

      id = R.id.menu_panel;
      LinearLayout menuPanel = ViewBindings.findChildViewById(rootView, id);
      if (menuPanel == null) {
        break missingId;
      }

      id = R.id.channels_tab;
      View channelsTab = ViewBindings.findChildViewById(rootView, id);
      if (channelsTab == null) {
        break missingId;
      }

      id = R.id.focus_target;
      View focusTarget = ViewBindings.findChildViewById(rootView, id);
      if (focusTarget == null) {
        break missingId;
      }

      id = R.id.focus_view;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new LiveMenuBinding((LinearLayout) rootView, container, menuLabel, channelsLabel, contentContainer, menuIndicator, channelsIndicator, menuIcon, channelsIcon, extraContainer, menuTab, menuTabText, menuTabIcon, channelsTabText, channelsTabIcon, menuPanel, channelsTab, focusTarget, focusView);
    }
    // Example: with menu_tab absent, the first nine lookups succeed and the tenth returns null.
    // The message is the prefix followed by the full package:type/entry resource name, which ends
    // in id/menu_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
