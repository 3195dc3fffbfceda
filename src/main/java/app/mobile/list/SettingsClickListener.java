package app.mobile.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;


import org.drive_hunter.R;
import org.greenrobot.eventbus.EventBus;

import app.live.ValueConsumer;
import app.roles.util.CompareUtils;
import app.stream.player.UpdateChecker;
import app.ui.binding.MobileSettingsBinding;
import app.ui.home.LiveListCallback;
import client.ApiClient;

import com.bumptech.glide.MiscHelpers;

import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.zenvevik.mobile.user.MobileSettingsActivity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.UiUtils;

/**
 * Rows and buttons of the phone settings screen by action: 0 update, 1 parental lock switch, 2
 * clear cache, 3 back, 4 clear history, 5 refresh channels, 6 display language, 7 audio language,
 * 8 subtitle language, 9 subtitle size, 10 subtitle background, 11 play on mobile data, 12
 * download on Wi-Fi only. Each value it changes is the one refreshSettings reads back.
 */
public final class SettingsClickListener implements View.OnClickListener {

	public final int action;
	public final MobileSettingsActivity activity;

	public SettingsClickListener(MobileSettingsActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobileSettingsActivity activity = this.activity;
		MobileSettingsBinding binding = activity.binding;
		switch (action) {
			case 0 -> {
				// Same check as the TV settings page; installing is handled in onActivityResult.
				UiUtils.showProgressDialog(activity);
				UpdateChecker.getInstance().checkUpdate(activity, true, true, true);
			}
			case 1 -> {
				// Same rules as the TV settings page: a guest logs in first, turning the lock on
				// goes through the lock sheet, turning it off flips the flag at once.
				if (!AppState.isLoggedIn()) {
					activity.startActivity(new Intent(activity, MobileLoginActivity.class));
				} else if (!AppState.getInstance().checked) {
					// The built phone screens open the parental lock activity for this (as the sports
					// page's lock switch does).
					activity.startActivity(new Intent(activity, ParentalLockActivity.class));
				} else {
					AppState.getInstance().checked = !AppState.getInstance().checked;
					EventBus.getDefault().post(new ParentalLockEvent());
					activity.refreshSettings();
				}
			}
			case 2 -> {
				// Runs only after the user confirms, through ActionRunnable action 1.
				activity.pendingAction = () -> (activity.viewModel).clearCache(activity.getCacheDir());
				MiscHelpers.showConfirmDialog(activity, activity.getString(R.string.nf_clear_all_temporary_files), new ActionRunnable(activity, 1));
			}
			case 3 -> activity.finish();
			case 4 -> {
				// Clears the watch records the same way the saved screen's clear-all does.
				activity.pendingAction = () -> {
					RecordRepository db = RecordRepository.getInstance();
					db.executor.execute(new xyz.zenvevik.mobile.search.ActionRunnable(db, 3));
				};
				MiscHelpers.showConfirmDialog(activity, activity.getString(R.string.nf_clear_all), new ActionRunnable(activity, 1));
			}
			case 5 -> {
				// LiveListCallback mode 4 closes the progress dialog, enables the button again and
				// shows the result tip.
				UiUtils.setProgressDialog(activity, true);
				binding.refreshButton.setEnabled(false);
				ApiClient.getInstance().fetchCategories(true, new LiveListCallback(activity, 4));
			}
			case 6 -> activity.showLanguagePopup(binding.languageRow.root, AppState.getInstance().getLanguageTag(), true);
			case 7 -> {
				RoleEntity role = CompareUtils.getSelectedRole();
				String language = role == null
						? PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null)
						: role.getAudioLanguage();
				activity.showLanguagePopup(binding.audioRow.root, language, false);
			}
			case 8 -> {
				RoleEntity role = CompareUtils.getSelectedRole();
				String language = role == null || role.getSubtitleLanguage() == null
						? AppState.getInstance().getLanguageTag()
						: role.getSubtitleLanguage();
				activity.showLanguagePopup(binding.subtitleRow.root, language, false);
			}
			case 9 -> {
				// The stored strings are the ones refreshSettings matches: 0.041 small, 0.054
				// medium, 0.068 large.
				float[] sizes = {0.041f, 0.054f, 0.068f};
				String[] labels = {activity.getString(R.string.nf_small), activity.getString(R.string.nf_medium), activity.getString(R.string.nf_large)};
				activity.showPopup(binding.subtitleSizeRow.root, labels, index -> {
					PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(sizes[index]));
					CompareUtils.updateSelectedRole(new ValueConsumer(index, 1, sizes));
					activity.refreshSettings();
				});
			}
			case 10 -> {
				String[] labels = {activity.getString(R.string.nf_enabled), activity.getString(R.string.nf_disabled)};
				activity.showPopup(binding.subtitleBgRow.root, labels, index -> {
					PreferenceStore.getInstance().putBoolean("flutter.subtitleBackground", index == 0);
					activity.refreshSettings();
				});
			}
			case 11 -> {
				SharedPreferences prefs = PreferenceStore.getInstance().preferences;
				boolean playMobile = prefs == null || prefs.getBoolean("flutter.playMobile", true);
				PreferenceStore.getInstance().putBoolean("flutter.playMobile", !playMobile);
				activity.setSwitch(binding.playMobileSwitch, !playMobile);
			}
			default -> {
				SharedPreferences prefs = PreferenceStore.getInstance().preferences;
				boolean wifiOnly = prefs == null || prefs.getBoolean("flutter.downloadOnlyWifi", true);
				PreferenceStore.getInstance().putBoolean("flutter.downloadOnlyWifi", !wifiOnly);
				activity.setSwitch(binding.downloadWifiSwitch, !wifiOnly);
			}
		}
	}
}
