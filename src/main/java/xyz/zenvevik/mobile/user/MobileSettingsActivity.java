/*
 * Drives a settings screen whose rows for display, audio and subtitle language, subtitle size and
 * background, network switches and the parental lock are filled from PreferenceStore, AppState and
 * the selected role. Each control is wired to a numbered SettingsClickListener action.
 * refreshSettings redraws every row from those stores and runs after setup, after each language
 * choice and on resume, so values changed elsewhere show up. Language choices go through
 * showPopup, which keeps at most one ListPopupWindow open and hands the picked position back to a
 * callback. The view model reports the cache size as text through LiveData, and a sticky
 * UpdateEvent colours the update button.
 */
package xyz.zenvevik.mobile.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dispatch.ObserverDispatcher;
import app.listeners.HapticClickListener;
import app.mobile.list.OptionAdapter;
import app.mobile.list.OptionSelectListener;
import app.mobile.list.SettingsClickListener;
import app.ui.binding.MobileSettingsBinding;
import app.ui.binding.SettingsRowBinding;


import app.roles.util.CompareUtils;

import org.greenrobot.eventbus.EventBus;

import favorites.LiveSettings;

import java.util.ArrayList;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.appcompat.widget.ListPopupWindow;

import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.mobile.player.view.ItemClickHandler;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.InstallEntity;
import xyz.dortavo.utils.event.UpdateEvent;
import xyz.dortavo.view.autosize.internal.CustomAdapt;
import xyz.dortavo.view.base.BaseActivity;

public class MobileSettingsActivity extends BaseActivity<MobileSettingsViewModel, MobileSettingsBinding> implements CustomAdapt {
    // Read by the listener and observer groups that serve this screen.
    public static final int INITIAL_STATE = 0;

    /**
     * Filled once in initView from MyApplication's list. The popups and languageName look
     * languages up here, so they find nothing before initView runs.
     */
    public final ArrayList<LanguageConfigEntity> languageConfigs = new ArrayList<>();

    /**
     * The popup currently shown, if any, kept so that a new popup or onDestroy can dismiss it.
     */
    public ListPopupWindow popup;

    /**
     * The action a confirm dialog waits for; runPendingAction runs it once on confirm.
     */
    public Runnable pendingAction;

