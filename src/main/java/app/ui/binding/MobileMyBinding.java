/*
 * Binds the fragment_mobile_my layout to typed fields: account and user card, plan, expiry and
 * status texts, a favourites preview list, and row containers such as downloads, referral and
 * upgrade. inflate inflates the tree detached and optionally adds it to the parent. It then
 * resolves twenty-eight required children in a fixed order and stops at the first absent one.
 * Twenty-four of them, with the root, become constructor arguments. content, profile_panel, scroll
 * and title must also be present, but they are checked for presence only and not kept in fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MobileMyBinding implements ViewBinding {
  /**
   * Outermost LinearLayout; getRoot returns it, and the cast in inflate requires the layout's top
   * view to be this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout account;

  @NonNull
  public final LinearLayout downloads;

  /**
   * A RecyclerView, so the caller must set an adapter and layout manager before it shows any
   * items.
   */
  @NonNull
  public final RecyclerView favoritePreview;

  @NonNull
  public final LinearLayout favoriteSection;

  @NonNull
  public final LinearLayout favorites;

  /**
   * Bound from the header ID; it is a LinearLayout distinct from the root.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout iptv;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout planDetails;

  @NonNull
  public final TextView premiumMessage;

  @NonNull
  public final ImageView profileArrow;

  @NonNull
  public final LinearLayout referral;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnid;

  @NonNull
  public final LinearLayout unidRow;

  @NonNull
  public final LinearLayout upgrade;

  /**
   * The only FrameLayout field, bound from user_card, which is the last ID looked up in inflate.
   */
  @NonNull
  public final FrameLayout userCard;

  /**
   * Parameters follow the field order, so each argument must go in its matching position. Swapping
   * two of the same type, such as tvPlan and tvExpiry or scan and search, still compiles but binds
   * the wrong views.
   */
  public MobileMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout account,
      @NonNull LinearLayout downloads, @NonNull RecyclerView favoritePreview,
      @NonNull LinearLayout favoriteSection, @NonNull LinearLayout favorites,
      @NonNull LinearLayout header, @NonNull LinearLayout iptv, @NonNull ImageView ivProfile,
      @NonNull ImageView menu, @NonNull LinearLayout planDetails,
      @NonNull TextView premiumMessage, @NonNull ImageView profileArrow,
      @NonNull LinearLayout referral, @NonNull ImageView scan, @NonNull ImageView search,
      @NonNull TextView subscription, @NonNull TextView tvExpiry, @NonNull TextView tvPlan,
      @NonNull TextView tvProfileName, @NonNull TextView tvStatus, @NonNull TextView tvUnid,
      @NonNull LinearLayout unidRow, @NonNull LinearLayout upgrade,
      @NonNull FrameLayout userCard) {
    this.rootView = rootView;
    this.account = account;
    this.downloads = downloads;
    this.favoritePreview = favoritePreview;
    this.favoriteSection = favoriteSection;
    this.favorites = favorites;
    this.header = header;
    this.iptv = iptv;
    this.ivProfile = ivProfile;
    this.menu = menu;
    this.planDetails = planDetails;
    this.premiumMessage = premiumMessage;
    this.profileArrow = profileArrow;
    this.referral = referral;
    this.scan = scan;
    this.search = search;
    this.subscription = subscription;
    this.tvExpiry = tvExpiry;
    this.tvPlan = tvPlan;
    this.tvProfileName = tvProfileName;
    this.tvStatus = tvStatus;
    this.tvUnid = tvUnid;
    this.unidRow = unidRow;
    this.upgrade = upgrade;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; the optional add
    // below is the sole attach step.
    View rootView = inflater.inflate(org.drive_hunter.R.layout.fragment_mobile_my, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent: account is checked
      // first, user_card last.
      id = org.drive_hunter.R.id.account;
      LinearLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      // This ID comes from the xyz.dortavo.view resource package, not the app's own package. The
      // layout must use that same ID for the lookup to succeed.
      id = xyz.dortavo.view.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.downloads;
      LinearLayout downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this ID that is not a RecyclerView throws a
      // ClassCastException at this assignment. That happens instead of taking the missing-ID path,
      // and the same holds for every typed lookup here.
      id = org.drive_hunter.R.id.favorite_preview;
      RecyclerView favoritePreview = ViewBindings.findChildViewById(rootView, id);
      if (favoritePreview == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.favorite_section;
      LinearLayout favoriteSection = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSection == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.favorites;
      LinearLayout favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.iptv;
      LinearLayout iptv = ViewBindings.findChildViewById(rootView, id);
      if (iptv == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.plan_details;
      LinearLayout planDetails = ViewBindings.findChildViewById(rootView, id);
      if (planDetails == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.premium_message;
      TextView premiumMessage = ViewBindings.findChildViewById(rootView, id);
      if (premiumMessage == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.profile_arrow;
      ImageView profileArrow = ViewBindings.findChildViewById(rootView, id);
      if (profileArrow == null) {
        break missingId;
      }

      // Only presence is checked: a layout without profile_panel still makes inflate throw, even
      // though the binding keeps no field for it.
      id = org.drive_hunter.R.id.profile_panel;
      LinearLayout profilePanel = ViewBindings.findChildViewById(rootView, id);
      if (profilePanel == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.referral;
      LinearLayout referral = ViewBindings.findChildViewById(rootView, id);
      if (referral == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      // Must resolve to a ScrollView to pass the assignment, yet, like profile_panel, it is not
      // passed to the constructor.
      id = org.drive_hunter.R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.subscription;
      TextView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      // This ID is also taken from the xyz.dortavo.view resource package.
      id = xyz.dortavo.view.R.id.title;
      // Like content, title is required to exist but is not stored in the binding.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_expiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_unid;
      TextView tvUnid = ViewBindings.findChildViewById(rootView, id);
      if (tvUnid == null) {
        break missingId;
      }

      // unid_row is a container distinct from tv_unid, and both must exist.
      id = org.drive_hunter.R.id.unid_row;
      LinearLayout unidRow = ViewBindings.findChildViewById(rootView, id);
      if (unidRow == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.upgrade;
      LinearLayout upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.user_card;
      FrameLayout userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout. All twenty-four children are
      // non-null here, because each null was turned into a break above.
      return new MobileMyBinding((LinearLayout) rootView, account, downloads, favoritePreview,
          favoriteSection, favorites, header, iptv, ivProfile, menu, planDetails, premiumMessage,
          profileArrow, referral, scan, search, subscription, tvExpiry, tvPlan, tvProfileName,
          tvStatus, tvUnid, unidRow, upgrade, userCard);
    }
    // If tv_status were absent while every earlier view exists, id still holds tv_status's ID
    // here. The thrown message then ends with that ID's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
