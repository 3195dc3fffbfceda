/*
 * Holds typed references to the views of the activity_mobile_role layout so callers avoid repeated
 * id lookups. The static inflate method builds the layout from a LayoutInflater and attaches it to
 * a parent when asked. It then finds each required child by id in a fixed order, and wraps five
 * setting rows in nested ItemMobileProfileSettingBinding objects. The constructor runs only when
 * every lookup succeeds and copies the found views into public final fields. The first id that
 * finds nothing is turned into its resource name and thrown as a NullPointerException, so no
 * partly filled binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import org.drive_hunter.R;

public final class ActivityMobileRoleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because the constructor assigns both from one argument; either can be
   * used as the layout's outer FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout avatarEditContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnChooseAvatar;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ScrollView editPanel;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView ivEditAvatar;

  @NonNull
  public final FrameLayout nameInput;

  /**
   * The five row fields (audio, language, subtitle, subtitle background, subtitle size) each hold
   * the binding that ItemMobileProfileSettingBinding.bind returned for the matching row view found
   * in this layout.
   */
  @NonNull
  public final ItemMobileProfileSettingBinding rowAudio;

  @NonNull
  public final ItemMobileProfileSettingBinding rowLanguage;

  @NonNull
  public final ItemMobileProfileSettingBinding rowSubtitle;

  @NonNull
  public final ItemMobileProfileSettingBinding rowSubtitleBg;

  @NonNull
  public final ItemMobileProfileSettingBinding rowSubtitleSize;

  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final TextView tvEditError;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView manageButton;

  @NonNull
  public final TextView addProfileButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are positional and must follow this exact order. inflate passes them in the same
   * sequence, so adding a view means changing both this signature and that call together.
   */
  public ActivityMobileRoleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarEditContainer, @NonNull ImageView btnBack,
      @NonNull ImageView btnChooseAvatar, @NonNull TextView btnEdit, @NonNull ScrollView editPanel,
      @NonNull EditText etRoleName, @NonNull FrameLayout header, @NonNull ImageView ivEditAvatar,
      @NonNull FrameLayout nameInput, @NonNull ItemMobileProfileSettingBinding rowAudio,
      @NonNull ItemMobileProfileSettingBinding rowLanguage,
      @NonNull ItemMobileProfileSettingBinding rowSubtitle,
      @NonNull ItemMobileProfileSettingBinding rowSubtitleBg,
      @NonNull ItemMobileProfileSettingBinding rowSubtitleSize, @NonNull RecyclerView rvAvatars,
      @NonNull RecyclerView rvRoles, @NonNull TextView tvEditError, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle, @NonNull TextView manageButton, @NonNull TextView addProfileButton, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.root = rootView;
    this.avatarEditContainer = avatarEditContainer;
    this.btnBack = btnBack;
    this.btnChooseAvatar = btnChooseAvatar;
    this.btnEdit = btnEdit;
    this.editPanel = editPanel;
    this.etRoleName = etRoleName;
    this.header = header;
    this.ivEditAvatar = ivEditAvatar;
    this.nameInput = nameInput;
    this.rowAudio = rowAudio;
    this.rowLanguage = rowLanguage;
    this.rowSubtitle = rowSubtitle;
    this.rowSubtitleBg = rowSubtitleBg;
    this.rowSubtitleSize = rowSubtitleSize;
    this.rvAvatars = rvAvatars;
    this.rvRoles = rvRoles;
    this.tvEditError = tvEditError;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.manageButton = manageButton;
    this.addProfileButton = addProfileButton;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the inflated top-level FrameLayout, the same instance exposed as root and rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. With false, parent may be null and only influences inflation.
   */
  @NonNull
  public static ActivityMobileRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout
    // parameters, while the manual addView below decides whether the view is attached.
    View rootView = inflater.inflate(R.layout.activity_mobile_role, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first failure, so only the first missing id in this order is reported,
    // even if later views are also absent.
    missingId: {
      id = R.id.avatar_edit_container;
      // findChildViewById searches the children of rootView for the id and yields null when none
      // matches; each check below tests for that null.
      FrameLayout avatarEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarEditContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_choose_avatar;
      ImageView btnChooseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseAvatar == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.edit_panel;
      ScrollView editPanel = ViewBindings.findChildViewById(rootView, id);
      if (editPanel == null) {
        break missingId;
      }

      id = R.id.et_role_name;
      EditText etRoleName = ViewBindings.findChildViewById(rootView, id);
      if (etRoleName == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_edit_avatar;
      ImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.name_input;
      FrameLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.row_audio;
      View rowAudio = ViewBindings.findChildViewById(rootView, id);
      if (rowAudio == null) {
        break missingId;
      }
      // The row is first found as a plain View and then handed to
      // ItemMobileProfileSettingBinding.bind. The bind call comes after the null check, so it
      // never receives null here.
      ItemMobileProfileSettingBinding binding_rowAudio = ItemMobileProfileSettingBinding.bind(rowAudio);

      id = R.id.row_language;
      View rowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rowLanguage == null) {
        break missingId;
      }
      ItemMobileProfileSettingBinding binding_rowLanguage = ItemMobileProfileSettingBinding.bind(rowLanguage);

      id = R.id.row_subtitle;
      View rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }
      ItemMobileProfileSettingBinding binding_rowSubtitle = ItemMobileProfileSettingBinding.bind(rowSubtitle);

      id = R.id.row_subtitle_bg;
      View rowSubtitleBg = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitleBg == null) {
        break missingId;
      }
      ItemMobileProfileSettingBinding binding_rowSubtitleBg = ItemMobileProfileSettingBinding.bind(rowSubtitleBg);

      id = R.id.row_subtitle_size;
      View rowSubtitleSize = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitleSize == null) {
        break missingId;
      }
      ItemMobileProfileSettingBinding binding_rowSubtitleSize = ItemMobileProfileSettingBinding.bind(rowSubtitleSize);

      id = R.id.rv_avatars;
      RecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = R.id.settings_panel;
      LinearLayout settingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (settingsPanel == null) {
        break missingId;
      }

      id = R.id.tv_edit_error;
      TextView tvEditError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditError == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field manageButton is filled from R.id.manage, so the id and field names differ;
      // search by the id when editing the layout.
      id = R.id.manage;
      TextView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.add_profile_button;
      TextView addProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (addProfileButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. Any other root type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityMobileRoleBinding((FrameLayout) rootView, avatarEditContainer, btnBack,
          btnChooseAvatar, btnEdit, editPanel, etRoleName, header, ivEditAvatar, nameInput,
          binding_rowAudio, binding_rowLanguage, binding_rowSubtitle, binding_rowSubtitleBg,
          binding_rowSubtitleSize, rvAvatars, rvRoles, tvEditError, tvEmpty, tvTitle, manageButton, addProfileButton, subtitleText);
    }
    // Converts the numeric id into its full resource name (package, type and entry) so the message
    // shows which view the layout lacked. For example, a missing tv_title gives a name ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
