/*
 * Shows the profile screen, with a two-column grid of profiles, a three-column avatar grid and an
 * edit panel holding five setting rows (display language, subtitle language, audio language,
 * subtitle size, subtitle background). initView builds both adapters and fills the language and
 * subtitle-size lists. initData then fills the profiles from the cached "flutter.roles" JSON, or,
 * when that yields none, requests them through RoleViewModel and observes the list and error
 * LiveData. Listeners and observers are handed this activity with an index and work on its public
 * fields and methods. onRoleUpdated applies a save result: it replaces the matching profile,
 * stores the list, and copies the settings into preferences when the saved profile is the current
 * role.
 */
package xyz.zenvevik.mobile.auth;

import app.profile.ProfileClickListener;
import app.profile.ProfileLiveDataObserver;
import app.profile.ProfileSpanSizeLookup;
import app.profile.ProfileSwitchCallback;
import app.profile.RoleListAdapter;
import app.sports.FocusChangeListener;
import app.ui.binding.ActivityMobileRoleBinding;
import app.ui.binding.ItemMobileProfileSettingBinding;
import app.ui.binding.LayoutMobileProfileChoicesBinding;
import app.ui.home.ActionClickListener;
import favorites.LiveSettings;

import android.app.LocaleManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.drive_hunter.R;


