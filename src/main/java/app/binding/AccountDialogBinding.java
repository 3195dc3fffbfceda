/*
 * Holds typed references to the 28 required child views of the account_dialog layout, plus its
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks each view up
 * by id in field order, and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find. Callers therefore get either all
 * views or no binding at all.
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
 * Holds the views of account_dialog that the callers use.
 */
public final class AccountDialogBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts it to LinearLayout, so the layout's root must be one or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The eight arrow images are all ImageView; bind requires each one, even those a screen never
   * touches.
   */
  @NonNull
  public final ImageView ivSubtitleBackgroundArrow;

  @NonNull
  public final ImageView ivSubtitleSizeArrow;

  @NonNull
  public final ImageView ivLanguageArrow;

  @NonNull
  public final ImageView ivSubtitleLanguageArrow;

  @NonNull
  public final ImageView ivAudioLanguageArrow;

  @NonNull
  public final ImageView ivSettingsMenuArrow;

  @NonNull
  public final ImageView ivCacheArrow;

  @NonNull
  public final ImageView ivTitleFocusArrow;

  /**
   * The TextView fields are likewise all required by bind, and their declared type must match the
   * views in the layout for the generic lookup's cast to succeed.
   */
  @NonNull
  public final TextView tvSubtitleLanguage;

  @NonNull
  public final TextView tvAudioLanguage;

  @NonNull
  public final TextView tvSubtitleSize;

  @NonNull
  public final TextView tvSubtitleBackground;

  /**
   * The row containers are typed as plain View, so the layout may use any view class for them.
   */
  @NonNull
  public final View clSubtitleBackground;

  @NonNull
  public final View clSubtitleSize;

  @NonNull
  public final View clSubtitleLanguage;

  @NonNull
  public final View clAudioLanguage;

  @NonNull
  public final View clSettingsMenu;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final View clCache;

  @NonNull
  public final TextView tvSwitchState;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View clAccount;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvUuid;

  /**
   * Stores the references without checking them. bind is the path that guarantees none is null, so
   * direct callers must pass real views.
   */
  public AccountDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSubtitleBackgroundArrow, @NonNull ImageView ivSubtitleSizeArrow, @NonNull ImageView ivLanguageArrow, @NonNull ImageView ivSubtitleLanguageArrow, @NonNull ImageView ivAudioLanguageArrow, @NonNull ImageView ivSettingsMenuArrow, @NonNull ImageView ivCacheArrow, @NonNull ImageView ivTitleFocusArrow, @NonNull TextView tvSubtitleLanguage, @NonNull TextView tvAudioLanguage, @NonNull TextView tvSubtitleSize, @NonNull TextView tvSubtitleBackground, @NonNull View clSubtitleBackground, @NonNull View clSubtitleSize, @NonNull View clSubtitleLanguage, @NonNull View clAudioLanguage, @NonNull View clSettingsMenu, @NonNull TextView tvCacheSize, @NonNull View clCache, @NonNull TextView tvSwitchState, @NonNull TextView btnClose, @NonNull TextView tvUsername, @NonNull View clAccount, @NonNull ImageView ivAvatar, @NonNull TextView tvExpired, @NonNull TextView tvName, @NonNull TextView tvSubscription, @NonNull TextView tvUuid) {
    this.rootView = rootView;
    this.ivSubtitleBackgroundArrow = ivSubtitleBackgroundArrow;
    this.ivSubtitleSizeArrow = ivSubtitleSizeArrow;
    this.ivLanguageArrow = ivLanguageArrow;
    this.ivSubtitleLanguageArrow = ivSubtitleLanguageArrow;
    this.ivAudioLanguageArrow = ivAudioLanguageArrow;
    this.ivSettingsMenuArrow = ivSettingsMenuArrow;
    this.ivCacheArrow = ivCacheArrow;
    this.ivTitleFocusArrow = ivTitleFocusArrow;
    this.tvSubtitleLanguage = tvSubtitleLanguage;
    this.tvAudioLanguage = tvAudioLanguage;
    this.tvSubtitleSize = tvSubtitleSize;
    this.tvSubtitleBackground = tvSubtitleBackground;
    this.clSubtitleBackground = clSubtitleBackground;
    this.clSubtitleSize = clSubtitleSize;
    this.clSubtitleLanguage = clSubtitleLanguage;
    this.clAudioLanguage = clAudioLanguage;
    this.clSettingsMenu = clSettingsMenu;
    this.tvCacheSize = tvCacheSize;
    this.clCache = clCache;
    this.tvSwitchState = tvSwitchState;
    this.btnClose = btnClose;
    this.tvUsername = tvUsername;
    this.clAccount = clAccount;
    this.ivAvatar = ivAvatar;
    this.tvExpired = tvExpired;
    this.tvName = tvName;
    this.tvSubscription = tvSubscription;
    this.tvUuid = tvUuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was inflated, which the caller adds to the dialog.
    return rootView;
  }

  @NonNull
  public static AccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, as
    // LayoutInflater does for a null root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below; the parent is
    // still used to build the root's layout parameters. Passing true with a null parent would
    // throw a NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AccountDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the failure path after the block can name the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block. A success returns from inside it, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.iv_subtitle_background_arrow;
      // Searches under rootView for the id, with the result cast to the declared view type. Any id
      // absent from the inflated tree yields null.
      ImageView ivSubtitleBackgroundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleBackgroundArrow == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. For example, if tv_username were
      // missing, id would still hold that id at the break, and the error would name it even if
      // later views were also absent.
      id = R.id.iv_subtitle_size_arrow;
      ImageView ivSubtitleSizeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleSizeArrow == null) {
        break missingId;
      }

      id = R.id.iv_language_arrow;
      ImageView ivLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageArrow == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_language_arrow;
      ImageView ivSubtitleLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleLanguageArrow == null) {
        break missingId;
      }

      id = R.id.iv_audio_language_arrow;
      ImageView ivAudioLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioLanguageArrow == null) {
        break missingId;
      }

      id = R.id.iv_settings_menu_arrow;
      ImageView ivSettingsMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsMenuArrow == null) {
        break missingId;
      }

      id = R.id.iv_cache_arrow;
      ImageView ivCacheArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCacheArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_focus_arrow;
      ImageView ivTitleFocusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFocusArrow == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_language;
      TextView tvSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_audio_language;
      TextView tvAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLanguage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_size;
      TextView tvSubtitleSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSize == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_background;
      TextView tvSubtitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleBackground == null) {
        break missingId;
      }

      id = R.id.cl_subtitle_background;
      // As with the other row containers, a plain View is enough here, so no cast can fail.
      View clSubtitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitleBackground == null) {
        break missingId;
      }

      id = R.id.cl_subtitle_size;
      View clSubtitleSize = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitleSize == null) {
        break missingId;
      }

      id = R.id.cl_subtitle_language;
      View clSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.cl_audio_language;
      View clAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clAudioLanguage == null) {
        break missingId;
      }

      id = R.id.cl_settings_menu;
      View clSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (clSettingsMenu == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.cl_cache;
      View clCache = ViewBindings.findChildViewById(rootView, id);
      if (clCache == null) {
        break missingId;
      }

      id = R.id.tv_switch_state;
      TextView tvSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchState == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.cl_account;
      View clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUuid == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the root is cast to LinearLayout here.
      return new AccountDialogBinding((LinearLayout) rootView, ivSubtitleBackgroundArrow, ivSubtitleSizeArrow, ivLanguageArrow, ivSubtitleLanguageArrow, ivAudioLanguageArrow, ivSettingsMenuArrow, ivCacheArrow, ivTitleFocusArrow, tvSubtitleLanguage, tvAudioLanguage, tvSubtitleSize, tvSubtitleBackground, clSubtitleBackground, clSubtitleSize, clSubtitleLanguage, clAudioLanguage, clSettingsMenu, tvCacheSize, clCache, tvSwitchState, btnClose, tvUsername, clAccount, ivAvatar, tvExpired, tvName, tvSubscription, tvUuid);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a binding with a null field, so a layout that drops a
    // required view breaks where it is inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
