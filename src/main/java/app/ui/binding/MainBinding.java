/*
 * Gives typed access to the 35 child views of the main layout plus its FrameLayout root. Both
 * inflate forms create the view tree and pass it to bind, which looks up every child id in a fixed
 * order and builds the binding only when all of them are found. The first id not found is reported
 * by resource name in a NullPointerException. The constructor takes views that were already found
 * and checks nothing, so bind is the path that guarantees the fields are present.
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

/**
 * Holds the views of main that the callers use.
 */
public final class MainBinding implements ViewBinding {
  /**
   * Top element of main. bind casts it to FrameLayout, so a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * First of ten LinearLayout rows, llHome through llIptv, which bind looks up first and in this
   * same declaration order.
   */
  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSubscription;

  @NonNull
  public final LinearLayout llMyList;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llIptv;

  /**
   * From here the fields come mostly as TextView and ImageView pairs. tvUser is the one text field
   * without a matching ImageView field.
   */
  @NonNull
  public final TextView tvHome;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvIptv;

  @NonNull
  public final ImageView ivIptv;

  @NonNull
  public final TextView tvMyList;

  @NonNull
  public final ImageView ivMyList;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as a plain View, so a view of any class with id notification_dot passes its lookup
   * without a cast failure.
   */
  @NonNull
  public final View notificationDot;

  /**
   * Must be a FrameLayout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final ImageView ivSubscription;

  @NonNull
  public final LinearLayout sidebar;

  /**
   * Plain View like notificationDot, and the last id bind checks, so a missing background is
   * reported only after all 34 other lookups succeed.
   */
  @NonNull
  public final View background;

  /**
   * Stores the arguments as given, with no null or type checks. Code that builds the binding
   * directly must supply all 36 views that bind would otherwise find.
   */
  public MainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llHome, @NonNull LinearLayout llUser, @NonNull LinearLayout llSetting, @NonNull LinearLayout llDownload, @NonNull LinearLayout llHistory, @NonNull LinearLayout llSearch, @NonNull LinearLayout llSubscription, @NonNull LinearLayout llMyList, @NonNull LinearLayout llNotification, @NonNull LinearLayout llIptv, @NonNull TextView tvHome, @NonNull ImageView ivHome, @NonNull TextView tvUser, @NonNull TextView tvDownload, @NonNull ImageView ivDownload, @NonNull TextView tvSetting, @NonNull ImageView ivSetting, @NonNull TextView tvIptv, @NonNull ImageView ivIptv, @NonNull TextView tvMyList, @NonNull ImageView ivMyList, @NonNull TextView tvHistory, @NonNull ImageView ivHistory, @NonNull TextView tvNotification, @NonNull ImageView ivNotification, @NonNull ImageView logo, @NonNull ImageView avatar, @NonNull View notificationDot, @NonNull FrameLayout contentFrame, @NonNull TextView tvSearch, @NonNull ImageView ivSearch, @NonNull TextView tvSubscription, @NonNull ImageView ivSubscription, @NonNull LinearLayout sidebar, @NonNull View background) {
    this.rootView = rootView;
    this.llHome = llHome;
    this.llUser = llUser;
    this.llSetting = llSetting;
    this.llDownload = llDownload;
    this.llHistory = llHistory;
    this.llSearch = llSearch;
    this.llSubscription = llSubscription;
    this.llMyList = llMyList;
    this.llNotification = llNotification;
    this.llIptv = llIptv;
    this.tvHome = tvHome;
    this.ivHome = ivHome;
    this.tvUser = tvUser;
    this.tvDownload = tvDownload;
    this.ivDownload = ivDownload;
    this.tvSetting = tvSetting;
    this.ivSetting = ivSetting;
    this.tvIptv = tvIptv;
    this.ivIptv = ivIptv;
    this.tvMyList = tvMyList;
    this.ivMyList = ivMyList;
    this.tvHistory = tvHistory;
    this.ivHistory = ivHistory;
    this.tvNotification = tvNotification;
    this.ivNotification = ivNotification;
    this.logo = logo;
    this.avatar = avatar;
    this.notificationDot = notificationDot;
    this.contentFrame = contentFrame;
    this.tvSearch = tvSearch;
    this.ivSearch = ivSearch;
    this.tvSubscription = tvSubscription;
    this.ivSubscription = ivSubscription;
    this.sidebar = sidebar;
    this.background = background;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root typed without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root then gets no layout parameters from
    // a container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns main's own root rather than parent,
    // which bind needs to search and cast.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the root stays in parent even if bind later throws. A
      // true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup breaks out, this is the id reported,
    // so the message names the first view that is missing.
    int id;
    // Each failed lookup breaks to the code after this labeled block, while a complete run returns
    // from inside it, so the throw is reached only on failure.
    missingId: {
      // Lookups follow the field declaration order exactly, 35 in all, so a missing view's
      // position among the fields tells how many lookups ran before it.
      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_subscription;
      LinearLayout llSubscription = ViewBindings.findChildViewById(rootView, id);
      if (llSubscription == null) {
        break missingId;
      }

      id = R.id.ll_my_list;
      LinearLayout llMyList = ViewBindings.findChildViewById(rootView, id);
      if (llMyList == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_iptv;
      LinearLayout llIptv = ViewBindings.findChildViewById(rootView, id);
      if (llIptv == null) {
        break missingId;
      }

      // The text and icon lookups follow the ten rows: home, user, download, setting, iptv, my
      // list, history, then notification.
      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.iv_home;
      // If iv_home is absent, the eleven earlier lookups succeed and id holds R.id.iv_home at the
      // break, so the message names iv_home. Later ids such as logo are never looked up.
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_iptv;
      TextView tvIptv = ViewBindings.findChildViewById(rootView, id);
      if (tvIptv == null) {
        break missingId;
      }

      id = R.id.iv_iptv;
      ImageView ivIptv = ViewBindings.findChildViewById(rootView, id);
      if (ivIptv == null) {
        break missingId;
      }

      id = R.id.tv_my_list;
      TextView tvMyList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyList == null) {
        break missingId;
      }

      id = R.id.iv_my_list;
      ImageView ivMyList = ViewBindings.findChildViewById(rootView, id);
      if (ivMyList == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      View notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The search and subscription texts and icons are checked after content_frame, well after
      // their rows llSearch and llSubscription.
      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.iv_subscription;
      ImageView ivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.sidebar;
      LinearLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The cast of rootView to FrameLayout comes last,
      // so a wrong root class shows up only when every child was found.
      return new MainBinding((FrameLayout) rootView, llHome, llUser, llSetting, llDownload, llHistory, llSearch, llSubscription, llMyList, llNotification, llIptv, tvHome, ivHome, tvUser, tvDownload, ivDownload, tvSetting, ivSetting, tvIptv, ivIptv, tvMyList, ivMyList, tvHistory, ivHistory, tvNotification, ivNotification, logo, avatar, notificationDot, contentFrame, tvSearch, ivSearch, tvSubscription, ivSubscription, sidebar, background);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
