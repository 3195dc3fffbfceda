/*
 * Inflates activity_mobile_main, a LinearLayout screen with a bottom bar, a FrameLayout content
 * container and a notification badge. It also holds five sets of tab layout, icon and label for
 * game, home, live, my and notification. inflate checks eighteen IDs in a fixed order, keeps
 * seventeen of the views, and throws on the first ID that is missing; the bar is checked but not
 * stored. The fields are final, so a binding always refers to the views found during that single
 * inflate call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class MobileMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The FrameLayout found through the library's container ID; it is the only field whose ID does
   * not come from the app's R.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconGame;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconLive;

  @NonNull
  public final ImageView iconMy;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final TextView labelGame;

  @NonNull
  public final TextView labelHome;

  @NonNull
  public final TextView labelLive;

  @NonNull
  public final TextView labelMy;

  @NonNull
  public final TextView labelNotification;

  /**
   * Typed as plain View, so the badge can be a view of any class.
   */
  @NonNull
  public final View notificationBadge;

  /**
   * The five tab layouts line up with the five icon and five label fields, and a shared suffix
   * ties together one tab's three views.
   */
  @NonNull
  public final LinearLayout tabGame;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabLive;

  @NonNull
  public final LinearLayout tabMy;

  @NonNull
  public final LinearLayout tabNotification;

  /**
   * The constructor takes eighteen positional parameters, many of the same type. The ImageView,
   * TextView and LinearLayout groups each follow game, home, live, my, notification order, and a
   * swap within a group compiles but binds the wrong view.
   */
  public MobileMainBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
      @NonNull ImageView iconGame, @NonNull ImageView iconHome, @NonNull ImageView iconLive,
      @NonNull ImageView iconMy, @NonNull ImageView iconNotification, @NonNull TextView labelGame,
      @NonNull TextView labelHome, @NonNull TextView labelLive, @NonNull TextView labelMy,
      @NonNull TextView labelNotification, @NonNull View notificationBadge,
      @NonNull LinearLayout tabGame, @NonNull LinearLayout tabHome, @NonNull LinearLayout tabLive,
      @NonNull LinearLayout tabMy, @NonNull LinearLayout tabNotification) {
    this.root = root;
    this.container = container;
    this.iconGame = iconGame;
    this.iconHome = iconHome;
    this.iconLive = iconLive;
    this.iconMy = iconMy;
    this.iconNotification = iconNotification;
    this.labelGame = labelGame;
    this.labelHome = labelHome;
    this.labelLive = labelLive;
    this.labelMy = labelMy;
    this.labelNotification = labelNotification;
    this.notificationBadge = notificationBadge;
    this.tabGame = tabGame;
    this.tabHome = tabHome;
    this.tabLive = tabLive;
    this.tabMy = tabMy;
    this.tabNotification = tabNotification;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MobileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params; the screen is added to parent
    // just when attachToParent is true, and that case needs a non-null parent.
    View rootView = inflater.inflate(R.layout.activity_mobile_main, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The bottom bar is only required to be present; it is not kept.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // This ID comes from the xyz.dortavo.view resources, not the app's R, so the layout must use
      // that library's container ID.
      id = xyz.dortavo.view.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The icon, label and tab lookups below each run in game, home, live, my, notification
      // order, so the first absent ID in that sequence is the one reported.
      id = R.id.icon_game;
      ImageView iconGame = ViewBindings.findChildViewById(rootView, id);
      if (iconGame == null) {
        break missingId;
      }

      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.icon_live;
      ImageView iconLive = ViewBindings.findChildViewById(rootView, id);
      if (iconLive == null) {
        break missingId;
      }

      id = R.id.icon_my;
      ImageView iconMy = ViewBindings.findChildViewById(rootView, id);
      if (iconMy == null) {
        break missingId;
      }

      id = R.id.icon_notification;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.label_game;
      TextView labelGame = ViewBindings.findChildViewById(rootView, id);
      if (labelGame == null) {
        break missingId;
      }

      id = R.id.label_home;
      TextView labelHome = ViewBindings.findChildViewById(rootView, id);
      if (labelHome == null) {
        break missingId;
      }

      id = R.id.label_live;
      TextView labelLive = ViewBindings.findChildViewById(rootView, id);
      if (labelLive == null) {
        break missingId;
      }

      id = R.id.label_my;
      TextView labelMy = ViewBindings.findChildViewById(rootView, id);
      if (labelMy == null) {
        break missingId;
      }

      id = R.id.label_notification;
      TextView labelNotification = ViewBindings.findChildViewById(rootView, id);
      if (labelNotification == null) {
        break missingId;
      }

      id = R.id.notification_badge;
      // Because the type is plain View, this lookup can fail only when the ID is absent, never
      // because of the view's class.
      View notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.tab_game;
      LinearLayout tabGame = ViewBindings.findChildViewById(rootView, id);
      if (tabGame == null) {
        break missingId;
      }

      id = R.id.tab_home;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_live;
      LinearLayout tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_my;
      LinearLayout tabMy = ViewBindings.findChildViewById(rootView, id);
      if (tabMy == null) {
        break missingId;
      }

      id = R.id.tab_notification;
      LinearLayout tabNotification = ViewBindings.findChildViewById(rootView, id);
      if (tabNotification == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; rootView is cast to LinearLayout here, and
      // bottomBar is dropped.
      return new MobileMainBinding((LinearLayout) rootView, container, iconGame, iconHome, iconLive,
          iconMy, iconNotification, labelGame, labelHome, labelLive, labelMy, labelNotification,
          notificationBadge, tabGame, tabHome, tabLive, tabMy, tabNotification);
    }
    // If only tab_my is missing, for example, sixteen lookups succeed before it and the message
    // names tab_my's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
