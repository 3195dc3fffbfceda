/*
 * Inflates the settings screen and binds its views into one holder of 41 final references: the
 * root, row containers, icons, text fields and a nested title binding. inflate inflates the view
 * detached, optionally attaches it, then walks 55 required ids in a fixed order inside a labeled
 * block, overwriting id before each lookup. The first null lookup leaves the block and throws a
 * NullPointerException naming that id. Only when every lookup succeeds are the 40 kept views
 * passed, in constructor order, to build the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SettingBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; inflate fills it by casting the inflated root to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under check_update, the first id inflate checks; like every field here it is non-null
   * when the holder comes from inflate.
   */
  @NonNull
  public final TextView checkUpdate;

  /**
   * The seven iv fields are each looked up by the matching iv_ id, and all must exist before any
   * holder is built.
   */
  @NonNull
  public final ImageView ivAudioLanguage;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivClearCache;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivParentalLock;

  @NonNull
  public final ImageView ivRefreshChannel;

  @NonNull
  public final ImageView ivSubtitleLanguage;

  /**
   * The ten row containers are typed as ConstraintLayout. A view found under one of these ids that
   * is not a ConstraintLayout fails with ClassCastException at that lookup, not with the
   * missing-view message.
   */
  @NonNull
  public final ConstraintLayout llAudioLanguage;

  @NonNull
  public final ConstraintLayout llCategory;

  @NonNull
  public final ConstraintLayout llClearCache;

  @NonNull
  public final ConstraintLayout llInfo;

  @NonNull
  public final ConstraintLayout llLanguage;

  @NonNull
  public final ConstraintLayout llParentalLock;

  @NonNull
  public final ConstraintLayout llRefreshChannel;

  @NonNull
  public final ConstraintLayout llSetting;

  @NonNull
  public final ConstraintLayout llSubtitleLanguage;

  @NonNull
  public final ConstraintLayout llUpdate;

  /**
   * Nested binding for the included title layout. It is created from the view found under the
   * library's title id rather than holding that view directly.
   */
  @NonNull
  public final TitleLayoutBinding title;

  /**
   * The 20 tv fields come from tv_ ids whose names match the field names; for example,
   * tv_app_version_2 gives tvAppVersion2.
   */
  @NonNull
  public final TextView tvAndroidId;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersion2;

  @NonNull
  public final TextView tvAudioLanguage;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvEthernet;

  /**
   * Bound from tv_imie; the presence-only label checked earlier uses the differently spelled
   * pre_imei, and both ids must exist.
   */
  @NonNull
  public final TextView tvImie;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvParentalLock;

  @NonNull
  public final TextView tvSetting;

  /**
   * Bound from tv_sid as named; the earlier presence-only check is on pre_ssid, a different id.
   */
  @NonNull
  public final TextView tvSid;

  @NonNull
  public final TextView tvSqliteVersion;

  @NonNull
  public final TextView tvSubtitleLanguage;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWifi;

  /**
   * Last id checked in inflate; a missing upload_log still aborts the whole bind after the other
   * 54 lookups succeed.
   */
  @NonNull
  public final TextView uploadLog;

  /**
   * Takes every kept view in a fixed positional order that inflate must mirror exactly. Because
   * many parameters share a type, swapping two TextViews would still compile and bind the wrong
   * views.
   */
  public SettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkUpdate,
      @NonNull ImageView ivAudioLanguage, @NonNull ImageView ivCategory,
      @NonNull ImageView ivClearCache, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivParentalLock, @NonNull ImageView ivRefreshChannel,
      @NonNull ImageView ivSubtitleLanguage, @NonNull ConstraintLayout llAudioLanguage,
      @NonNull ConstraintLayout llCategory, @NonNull ConstraintLayout llClearCache,
      @NonNull ConstraintLayout llInfo, @NonNull ConstraintLayout llLanguage,
      @NonNull ConstraintLayout llParentalLock, @NonNull ConstraintLayout llRefreshChannel,
      @NonNull ConstraintLayout llSetting, @NonNull ConstraintLayout llSubtitleLanguage,
      @NonNull ConstraintLayout llUpdate, @NonNull TitleLayoutBinding title,
      @NonNull TextView tvAndroidId, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersion2, @NonNull TextView tvAudioLanguage,
      @NonNull TextView tvBrand, @NonNull TextView tvCacheSize, @NonNull TextView tvEthernet,
      @NonNull TextView tvImie, @NonNull TextView tvInfo, @NonNull TextView tvIp,
      @NonNull TextView tvLanguage, @NonNull TextView tvLastUpdate, @NonNull TextView tvModel,
      @NonNull TextView tvParentalLock, @NonNull TextView tvSetting, @NonNull TextView tvSid,
      @NonNull TextView tvSqliteVersion, @NonNull TextView tvSubtitleLanguage,
      @NonNull TextView tvUpdate, @NonNull TextView tvWifi, @NonNull TextView uploadLog) {
    // Plain assignment with no null checks; when the holder comes from inflate, non-null is
    // guaranteed because every null lookup was rejected first.
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.ivAudioLanguage = ivAudioLanguage;
    this.ivCategory = ivCategory;
    this.ivClearCache = ivClearCache;
    this.ivLanguage = ivLanguage;
    this.ivParentalLock = ivParentalLock;
    this.ivRefreshChannel = ivRefreshChannel;
    this.ivSubtitleLanguage = ivSubtitleLanguage;
    this.llAudioLanguage = llAudioLanguage;
    this.llCategory = llCategory;
    this.llClearCache = llClearCache;
    this.llInfo = llInfo;
    this.llLanguage = llLanguage;
    this.llParentalLock = llParentalLock;
    this.llRefreshChannel = llRefreshChannel;
    this.llSetting = llSetting;
    this.llSubtitleLanguage = llSubtitleLanguage;
    this.llUpdate = llUpdate;
    // title stores the nested binding object, not a View, so its inner views are reached through
    // it.
    this.title = title;
    this.tvAndroidId = tvAndroidId;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersion2 = tvAppVersion2;
    this.tvAudioLanguage = tvAudioLanguage;
    this.tvBrand = tvBrand;
    this.tvCacheSize = tvCacheSize;
    this.tvEthernet = tvEthernet;
    this.tvImie = tvImie;
    this.tvInfo = tvInfo;
    this.tvIp = tvIp;
    this.tvLanguage = tvLanguage;
    this.tvLastUpdate = tvLastUpdate;
    this.tvModel = tvModel;
    this.tvParentalLock = tvParentalLock;
    this.tvSetting = tvSetting;
    this.tvSid = tvSid;
    this.tvSqliteVersion = tvSqliteVersion;
    this.tvSubtitleLanguage = tvSubtitleLanguage;
    this.tvUpdate = tvUpdate;
    this.tvWifi = tvWifi;
    this.uploadLog = uploadLog;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the full holder or throws a NullPointerException; no partly filled holder is ever
   * returned.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the false flag defers attachment to the explicit addView
    // below, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // addView runs before any id is checked, so parent already contains the root if a later
      // lookup throws.
      parent.addView(rootView);
    }
    // Views that are only checked for presence are looked up but not kept.
    int id;
    missingId: {
      // The order of lookups decides which missing id is reported. For example, if both
      // check_update and upload_log were absent, the message names check_update because the first
      // break exits the block.
      id = R.id.check_update;
      TextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.iv_audio_language;
      ImageView ivAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioLanguage == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_clear_cache;
      ImageView ivClearCache = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCache == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_parental_lock;
      ImageView ivParentalLock = ViewBindings.findChildViewById(rootView, id);
      if (ivParentalLock == null) {
        break missingId;
      }

      id = R.id.iv_refresh_channel;
      ImageView ivRefreshChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshChannel == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_language;
      ImageView ivSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleLanguage == null) {
        break missingId;
      }

      // From here on, results are assigned to ConstraintLayout variables, so each ll_ id must also
      // name a ConstraintLayout.
      id = R.id.ll_audio_language;
      ConstraintLayout llAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llAudioLanguage == null) {
        break missingId;
      }

      id = R.id.ll_category;
      ConstraintLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      ConstraintLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      // ll_info and tv_info are separate required ids; both the row container and its text are
      // kept.
      id = R.id.ll_info;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_language;
      ConstraintLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_parental_lock;
      ConstraintLayout llParentalLock = ViewBindings.findChildViewById(rootView, id);
      if (llParentalLock == null) {
        break missingId;
      }

      id = R.id.ll_refresh_channel;
      ConstraintLayout llRefreshChannel = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshChannel == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      ConstraintLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_language;
      ConstraintLayout llSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.ll_update;
      ConstraintLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      // The twelve pre_ ids, pre_android_id through pre_wifi, are checked for presence only, and
      // each local is dropped when the block ends.
      id = R.id.pre_android_id;
      TextView preAndroidId = ViewBindings.findChildViewById(rootView, id);
      if (preAndroidId == null) {
        break missingId;
      }

      id = R.id.pre_app_version;
      TextView preAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (preAppVersion == null) {
        break missingId;
      }

      id = R.id.pre_app_version_2;
      TextView preAppVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (preAppVersion2 == null) {
        break missingId;
      }

      id = R.id.pre_brand;
      TextView preBrand = ViewBindings.findChildViewById(rootView, id);
      if (preBrand == null) {
        break missingId;
      }

      id = R.id.pre_ethernet;
      TextView preEthernet = ViewBindings.findChildViewById(rootView, id);
      if (preEthernet == null) {
        break missingId;
      }

      id = R.id.pre_imei;
      TextView preImei = ViewBindings.findChildViewById(rootView, id);
      if (preImei == null) {
        break missingId;
      }

      id = R.id.pre_ip;
      TextView preIp = ViewBindings.findChildViewById(rootView, id);
      if (preIp == null) {
        break missingId;
      }

      id = R.id.pre_last_update;
      TextView preLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (preLastUpdate == null) {
        break missingId;
      }

      id = R.id.pre_model;
      TextView preModel = ViewBindings.findChildViewById(rootView, id);
      if (preModel == null) {
        break missingId;
      }

      id = R.id.pre_sqlite_version;
      TextView preSqliteVersion = ViewBindings.findChildViewById(rootView, id);
      if (preSqliteVersion == null) {
        break missingId;
      }

      id = R.id.pre_ssid;
      TextView preSsid = ViewBindings.findChildViewById(rootView, id);
      if (preSsid == null) {
        break missingId;
      }

      id = R.id.pre_wifi;
      TextView preWifi = ViewBindings.findChildViewById(rootView, id);
      if (preWifi == null) {
        break missingId;
      }

      // setting_logo, setting_menu and tv_about_bottom are the other three presence-only ids,
      // bringing the unkept lookups to 15.
      id = R.id.setting_logo;
      ImageView settingLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingLogo == null) {
        break missingId;
      }

      // setting_menu is typed as ConstraintLayout even though it is not kept, so a view of another
      // type under that id still fails with ClassCastException.
      id = R.id.setting_menu;
      ConstraintLayout settingMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingMenu == null) {
        break missingId;
      }

      // This id comes from xyz.dortavo.view.R, not org.drive_hunter.R. The view is looked up as a
      // plain View because only its id is needed here.
      id = xyz.dortavo.view.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      // A missing title view breaks out before bind is called, so the message names the library
      // id.
      if (title == null) {
        break missingId;
      }
      // The title binding is built before the remaining lookups; if a later id is missing, this
      // object is discarded along with the rest.
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      id = R.id.tv_about_bottom;
      TextView tvAboutBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutBottom == null) {
        break missingId;
      }

      // The tv_ lookups run in alphabetical id order, which is also the constructor's order for
      // the tv parameters.
      id = R.id.tv_android_id;
      TextView tvAndroidId = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidId == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // tv_app_version_2 feeds tvAppVersion2, a separate field from tvAppVersion, so the two
      // version views are reached independently.
      id = R.id.tv_app_version_2;
      TextView tvAppVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion2 == null) {
        break missingId;
      }

      id = R.id.tv_audio_language;
      TextView tvAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLanguage == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_ethernet;
      TextView tvEthernet = ViewBindings.findChildViewById(rootView, id);
      if (tvEthernet == null) {
        break missingId;
      }

      id = R.id.tv_imie;
      TextView tvImie = ViewBindings.findChildViewById(rootView, id);
      if (tvImie == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_last_update;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_parental_lock;
      TextView tvParentalLock = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalLock == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sid;
      TextView tvSid = ViewBindings.findChildViewById(rootView, id);
      if (tvSid == null) {
        break missingId;
      }

      id = R.id.tv_sqlite_version;
      TextView tvSqliteVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSqliteVersion == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_language;
      TextView tvSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // upload_log is bound as a TextView and becomes the last constructor argument.
      id = R.id.upload_log;
      TextView uploadLog = ViewBindings.findChildViewById(rootView, id);
      if (uploadLog == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, with binding_title in the
      // title slot between llUpdate and tvAndroidId. The root cast fails with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new SettingBinding((ConstraintLayout) rootView, checkUpdate, ivAudioLanguage,
          ivCategory, ivClearCache, ivLanguage, ivParentalLock, ivRefreshChannel,
          ivSubtitleLanguage, llAudioLanguage, llCategory, llClearCache, llInfo, llLanguage,
          llParentalLock, llRefreshChannel, llSetting, llSubtitleLanguage, llUpdate, binding_title,
          tvAndroidId, tvAppVersion, tvAppVersion2, tvAudioLanguage, tvBrand, tvCacheSize,
          tvEthernet, tvImie, tvInfo, tvIp, tvLanguage, tvLastUpdate, tvModel, tvParentalLock,
          tvSetting, tvSid, tvSqliteVersion, tvSubtitleLanguage, tvUpdate, tvWifi, uploadLog);
    }
    // Reached only by a break, so id holds the id whose lookup returned null. For example, if only
    // tv_wifi is absent, every lookup through tv_update succeeds, the tv_wifi check breaks, and
    // the message names tv_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
