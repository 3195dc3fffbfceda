/*
 * Wraps the databinding_activity_dashboard layout: it inflates the layout, looks up each required
 * child by id and keeps typed references to them. Both inflate overloads end in bind. bind checks
 * the ids one by one, in the order the fields are declared. The first missing view stops the
 * lookup and throws, so a binding is only ever built with all 31 child views present. Callers then
 * reach the views through the public final fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.ThreeDotIndicatorView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of databinding_activity_dashboard that the callers use.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind. The layout's top-level element must therefore
   * be a LinearLayout, or bind throws ClassCastException before any lookup succeeds.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every field below is non-null when built through bind, since the constructor call is only
   * reached after all lookups succeed.
   */
  @NonNull
  public final TextView userInfoName;

  @NonNull
  public final ImageView userInfoStatus;

  @NonNull
  public final TextView bannerPlayButton;

  @NonNull
  public final RecyclerView dashboardList;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * ThreeDotIndicatorView and the CustomImageView fields below are the app's own view classes. The
   * layout must declare these ids with those classes. findChildViewById's generic result is
   * checked at the assignment in bind, so a view of another class throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final ThreeDotIndicatorView bannerIndicator;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView premiumButton;

  /**
   * Declared as plain View, so any view class under notification_dot satisfies the lookup. The
   * same holds for updateDot and bannerInfo.
   */
  @NonNull
  public final View notificationDot;

  @NonNull
  public final CustomImageView backdropFirst;

  @NonNull
  public final TextView accountButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView notificationButton;

  @NonNull
  public final CustomImageView backdropSecond;

  @NonNull
  public final CustomImageView backdropThird;

  @NonNull
  public final View updateDot;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final View bannerInfo;

  /**
   * The current, prev and next groups follow one pattern: a ConstraintLayout card, two TextViews
   * and a CustomImageView. Their lookups run in the same order in bind.
   */
  @NonNull
  public final ConstraintLayout currentCard;

  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final TextView currentDesc;

  @NonNull
  public final CustomImageView currentPoster;

  @NonNull
  public final ConstraintLayout prevCard;

  @NonNull
  public final TextView prevTitle;

  @NonNull
  public final TextView prevDesc;

  @NonNull
  public final CustomImageView prevPoster;

  @NonNull
  public final ConstraintLayout nextCard;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView nextDesc;

  @NonNull
  public final CustomImageView nextPoster;

  /**
   * Only stores the references and does no checks. Code that calls this directly, rather than
   * through bind, can pass nulls despite the annotations. Argument order must match the field list
   * exactly, because many neighbours share a type: swapping two TextViews compiles and silently
   * binds the wrong view.
   */
  public ActivityDashboardBinding(@NonNull LinearLayout rootView, @NonNull TextView userInfoName, @NonNull ImageView userInfoStatus, @NonNull TextView bannerPlayButton, @NonNull RecyclerView dashboardList, @NonNull LinearLayout bannerContainer, @NonNull ThreeDotIndicatorView bannerIndicator, @NonNull TextView updateButton, @NonNull TextView premiumButton, @NonNull View notificationDot, @NonNull CustomImageView backdropFirst, @NonNull TextView accountButton, @NonNull TextView searchButton, @NonNull TextView settingsButton, @NonNull TextView notificationButton, @NonNull CustomImageView backdropSecond, @NonNull CustomImageView backdropThird, @NonNull View updateDot, @NonNull TextView updateText, @NonNull View bannerInfo, @NonNull ConstraintLayout currentCard, @NonNull TextView currentTitle, @NonNull TextView currentDesc, @NonNull CustomImageView currentPoster, @NonNull ConstraintLayout prevCard, @NonNull TextView prevTitle, @NonNull TextView prevDesc, @NonNull CustomImageView prevPoster, @NonNull ConstraintLayout nextCard, @NonNull TextView nextTitle, @NonNull TextView nextDesc, @NonNull CustomImageView nextPoster) {
    this.rootView = rootView;
    this.userInfoName = userInfoName;
    this.userInfoStatus = userInfoStatus;
    this.bannerPlayButton = bannerPlayButton;
    this.dashboardList = dashboardList;
    this.bannerContainer = bannerContainer;
    this.bannerIndicator = bannerIndicator;
    this.updateButton = updateButton;
    this.premiumButton = premiumButton;
    this.notificationDot = notificationDot;
    this.backdropFirst = backdropFirst;
    this.accountButton = accountButton;
    this.searchButton = searchButton;
    this.settingsButton = settingsButton;
    this.notificationButton = notificationButton;
    this.backdropSecond = backdropSecond;
    this.backdropThird = backdropThird;
    this.updateDot = updateDot;
    this.updateText = updateText;
    this.bannerInfo = bannerInfo;
    this.currentCard = currentCard;
    this.currentTitle = currentTitle;
    this.currentDesc = currentDesc;
    this.currentPoster = currentPoster;
    this.prevCard = prevCard;
    this.prevTitle = prevTitle;
    this.prevDesc = prevDesc;
    this.prevPoster = prevPoster;
    this.nextCard = nextCard;
    this.nextTitle = nextTitle;
    this.nextDesc = nextDesc;
    this.nextPoster = nextPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrower LinearLayout type allowed by ViewBinding.getRoot, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and are
    // dropped by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the root gets layout params from the
    // parent without being attached. Attaching happens explicitly below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.databinding_activity_dashboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the labeled block it names the
    // view that was missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, skipping all
    // later lookups and the constructor.
    missingId: {
      id = R.id.user_info_name;
      // Lookup order is the same as the field order; the first id that finds nothing wins the
      // error. For example, if only update_button is absent, the first six lookups succeed and id
      // holds R.id.update_button at the break.
      TextView userInfoName = ViewBindings.findChildViewById(rootView, id);
      if (userInfoName == null) {
        break missingId;
      }

      id = R.id.user_info_status;
      ImageView userInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (userInfoStatus == null) {
        break missingId;
      }

      id = R.id.banner_play_button;
      TextView bannerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlayButton == null) {
        break missingId;
      }

      id = R.id.dashboard_list;
      // The list is only bound here; its adapter and layout manager are left to the caller.
      RecyclerView dashboardList = ViewBindings.findChildViewById(rootView, id);
      if (dashboardList == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      ThreeDotIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.update_button;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      TextView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      View notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.backdrop_first;
      CustomImageView backdropFirst = ViewBindings.findChildViewById(rootView, id);
      if (backdropFirst == null) {
        break missingId;
      }

      id = R.id.account_button;
      TextView accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.notification_button;
      TextView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.backdrop_second;
      CustomImageView backdropSecond = ViewBindings.findChildViewById(rootView, id);
      if (backdropSecond == null) {
        break missingId;
      }

      id = R.id.backdrop_third;
      CustomImageView backdropThird = ViewBindings.findChildViewById(rootView, id);
      if (backdropThird == null) {
        break missingId;
      }

      id = R.id.update_dot;
      View updateDot = ViewBindings.findChildViewById(rootView, id);
      if (updateDot == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.banner_info;
      View bannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfo == null) {
        break missingId;
      }

      id = R.id.current_card;
      ConstraintLayout currentCard = ViewBindings.findChildViewById(rootView, id);
      if (currentCard == null) {
        break missingId;
      }

      id = R.id.current_title;
      TextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.current_desc;
      TextView currentDesc = ViewBindings.findChildViewById(rootView, id);
      if (currentDesc == null) {
        break missingId;
      }

      id = R.id.current_poster;
      CustomImageView currentPoster = ViewBindings.findChildViewById(rootView, id);
      if (currentPoster == null) {
        break missingId;
      }

      id = R.id.prev_card;
      ConstraintLayout prevCard = ViewBindings.findChildViewById(rootView, id);
      if (prevCard == null) {
        break missingId;
      }

      id = R.id.prev_title;
      TextView prevTitle = ViewBindings.findChildViewById(rootView, id);
      if (prevTitle == null) {
        break missingId;
      }

      id = R.id.prev_desc;
      TextView prevDesc = ViewBindings.findChildViewById(rootView, id);
      if (prevDesc == null) {
        break missingId;
      }

      id = R.id.prev_poster;
      CustomImageView prevPoster = ViewBindings.findChildViewById(rootView, id);
      if (prevPoster == null) {
        break missingId;
      }

      id = R.id.next_card;
      ConstraintLayout nextCard = ViewBindings.findChildViewById(rootView, id);
      if (nextCard == null) {
        break missingId;
      }

      id = R.id.next_title;
      TextView nextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.next_desc;
      TextView nextDesc = ViewBindings.findChildViewById(rootView, id);
      if (nextDesc == null) {
        break missingId;
      }

      id = R.id.next_poster;
      CustomImageView nextPoster = ViewBindings.findChildViewById(rootView, id);
      if (nextPoster == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view. The argument order must track the
      // constructor's parameter order.
      return new ActivityDashboardBinding((LinearLayout) rootView, userInfoName, userInfoStatus, bannerPlayButton, dashboardList, bannerContainer, bannerIndicator, updateButton, premiumButton, notificationDot, backdropFirst, accountButton, searchButton, settingsButton, notificationButton, backdropSecond, backdropThird, updateDot, updateText, bannerInfo, currentCard, currentTitle, currentDesc, currentPoster, prevCard, prevTitle, prevDesc, prevPoster, nextCard, nextTitle, nextDesc, nextPoster);
    }
    // getResourceName gives the full name, in the form package:id/entry, so the message names the
    // exact missing id (for example, ending in id/update_button). An id absent from the resources
    // would make getResourceName itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never hold a partly bound
    // dashboard.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