    @Override
    public final MobileSettingsBinding getViewBinding() {
        return MobileSettingsBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initListener() {
        // Each control gets a SettingsClickListener with its own action number, wrapped in a
        // HapticClickListener. The three switches pass 1 as the second argument and the other
        // controls pass 3.
        binding.updateButton.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 0), 3));
        binding.languageRow.root.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 6), 3));
        binding.audioRow.root.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 7), 3));
        binding.subtitleRow.root.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 8), 3));
        binding.subtitleSizeRow.root.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 9), 3));
        binding.subtitleBgRow.root.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 10), 3));
        binding.playMobileSwitch.setOnClickListener(new HapticClickListener(new SettingsClickListener(this, 11), 1));
        binding.downloadWifiSwitch.setOnClickListener(new HapticClickListener(new SettingsClickListener(this, 12), 1));
        binding.parentalLockSwitch.setOnClickListener(new HapticClickListener(new SettingsClickListener(this, 1), 1));
        binding.clearCacheButton.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 2), 3));
        binding.clearHistoryButton.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 4), 3));
        binding.refreshButton.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 5), 3));
    }

    /**
     * Builds the option list for a language row and applies the chosen index. With forceLanguage
     * the list holds only config names. Otherwise "Off" comes first and the "others" entry comes
     * last, which shifts every config index by one.
     */
    public final void showLanguagePopup(View view, String currentLanguage, boolean forceLanguage) {
        ArrayList<String> values = new ArrayList<>();
        if (!forceLanguage) {
            values.add("Off");
        }
        for (LanguageConfigEntity config : languageConfigs) {
            values.add(config.getFullName());
        }
        if (!forceLanguage) {
            values.add(getString(R.string.nf_others));
        }
        // Worked out before the popup opens, since the callback runs later and only needs to know
        // which of the two rows opened it.
        final boolean audioRow = view == binding.audioRow.root;
        showPopup(view, values.toArray(new String[0]), index -> {
            if (forceLanguage) {
                // The display language: the code is stored under both keys and the screen is
                // recreated, as the phone login screen's language picker does.
                if (index < 0 || index >= languageConfigs.size()) return;
                String code = languageConfigs.get(index).getLanguageCode();
                if (code.equals(currentLanguage)) return;
                PreferenceStore.getInstance().putString("sp_language", code);
                PreferenceStore.getInstance().putString("flutter.mlocale", code);
                recreate();
                return;
            }
            // Audio or subtitle row: "Off" (index 0) clears the value, "others" (the last entry)
            // keeps it, and a language entry stores that language's code, on the selected role and
            // in the preference the row falls back to without one.
            if (index == values.size() - 1) return;
            // Example with three configs: the list is Off, A, B, C, others (size 5). Index 0
            // stores null, index 2 stores the second config's code, and index 4 has already
            // returned above.
            String code = index == 0 ? null : languageConfigs.get(index - 1).getLanguageCode();
            PreferenceStore.getInstance().putString(audioRow ? "flutter.spAudioLanguage" : "flutter.spSubtitleLanguage", code);
            CompareUtils.updateSelectedRole(role -> {
                if (audioRow) {
                    role.setAudioLanguage(code);
                } else {
                    role.setSubtitleLanguage(code);
                }
            });
            // Redraws the rows so the new value shows at once.
            refreshSettings();
        });
    }

    /**
     * The full name of the language config with this code, as the language popup stores codes;
     * any other value, such as a name, is returned as it is.
     */
    public final String languageName(String value) {
        // A linear search in which the first config with a matching code wins.
        for (LanguageConfigEntity config : languageConfigs) {
            if (config.getLanguageCode().equals(value)) {
                return config.getFullName();
            }
        }
        return value;
    }

    public final void refreshSettings() {
        // The audio and subtitle rows and the network card appear only when the user is logged in
        // and AppState holds a check result.
        boolean visible = AppState.isLoggedIn() && AppState.getInstance().getCheckResult() != null;
        binding.audioRow.root.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.subtitleRow.root.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.networkCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The parental lock entry is hidden when the app language is Arabic.
        boolean isMena = AppState.getInstance().getLanguageTag().startsWith("ar");
        binding.parentalLockRow.setVisibility(isMena ? View.GONE : View.VISIBLE);
        binding.parentalDivider.setVisibility(isMena ? View.GONE : View.VISIBLE);

        // The full name of the display language when a config matches; with no match the raw code
        // is shown as it is.
        String code = languageName(AppState.getInstance().getLanguageTag());
        binding.languageRow.value.setText(code);
        RoleEntity role = CompareUtils.getSelectedRole();
        // Without a selected role the row falls back to the stored preference, the same key the
        // popup writes.
        String language = role == null
                ? PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null)
                : role.getAudioLanguage();
        // The stored code is first turned into a name, then passed with the config list to
        // CategoryRequestTask.resolveLanguageName for the final text.
        binding.audioRow.value.setText(CategoryRequestTask.resolveLanguageName(languageName(language), languageConfigs));
        // The subtitle language comes from the same places; with none set, the display language's
        // name is shown, the language the player falls back to.
        String subtitle = role == null
                ? PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null)
                : role.getSubtitleLanguage();
        binding.subtitleRow.value.setText(subtitle == null ? code : languageName(subtitle));

        // The size is stored as text, with String.valueOf(0.054f) as the default. Only exact
        // matches of String.valueOf(0.041f) and String.valueOf(0.068f) read as small and large, so
        // any other stored text, the default included, reads as medium.
        String size = PreferenceStore.getInstance().getString("flutter.subtitleSize2", String.valueOf(0.054f));
        binding.subtitleSizeRow.value.setText(size.equals(String.valueOf(0.041f))
                ? R.string.nf_small
                : size.equals(String.valueOf(0.068f))
                ? R.string.nf_large
                : R.string.nf_medium);

        // When PreferenceStore holds no SharedPreferences, each lookup takes its default:
        // background off, mobile playback on, Wi-Fi-only download on.
        SharedPreferences pp = PreferenceStore.getInstance().preferences;
        boolean bgEnabled = false;
        binding.subtitleBgRow.value.setText((pp != null ? pp.getBoolean("flutter.subtitleBackground", bgEnabled) : bgEnabled)
                ? R.string.nf_enabled
                : R.string.nf_disabled);

        SharedPreferences sp = PreferenceStore.getInstance().preferences;
        boolean playMobile = true;
        setSwitch(binding.playMobileSwitch, sp == null ? playMobile : sp.getBoolean("flutter.playMobile", playMobile));
        SharedPreferences sp2 = PreferenceStore.getInstance().preferences;
        boolean wifi = true;
        setSwitch(binding.downloadWifiSwitch, sp2 == null ? wifi : sp2.getBoolean("flutter.downloadOnlyWifi", wifi));
        // The parental lock switch shows the inverse of AppState.checked.
        setSwitch(binding.parentalLockSwitch, !AppState.getInstance().checked);
    }

    /**
     * Precondition: the anchor must contain a view with id tv_value, whose text paint measures the
     * options.
     */
    public final void showPopup(View view, String[] values, OptionSelectListener listener) {
        if (popup != null) {
            popup.dismiss();
        }
        popup = new ListPopupWindow(this);
        popup.setAnchorView(view);
        // The popup is as wide as the longest option plus padding, but never wider than the anchor row.
        float maxWidth = 0;
        TextView text = view.findViewById(R.id.tv_value);
        for (String value : values) {
            maxWidth = Math.max(maxWidth, text.getPaint().measureText(value));
        }
        // Example: a longest option of 180.3 px rounds up to 181. Where 56 dp is 168 px, the width
        // becomes 349, then is capped at the anchor's width.
        maxWidth = (int) Math.ceil(maxWidth);
        int width = (int) maxWidth + LiveSettings.dpToPx(this, 56);
        popup.setWidth(Math.min(width, view.getWidth()));
        popup.setDropDownGravity(Gravity.END);
        popup.setModal(true);
        popup.setBackgroundDrawable(getDrawable(R.drawable.nf_popup_bg));
        popup.setAdapter(new OptionAdapter(this, this, values));
        // The popup closes before the callback runs, and the callback gets the position in the
        // values array.
        popup.setOnItemClickListener(new ItemClickHandler((AdapterView.OnItemClickListener) (parent, itemView, position, id) -> {
            popup.dismiss();
            listener.onSelected(position);
        }, 2));
        popup.show();
    }

    @Override
    public final void initView() {
        // Order matters here. The update button starts disabled, and then any sticky UpdateEvent
        // already posted recolours it. The language configs load before bindRow and
        // refreshSettings, which read them for names.
        LiveSettings.applyAppBarInsets(binding.rootLayout, true);
        binding.settingsHeader.titleText.setText(R.string.nf_settings);
        binding.versionText.setText(getString(R.string.nf_version) + " 3.0.5");
        binding.updateButton.setBackgroundResource(R.drawable.nf_bg_action_disabled);

        EventBus bus = EventBus.getDefault();
        UpdateEvent event;
        event = bus.getStickyEvent(UpdateEvent.class);
        if (event != null) {
            onUpdateAvailable(event);
        }
        binding.settingsHeader.backButton.setOnClickListener(new app.listeners.HapticClickListener(new SettingsClickListener(this, 3), 3));
        languageConfigs.addAll(MyApplication.getLanguageConfigList());

        bindRow(binding.languageRow, R.drawable.nf_svg_icon_setting_language, R.string.nf_display_language);
        bindRow(binding.audioRow, R.drawable.nf_svg_icon_setting_audio, R.string.nf_audio_language);
        bindRow(binding.subtitleRow, R.drawable.nf_svg_icon_setting_subtitle, R.string.nf_subtitle_language);
        bindRow(binding.subtitleSizeRow, R.drawable.nf_svg_icon_setting_subtitle_size, R.string.nf_subtitle_size);
        bindRow(binding.subtitleBgRow, R.drawable.nf_svg_icon_setting_subtitle_bg, R.string.nf_subtitle_background);

        // The observer is registered before the read starts on the view model's executor. The size
        // text arrives later on the main thread through postValue.
        viewModel.cacheSize.observe(this, new ObserverDispatcher(this, 13));
        viewModel.readCacheSize(getCacheDir());
        refreshSettings();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateAvailable(UpdateEvent event) {
        // Skipped when the event arrives while binding is null; initView applies the sticky event
        // itself.
        if (binding != null) {
            binding.updateButton.setBackgroundResource(event.hasUpdate
                    ? R.drawable.nf_bg_red
                    : R.drawable.nf_bg_action_disabled);
        }
    }

    /**
     * Called by ActionRunnable action 1 when the confirm dialog is accepted.
     */
    public final void runPendingAction() {
        // The field is cleared before the action runs, so the action runs at most once and an
        // action that sets a new pendingAction keeps it.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Gives a settings row its icon and title and fixes its dropdown icon at 24 dp square.
     */
    public final void bindRow(SettingsRowBinding rowBinding, int icon, int title) {
        rowBinding.icon.setImageResource(icon);
        rowBinding.title.setText(title);
        rowBinding.dropdown.getLayoutParams().width = LiveSettings.dpToPx(this, 24);
        rowBinding.dropdown.getLayoutParams().height = LiveSettings.dpToPx(this, 24);
    }

    /**
     * Draws a switch image at 60 by 48 dp, scaled to 80 percent. The selected state is set to the
     * same value, so the view carries its current setting.
     */
    public final void setSwitch(ImageView view, boolean enabled) {
        view.getLayoutParams().width = LiveSettings.dpToPx(this, 60);
        view.getLayoutParams().height = LiveSettings.dpToPx(this, 48);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.setImageResource(enabled ? R.drawable.nf_switch_on : R.drawable.nf_switch_off);
        view.setSelected(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InstallEntity entity;
        // Both paths read the InstallEntity stored under sp_install_entity. For request 65793 on
        // Android 8.0 or later, the APK is installed when the app may request installs, and a
        // forced update without that permission exits the app. For request 65794 the app exits
        // only when the update is forced. canRequestPackageInstalls exists only from API 26, hence
        // the SDK check. On older versions, request 65793 does nothing.
        if (requestCode != 65793 || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (requestCode == 65794 && (entity = (InstallEntity) PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity")) != null && entity.isForceUpdate()) {
                AppState.exitApp(this);
            }
        } else if ((entity = (InstallEntity) PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity")) != null) {
            if (getPackageManager().canRequestPackageInstalls()) {
                AppUtils.installApk(this, entity.getInstallPath());
            } else if (entity.isForceUpdate()) {
                AppState.exitApp(this);
            }
        }
    }

    /**
     * Together with isBaseOnWidth, layout sizes on this screen are scaled against a design width
     * of 1080 units.
     */
    @Override
    public final float getSizeInDp() {
        return 1080;
    }

    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public final void onDestroy() {
        // The popup is dismissed before the activity goes, so it is not left attached to a
        // destroyed activity.
        if (popup != null) {
            popup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Redraws on every return to the screen so that changes made in other screens show; the
        // binding check skips this before the view exists.
        super.onResume();
        if (binding != null) {
            refreshSettings();
        }
    }
}
