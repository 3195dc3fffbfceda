/*
 * Binds the activity_mobile_settings layout, a FrameLayout-rooted settings page. It has action
 * buttons, dividers, switch images, version and cache labels, a page header, and several settings
 * rows. inflate inflates the layout, optionally attaches it, then walks thirty-two required ids in
 * a fixed order. The header and five rows are wrapped in their own bindings through bind as soon
 * as each is found. Any absent id ends the walk with a NullPointerException naming it, so a
 * returned binding always holds twenty-three children plus the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class MobileSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView clearCacheButton;

  @NonNull
  public final TextView clearHistoryButton;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final View audioDivider;

  @NonNull
  public final View downloadDivider;

  @NonNull
  public final View parentalDivider;

  @NonNull
  public final View subtitleDivider;

  @NonNull
  public final View subtitleBgDivider;

  @NonNull
  public final View subtitleSizeDivider;

  /**
   * Built by MobilePageHeaderBinding.bind from the view found under the header id during inflate.
   */
  @NonNull
  public final MobilePageHeaderBinding settingsHeader;

  @NonNull
  public final LinearLayout networkCard;

  /**
   * Five SettingsRowBinding fields each wrap a different id: row_audio, row_language,
   * row_subtitle, row_subtitle_bg and row_subtitle_size. Every such row therefore exposes the same
   * set of fields through its own binding.
   */
  @NonNull
  public final SettingsRowBinding audioRow;

  @NonNull
  public final SettingsRowBinding languageRow;

  /**
   * Unlike the wrapped rows, the parental lock row is kept as its raw LinearLayout. Its switch
   * image is exposed separately as parentalLockSwitch.
   */
  @NonNull
  public final LinearLayout parentalLockRow;

  @NonNull
  public final SettingsRowBinding subtitleRow;

  @NonNull
  public final SettingsRowBinding subtitleBgRow;

  @NonNull
  public final SettingsRowBinding subtitleSizeRow;

  /**
   * The three switch fields are plain ImageView lookups. The rows holding the download-wifi and
   * play-mobile switches are checked in inflate but not stored.
   */
  @NonNull
  public final ImageView downloadWifiSwitch;

  @NonNull
  public final ImageView parentalLockSwitch;

  @NonNull
  public final ImageView playMobileSwitch;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView versionText;

  /**
   * Stores each argument without checks; only inflate guarantees they were all found. The list is
   * positional and many parameters share a type (View, TextView, SettingsRowBinding), so
   * reordering here or at the call in inflate would compile and silently mix up views.
   */
  public MobileSettingsBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView clearCacheButton, @NonNull TextView clearHistoryButton,
      @NonNull TextView refreshButton, @NonNull TextView updateButton,
      @NonNull View audioDivider, @NonNull View downloadDivider,
      @NonNull View parentalDivider, @NonNull View subtitleDivider,
      @NonNull View subtitleBgDivider, @NonNull View subtitleSizeDivider,
      @NonNull MobilePageHeaderBinding settingsHeader,
      @NonNull LinearLayout networkCard, @NonNull SettingsRowBinding audioRow,
      @NonNull SettingsRowBinding languageRow, @NonNull LinearLayout parentalLockRow,
      @NonNull SettingsRowBinding subtitleRow, @NonNull SettingsRowBinding subtitleBgRow,
      @NonNull SettingsRowBinding subtitleSizeRow, @NonNull ImageView downloadWifiSwitch,
      @NonNull ImageView parentalLockSwitch, @NonNull ImageView playMobileSwitch,
      @NonNull TextView cacheText, @NonNull TextView versionText) {
    this.rootLayout = rootLayout;
    this.clearCacheButton = clearCacheButton;
    this.clearHistoryButton = clearHistoryButton;
    this.refreshButton = refreshButton;
    this.updateButton = updateButton;
    this.audioDivider = audioDivider;
    this.downloadDivider = downloadDivider;
    this.parentalDivider = parentalDivider;
    this.subtitleDivider = subtitleDivider;
    this.subtitleBgDivider = subtitleBgDivider;
    this.subtitleSizeDivider = subtitleSizeDivider;
    this.settingsHeader = settingsHeader;
    this.networkCard = networkCard;
    this.audioRow = audioRow;
    this.languageRow = languageRow;
    this.parentalLockRow = parentalLockRow;
    this.subtitleRow = subtitleRow;
    this.subtitleBgRow = subtitleBgRow;
    this.subtitleSizeRow = subtitleSizeRow;
    this.downloadWifiSwitch = downloadWifiSwitch;
    this.parentalLockSwitch = parentalLockSwitch;
    this.playMobileSwitch = playMobileSwitch;
    this.cacheText = cacheText;
    this.versionText = versionText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MobileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; it must be non-null when attachToParent is true, since
    // addView is then called on it.
    View rootView = inflater.inflate(R.layout.activity_mobile_settings, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Returns from inside the block once every required view is found;
    // the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_clear_cache;
      TextView clearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      TextView clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // All four cards must exist for inflate to succeed, yet none of them is stored in the
      // binding.
      id = R.id.card_cache;
      LinearLayout cardCache = ViewBindings.findChildViewById(rootView, id);
      if (cardCache == null) {
        break missingId;
      }

      id = R.id.card_history;
      LinearLayout cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = R.id.card_refresh;
      LinearLayout cardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cardRefresh == null) {
        break missingId;
      }

      id = R.id.card_update;
      LinearLayout cardUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardUpdate == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view library's R class rather than the app's own. The
      // view must carry that library's content id, or this check fails.
      id = xyz.dortavo.view.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_audio;
      View dividerAudio = ViewBindings.findChildViewById(rootView, id);
      if (dividerAudio == null) {
        break missingId;
      }

      id = R.id.divider_download;
      View dividerDownload = ViewBindings.findChildViewById(rootView, id);
      if (dividerDownload == null) {
        break missingId;
      }

      id = R.id.divider_parental;
      View dividerParental = ViewBindings.findChildViewById(rootView, id);
      if (dividerParental == null) {
        break missingId;
      }

      id = R.id.divider_subtitle;
      View dividerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubtitle == null) {
        break missingId;
      }

      id = R.id.divider_subtitle_bg;
      View dividerSubtitleBg = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubtitleBg == null) {
        break missingId;
      }

      id = R.id.divider_subtitle_size;
      View dividerSubtitleSize = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubtitleSize == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // bind runs only after the null check, so it always receives a found view. Anything thrown
      // inside bind propagates out of inflate as is, not as the missing-view error.
      MobilePageHeaderBinding settingsHeader = MobilePageHeaderBinding.bind(header);

      id = R.id.language_card;
      LinearLayout languageCard = ViewBindings.findChildViewById(rootView, id);
      if (languageCard == null) {
        break missingId;
      }

      // network_card is the only card kept; language_card just above is checked and then dropped.
      id = R.id.network_card;
      LinearLayout networkCard = ViewBindings.findChildViewById(rootView, id);
      if (networkCard == null) {
        break missingId;
      }

      id = R.id.row_audio;
      View rowAudio = ViewBindings.findChildViewById(rootView, id);
      if (rowAudio == null) {
        break missingId;
      }
      // Each settings row is looked up as a plain View and wrapped right after its check, in the
      // same found-then-bind order as the header.
      SettingsRowBinding audioRow = SettingsRowBinding.bind(rowAudio);

      // The download-wifi row must be present but is not kept; only its switch is exposed.
      id = R.id.row_download_wifi;
      LinearLayout rowDownloadWifi = ViewBindings.findChildViewById(rootView, id);
      if (rowDownloadWifi == null) {
        break missingId;
      }

      id = R.id.row_language;
      View rowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rowLanguage == null) {
        break missingId;
      }
      SettingsRowBinding languageRow = SettingsRowBinding.bind(rowLanguage);

      id = R.id.row_parental_lock;
      LinearLayout parentalLockRow = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockRow == null) {
        break missingId;
      }

      id = R.id.row_play_mobile;
      LinearLayout rowPlayMobile = ViewBindings.findChildViewById(rootView, id);
      if (rowPlayMobile == null) {
        break missingId;
      }

      id = R.id.row_subtitle;
      View rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }
      SettingsRowBinding subtitleRow = SettingsRowBinding.bind(rowSubtitle);

      id = R.id.row_subtitle_bg;
      View rowSubtitleBg = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitleBg == null) {
        break missingId;
      }
      SettingsRowBinding subtitleBgRow = SettingsRowBinding.bind(rowSubtitleBg);

      id = R.id.row_subtitle_size;
      View rowSubtitleSize = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitleSize == null) {
        break missingId;
      }
      SettingsRowBinding subtitleSizeRow = SettingsRowBinding.bind(rowSubtitleSize);

      // The scroll container must be present, though the binding keeps no reference to it.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.switch_download_wifi;
      ImageView downloadWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadWifiSwitch == null) {
        break missingId;
      }

      id = R.id.switch_parental_lock;
      ImageView parentalLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockSwitch == null) {
        break missingId;
      }

      id = R.id.switch_play_mobile;
      ImageView playMobileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playMobileSwitch == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException otherwise. Arguments
      // follow the constructor's order exactly; for example, networkCard sits between
      // settingsHeader and audioRow.
      return new MobileSettingsBinding((FrameLayout) rootView, clearCacheButton,
          clearHistoryButton, refreshButton, updateButton, dividerAudio, dividerDownload,
          dividerParental, dividerSubtitle, dividerSubtitleBg, dividerSubtitleSize,
          settingsHeader, networkCard, audioRow, languageRow, parentalLockRow, subtitleRow,
          subtitleBgRow, subtitleSizeRow, downloadWifiSwitch, parentalLockSwitch, playMobileSwitch,
          cacheText, versionText);
    }
    // Reached only by a break, with id still set to the first missing view. getResourceName
    // expands it to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