import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.mobile.catalog.GridSpacingDecoration;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.viewmodel.RoleViewModel;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class MobileProfilesActivity extends BaseActivity {
    // Read by the listener and observer groups that serve this screen.
    public static final int DEFAULT_CONSTANT = 0;

    /**
     * Backs profilesAdapter; initData replaces its contents from the cache, and onRoleUpdated
     * swaps in the edited profile by id.
     */
    public final ArrayList<RoleEntity> profiles = new ArrayList<>();
    /**
     * Copied from MyApplication in initView and searched by languageDisplayName and
     * resolveLanguageName.
     */
    public final ArrayList<LanguageConfigEntity> languageConfigs = new ArrayList<>();
    /**
     * Holds one full name per entry of languageConfigs, in the same order, so index i here matches
     * config i.
     */
    public final ArrayList<String> languageNames = new ArrayList<>();
    /**
     * Holds the same names as languageNames plus a trailing "others" label, so it is always one
     * entry longer; with 3 configs, index 3 is "others" and has no config.
     */
    public final ArrayList<String> languageNamesWithOthers = new ArrayList<>();
    /**
     * Pairs index by index with subtitleSizeLabels: 45 small, 50 medium, 55 large, the presets
     * returned by subtitleSizeToPreset.
     */
    public final ArrayList<Integer> subtitleSizeValues = new ArrayList<>();
    public final ArrayList<String> subtitleSizeLabels = new ArrayList<>();
    public RoleListAdapter profilesAdapter;
    /**
     * Drives the avatar grid rvAvatars.
     */
    public androidx.recyclerview.widget.PhoneScreenAdapter choiceAdapter;
    /**
     * True while the avatar grid is shown; showAvatarChooser sets it, and closeAvatarChooser and
     * showRoleList clear it.
     */
    public boolean choosingAvatar;
    /**
     * Read from the intent once and reapplied each time showRoleList restores the list.
     */
    public boolean hideBackButton;
    /**
     * Set at launch when the intent carries the "edit_profiles" extra.
     */
    public boolean isEditingProfiles;
    public boolean isSaving;
    public int selectedPosition;
    /**
     * The profile being edited; showRoleList sets it to null, and refreshSettingsSummary does
     * nothing while it is null.
     */
    public RoleEntity selectedRole;

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        return ActivityMobileRoleBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final Class<RoleViewModel> getViewModelClass() {
        return RoleViewModel.class;
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(((ActivityMobileRoleBinding) binding).root, true);
        ((ActivityMobileRoleBinding) binding).btnEdit.getLayoutParams().width = LiveSettings.dpToPx(this, 64);

        // The extra defaults to false, so the back button shows unless the caller asks otherwise.
        hideBackButton = getIntent().getBooleanExtra("hide_back_button", false);
        ((ActivityMobileRoleBinding) binding).btnBack.setVisibility(hideBackButton ? View.GONE : View.VISIBLE);

        // Both adapters get a ProfileSwitchCallback built with index 0.
        profilesAdapter = new RoleListAdapter(profiles, new ProfileSwitchCallback(this, 0));
        // Two columns; the span lookup decides how many columns each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new ProfileSpanSizeLookup(this));
        ((ActivityMobileRoleBinding) binding).rvRoles.setLayoutManager(gridLayoutManager);
        ((ActivityMobileRoleBinding) binding).rvRoles.setAdapter(profilesAdapter);

        choiceAdapter = new androidx.recyclerview.widget.PhoneScreenAdapter(new ProfileSwitchCallback(this, 0));
        ((ActivityMobileRoleBinding) binding).rvAvatars.setLayoutManager(new GridLayoutManager(this, 3));
        ((ActivityMobileRoleBinding) binding).rvAvatars.addItemDecoration(new GridSpacingDecoration(3, UiUtils.dp2px(90f), UiUtils.dp2px(90f)));
        ((ActivityMobileRoleBinding) binding).rvAvatars.setAdapter(choiceAdapter);

        // Only icon, title and the 24dp dropdown are set here; refreshSettingsSummary fills each
        // row's value text.
        bindSettingItem(((ActivityMobileRoleBinding) binding).rowLanguage, R.drawable.nf_svg_icon_setting_language, getString(R.string.display_language));
        bindSettingItem(((ActivityMobileRoleBinding) binding).rowSubtitle, R.drawable.nf_svg_icon_setting_subtitle, getString(R.string.subtitle_language));
        bindSettingItem(((ActivityMobileRoleBinding) binding).rowAudio, R.drawable.nf_svg_icon_setting_audio, getString(R.string.audio_language));
        bindSettingItem(((ActivityMobileRoleBinding) binding).rowSubtitleSize, R.drawable.nf_svg_icon_setting_subtitle_size, getString(R.string.subtitle_size));
        bindSettingItem(((ActivityMobileRoleBinding) binding).rowSubtitleBg, R.drawable.nf_svg_icon_setting_subtitle_bg, getString(R.string.subtitle_background));

        // Each list is cleared before filling so that running initView again does not duplicate
        // entries.
        languageConfigs.clear();
        languageConfigs.addAll(MyApplication.getLanguageConfigList());
        languageNames.clear();
        languageNamesWithOthers.clear();
        for (LanguageConfigEntity config : languageConfigs) {
            languageNames.add(config.getFullName());
            languageNamesWithOthers.add(config.getFullName());
        }
        // "others" goes only into the second list, after all config names.
        languageNamesWithOthers.add(getString(R.string.others));

        subtitleSizeValues.clear();
        subtitleSizeLabels.clear();
        // Added in ascending order, small to large, keeping values and labels aligned by index.
        subtitleSizeValues.add(45);
        subtitleSizeLabels.add(getString(R.string.small));
        subtitleSizeValues.add(50);
        subtitleSizeLabels.add(getString(R.string.medium));
        subtitleSizeValues.add(55);
        subtitleSizeLabels.add(getString(R.string.large));

        // Opening with "edit_profiles" starts in edit mode: the button reads Done and the adapter
        // redraws its items in edit mode.
        if (getIntent().getBooleanExtra("edit_profiles", false)) {
            isEditingProfiles = true;
            ((ActivityMobileRoleBinding) binding).btnEdit.setText(R.string.done);
            profilesAdapter.editMode = true;
            profilesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sizes the dropdown icon to 24dp and sets the row's icon and title; the row's value text is
     * left untouched.
     */
    public final void bindSettingItem(ItemMobileProfileSettingBinding settingBinding, int iconResId, String label) {
        settingBinding.dropdown.getLayoutParams().width = LiveSettings.dpToPx(this, 24);
        settingBinding.dropdown.getLayoutParams().height = LiveSettings.dpToPx(this, 24);
        settingBinding.icon.setImageResource(iconResId);
        settingBinding.title.setText(label);
    }

    @Override
    public final void initData() {
        // Collects the profiles read from the cache before any of them reach the adapter's list.
        ArrayList<RoleEntity> cachedProfiles = new ArrayList<>();
        try {
            // An absent cache falls back to "[]", which parses to an empty array. Any
            // RuntimeException in parsing ends the loop, and the profiles gathered before it are
            // still used.
            com.google.gson.JsonElement cacheElement = com.bumptech.glide.ConfigAndNotificationState.parseJson(PreferenceStore.getInstance().getString("flutter.roles", "[]"));
            if (cacheElement.isJsonArray()) {
                for (com.google.gson.JsonElement item : cacheElement.getAsJsonArray()) {
                    // Each element is the JSON text of one profile (CompareUtils.saveRoles stores a
                    // list of strings) and is parsed from that text; entries that are not JSON
                    // objects are skipped rather than failing the whole list.
                    com.google.gson.JsonElement objectElement = com.bumptech.glide.ConfigAndNotificationState.parseJson(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                    if (!objectElement.isJsonObject()) {
                        continue;
                    }
                    RoleEntity profile = JsonUtils.gson.fromJson(objectElement, RoleEntity.class);
                    // Profiles without a non-empty id are dropped; onRoleUpdated matches profiles
                    // by id.
                    if (profile != null && profile.getId() != null && !profile.getId().isEmpty()) {
                        cachedProfiles.add(profile);
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }

        // Cached profiles win: this path makes no network request and registers no observers.
        if (!cachedProfiles.isEmpty()) {
            profiles.clear();
            profiles.addAll(cachedProfiles);
            ((ActivityMobileRoleBinding) binding).tvEmpty.setVisibility(View.GONE);
            profilesAdapter.notifyDataSetChanged();
            return;
        }

        // With no usable cache, a progress dialog shows while the list is requested; observer 0
        // takes the list and observer 1 takes the error.
        UiUtils.setProgressDialog(this, true);
        ((RoleViewModel) viewModel).getRoleList();
        ((RoleViewModel) viewModel).liveRoleList.observe(this, new ProfileLiveDataObserver(this, 0));
        ((RoleViewModel) viewModel).liveRoleError.observe(this, new ProfileLiveDataObserver(this, 1));
    }

    @Override
    public final void initListener() {
        // Registered with this activity as owner and enabled from the start, so it replaces the
        // default back handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Same steps as the back button.
                new ProfileClickListener(MobileProfilesActivity.this, 1).onClick(((ActivityMobileRoleBinding) binding).btnBack);
            }
        });
        ((ActivityMobileRoleBinding) binding).btnBack.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 1), 3));
        ((ActivityMobileRoleBinding) binding).etRoleName.setOnFocusChangeListener(new FocusChangeListener(this, 8));
        ((ActivityMobileRoleBinding) binding).btnEdit.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 2), 3));
        ((ActivityMobileRoleBinding) binding).btnChooseAvatar.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 3), 3));
        ((ActivityMobileRoleBinding) binding).avatarEditContainer.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 4), 3));
        ((ActivityMobileRoleBinding) binding).rowLanguage.root.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 5), 3));
        ((ActivityMobileRoleBinding) binding).rowSubtitle.root.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 6), 3));
        ((ActivityMobileRoleBinding) binding).rowAudio.root.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 7), 3));
        ((ActivityMobileRoleBinding) binding).rowSubtitleSize.root.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 8), 3));
        ((ActivityMobileRoleBinding) binding).rowSubtitleBg.root.setOnClickListener(new app.listeners.HapticClickListener(new ProfileClickListener(this, 0), 3));
    }

    /**
     * Returns to the profile grid: clears the selection and avatar mode, hides the edit panel and
     * avatar grid, and shows the empty text only when there are no profiles.
     */
    public final void showRoleList() {
        selectedRole = null;
        choosingAvatar = false;
        ((ActivityMobileRoleBinding) binding).rvAvatars.setVisibility(View.GONE);
        ((ActivityMobileRoleBinding) binding).btnBack.setVisibility(hideBackButton ? View.GONE : View.VISIBLE);
        ((ActivityMobileRoleBinding) binding).btnEdit.setVisibility(View.VISIBLE);
        ((ActivityMobileRoleBinding) binding).tvTitle.setText(R.string.who_watching);
        ((ActivityMobileRoleBinding) binding).editPanel.setVisibility(View.GONE);
        ((ActivityMobileRoleBinding) binding).rvRoles.setVisibility(View.VISIBLE);
        ((ActivityMobileRoleBinding) binding).btnEdit.setText(R.string.done);
        ((ActivityMobileRoleBinding) binding).tvEmpty.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
        profilesAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the edit panel for the avatar grid and hides the Edit button; closeAvatarChooser
     * reverses each of these steps.
     */
    public final void showAvatarChooser() {
        choosingAvatar = true;
        ((ActivityMobileRoleBinding) binding).editPanel.setVisibility(View.GONE);
        ((ActivityMobileRoleBinding) binding).rvAvatars.setVisibility(View.VISIBLE);
        ((ActivityMobileRoleBinding) binding).tvTitle.setText(R.string.nf_choice_icon);
        ((ActivityMobileRoleBinding) binding).btnEdit.setVisibility(View.GONE);
    }

    /**
     * Leaves the avatar chooser for the edit panel, restoring the Edit button hidden by
     * showAvatarChooser.
     */
    public final void closeAvatarChooser() {
        choosingAvatar = false;
        ((ActivityMobileRoleBinding) binding).rvAvatars.setVisibility(View.GONE);
        ((ActivityMobileRoleBinding) binding).editPanel.setVisibility(View.VISIBLE);
        ((ActivityMobileRoleBinding) binding).tvTitle.setText(R.string.nf_edit_profile);
        ((ActivityMobileRoleBinding) binding).btnEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Fills only the fields that are blank or null and leaves set values alone. Language comes
     * first because the subtitle fallback uses languageDisplayName of the profile's language.
     */
    public final void fillRoleDefaults(RoleEntity profile) {
        if (TextUtils.isEmpty(profile.getLanguage())) {
            // From API 33, LocaleManager's system locales replace this app's configuration locale,
            // giving the device language.
            Locale locale = getResources().getConfiguration().getLocales().get(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LocaleManager localeManager = getSystemService(LocaleManager.class);
                if (localeManager != null && !localeManager.getSystemLocales().isEmpty()) {
                    locale = localeManager.getSystemLocales().get(0);
                }
            }
            String systemLanguage = locale.getLanguage();
            // Maps the two-letter language code to a tag, for example "pt" to "pt-BR"; any
            // language not listed, such as "ja", gives "en-US". This tag is used only when
            // "sp_language" has no stored value.
            String defaultLanguage = switch (systemLanguage) {
                case "ar" -> "ar";
                case "de" -> "de-DE";
                case "es" -> "es-ES";
                case "fr" -> "fr-FR";
                case "it" -> "it-IT";
                case "pt" -> "pt-BR";
                case "tr" -> "tr-TR";
                default -> "en-US";
            };
            profile.setLanguage(PreferenceStore.getInstance().getString("sp_language", defaultLanguage));
        }
        // When isBlankOrOriginal accepts the current value, the stored audio preference (null if
        // unset) goes through resolveLanguageName with the config list.
        if (CategoryRequestTask.isBlankOrOriginal(profile.getAudioLanguage())) {
            String audioLanguage = PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null);
            profile.setAudioLanguage(CategoryRequestTask.resolveLanguageName(audioLanguage, languageConfigs));
        }
        if (TextUtils.isEmpty(profile.getSubtitleLanguage())) {
            // Uses the stored subtitle language, or else the full name of the profile's language.
            profile.setSubtitleLanguage(PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", languageDisplayName(profile.getLanguage())));
        }
        if (profile.getSubtitleSize() == null) {
            // Tries "flutter.subtitleSize2", then "subtitleSize2", then the text of 0.054f.
            String subtitleSize = PreferenceStore.getInstance().getString("flutter.subtitleSize2", PreferenceStore.getInstance().getString("subtitleSize2", String.valueOf(0.054f)));
            // Text that does not parse keeps this default, which subtitleSizeToPreset maps to 50
            // (medium).
            double value = 0.054f;
            try {
                value = Double.parseDouble(subtitleSize);
            } catch (Exception ignored) {
            }
            profile.setSubtitleSize(value);
        }
    }

    /**
     * Writes the selected profile's current values into the five setting rows.
     */
    public final void refreshSettingsSummary() {
        if (selectedRole == null) {
            return;
        }
        ((ActivityMobileRoleBinding) binding).rowLanguage.value.setText(languageDisplayName(selectedRole.getLanguage()));
        ((ActivityMobileRoleBinding) binding).rowSubtitle.value.setText(TextUtils.isEmpty(selectedRole.getSubtitleLanguage())
                ? languageDisplayName(selectedRole.getLanguage())
                : selectedRole.getSubtitleLanguage());
        ((ActivityMobileRoleBinding) binding).rowAudio.value.setText(CategoryRequestTask.resolveLanguageName(selectedRole.getAudioLanguage(), languageConfigs));
        
        // Update subtitle size display
        int currentSize = subtitleSizeToPreset(selectedRole.getSubtitleSize());
        // Medium is the fallback label; for example, size 0.041 gives preset 45, which matches
        // index 0 and shows the small label.
        String sizeDisplay = getString(R.string.medium); // default
        for (int i = 0; i < subtitleSizeValues.size(); i++) {
            if (subtitleSizeValues.get(i) == currentSize) {
                sizeDisplay = subtitleSizeLabels.get(i);
                break;
            }
        }
        ((ActivityMobileRoleBinding) binding).rowSubtitleSize.value.setText(sizeDisplay);
        
        // Update subtitle background display
        ((ActivityMobileRoleBinding) binding).rowSubtitleBg.value.setText(selectedRole.isSubtitleBackground() ? getString(R.string.enabled) : getString(R.string.disabled));
    }

    /**
     * Matches the code exactly against each config. An unknown or null code returns the first
     * config's full name, or "English" when there are no configs.
     */
    public final String languageDisplayName(String languageCode) {
        for (LanguageConfigEntity config : languageConfigs) {
            if (config.getLanguageCode().equals(languageCode)) {
                return config.getFullName();
            }
        }
        return languageConfigs.isEmpty() ? "English" : languageConfigs.get(0).getFullName();
    }

    /**
     * Shows a dropdown with one row per label. A null anchor, null labels or an empty list show
     * nothing.
     */
    public final void showChoicePopup(View anchor, List<String> labels, int selectedIndex, ProfileSwitchCallback callback) {
        if (anchor == null || labels == null || labels.isEmpty()) {
            return;
        }
        // A negative index is clamped to 0, so -1 highlights the first row.
        int checkedIndex = Math.max(0, selectedIndex);
        ViewGroup popupRoot = LayoutMobileProfileChoicesBinding.inflate(getLayoutInflater(), null, false).root;
        int width = UiUtils.dp2px(420f);
        // Focusable, with a transparent background and outside touches enabled, so a tap outside
        // the popup closes it.
        PopupWindow popupWindow = new PopupWindow(popupRoot, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_mobile_profile_choice, popupRoot, false);
            item.setText(label);
            item.setTextColor(getColor(i == checkedIndex ? R.color.main_color : R.color.white));
            // Each row passes the popup, the callback, its index and its label to
            // ActionClickListener.
            item.setOnClickListener(new app.listeners.HapticClickListener(new ActionClickListener(popupWindow, callback, i, label, 1), 3));
            popupRoot.addView(item);
        }
        int yOffset = UiUtils.dp2px(20f);
        // Places the 420dp-wide popup 170dp left of the anchor's left edge and 20dp below it.
        popupWindow.showAsDropDown(anchor, -UiUtils.dp2px(170f), yOffset);
    }

    /** Convert subtitleSize (double) to preset int value */
    public static int subtitleSizeToPreset(double size) {
        // Sizes within 0.01 of 0.041 give 45 and those within 0.01 of 0.068 give 55; the two
        // windows do not overlap. Everything else gives 50, for example 0.054 gives 50 and 0.045
        // gives 45.
        if (Math.abs(size - 0.041f) < 0.01f) return 45;
        if (Math.abs(size - 0.068f) < 0.01f) return 55;
        return 50;
    }

    /** Applies the result of saving the selected profile. */
    public static void onRoleUpdated(MobileProfilesActivity activity, BaseEntity entity) {
        // A result that arrives after the screen is closing is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        UiUtils.setProgressDialog(activity, false);
        // Only code 200 counts as success; a null entity or any other code shows the error text.
        if (entity != null && entity.getCode() == 200) {
            ArrayList<RoleEntity> roles = activity.profiles;
            if (activity.selectedRole != null) {
                // Replaces every profile whose id matches the edited one, not just the first.
                for (int i = 0; i < roles.size(); i++) {
                    if (roles.get(i).getId().equals(activity.selectedRole.getId())) {
                        roles.set(i, activity.selectedRole);
                    }
                }
            }
            // The whole list is stored, even when no profile is selected.
            app.roles.util.CompareUtils.saveRoles(roles);
            // The edited profile is written as the current role, and its preferences applied, only
            // when its id matches the stored current role.
            RoleEntity currentRole = PreferenceStore.getInstance().getObject(RoleEntity.class, "flutter.role_entity");
            if (currentRole != null) {
                RoleEntity role = activity.selectedRole;
                if (role != null && role.getId() != null && activity.selectedRole.getId().equals(currentRole.getId())) {
                    PreferenceStore.getInstance().putObject(activity.selectedRole, "flutter.role_entity");
                    saveRolePreferences(activity.selectedRole);
                }
            }
            activity.showRoleList();
        } else {
            ((ActivityMobileRoleBinding) activity.binding).tvEditError
                    .setText(entity != null && !TextUtils.isEmpty(entity.getMsg()) ? entity.getMsg()
                    : activity.getString(R.string.unknown_error));
            ((ActivityMobileRoleBinding) activity.binding).tvEditError.setVisibility(View.VISIBLE);
        }
    }

    /** Persists the role's preferences. */
    public static void saveRolePreferences(RoleEntity role) {
        // Writes language under three keys, subtitle size as text under two keys plus its preset,
        // and background under two booleans plus a 1/0 int. Audio and subtitle languages are
        // written only when non-empty, so empty values leave the earlier stored values. For
        // example, size 0.068 stores "0.068" and preset 55.
        if (!TextUtils.isEmpty(role.getLanguage())) {
            PreferenceStore.getInstance().putString("sp_language", role.getLanguage());
            PreferenceStore.getInstance().putString("flutter.mlocale", role.getLanguage());
            PreferenceStore.getInstance().putString("mlocale", role.getLanguage());
        }
        if (role.getSubtitleSize() != null) {
            String sizeStr = String.valueOf(role.getSubtitleSize());
            PreferenceStore.getInstance().putString("flutter.subtitleSize2", sizeStr);
            PreferenceStore.getInstance().putString("subtitleSize2", sizeStr);
            PreferenceStore.getInstance().putInt(subtitleSizeToPreset(role.getSubtitleSize()), "sp_subtitle_size");
        }
        PreferenceStore.getInstance().putBoolean("flutter.subtitleBackground", role.isSubtitleBackground());
        PreferenceStore.getInstance().putBoolean("subtitleBackground", role.isSubtitleBackground());
        PreferenceStore.getInstance().putInt(role.isSubtitleBackground() ? 1 : 0, "sp_subtitle_bg_enable");
        if (!TextUtils.isEmpty(role.getAudioLanguage())) {
            PreferenceStore.getInstance().putString("flutter.spAudioLanguage", role.getAudioLanguage());
        }
        if (!TextUtils.isEmpty(role.getSubtitleLanguage())) {
            PreferenceStore.getInstance().putString("flutter.spSubtitleLanguage", role.getSubtitleLanguage());
        }
    }
}
