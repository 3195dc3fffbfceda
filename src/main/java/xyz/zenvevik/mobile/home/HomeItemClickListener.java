/*
 * Sends item clicks to one of two unrelated actions chosen by kind, casting the three Object
 * fields differently in each branch. For kind 0, holder is a HomeRowAdapter, target a
 * SportsViewModel and payload the collection holding the clicked match. For other kinds, holder is
 * a SettingsFragment, target the title of the setting being chosen and payload the popup to close.
 */
package xyz.zenvevik.mobile.home;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;


import org.drive_hunter.R;

import app.settings.handlers.SettingsFragment;
import app.ui.binding.FragmentSettingsBinding;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.AppStatusManager;
import xyz.dortavo.view.list.OnItemListener;

/**
 * Click handler whose fields are reused by kind: 0 opens a match, and any other value applies a
 * settings choice.
 */
public final class HomeItemClickListener implements OnItemListener {
    public final int kind;
    public final Object holder;
    public final Object target;
    public final Object payload;

    public HomeItemClickListener(Object holder, Object target, Object payload, int kind) {
this.kind = kind;
this.holder = holder;
this.target = target;
this.payload = payload;
    }

    @Override
    public final void onItemClick(View view, int position) {
switch (kind) {
  case 0: {
        HomeRowAdapter rowAdapter = (HomeRowAdapter) this.holder;
        // position is used directly as an index into the collection's match list.
        MatchEntity matchEntity = ((VideoCollectionEntity) this.payload).getMatches().get(position);
        ((SportsViewModel) this.target).clickMatchItem(rowAdapter.activity, matchEntity);
                break;
  }
  default: {
            SettingsFragment settingsFragment = (SettingsFragment) this.holder;

            // The setting is identified by comparing target with localized titles, so the listener
            // must be built with exactly that title text.
            if (((String) this.target).equals(settingsFragment.getString(R.string.language))) {
                // Picking the language already in use does nothing except close the popup.
                if (!AppState.getInstance().getLanguageTag().equals(settingsFragment.languageConfigs.get(position).getLanguageCode())) {
                    LanguageConfigEntity languageConfigEntity = settingsFragment.languageConfigs.get(position);
                    // The new language code is stored first. Then the activity stack and caches
                    // are cleared, and the app restarts from SplashActivity.
                    PreferenceStore.getInstance().putString("sp_language", languageConfigEntity.getLanguageCode());
                    AppStatusManager.getInstance().clearActivities();
                    com.bumptech.glide.MiscHelpers.clearCachesAndConfig(false);
                    Intent intent = new Intent(settingsFragment.context, SplashActivity.class);
                    // NEW_TASK combined with CLEAR_TASK drops the existing activities in the task,
                    // so the splash screen starts as its only activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    settingsFragment.startActivity(intent);
                    settingsFragment.requireActivity().finish();
                }
            } else if (((String) this.target).equals(settingsFragment.getString(R.string.subtitle_language))) {
                // Subtitle and audio choices store the displayed language name rather than a code,
                // and update the matching label on the settings screen at once.
                PreferenceStore.getInstance().putString("flutter.spSubtitleLanguage", settingsFragment.languageNames.get(position));
                ((FragmentSettingsBinding) settingsFragment.binding).subtitleLanguageText.setText((CharSequence) settingsFragment.languageNames.get(position));
            } else if (((String) this.target).equals(settingsFragment.getString(R.string.audio_language))) {
                PreferenceStore.getInstance().putString("flutter.spAudioLanguage", settingsFragment.languageNames.get(position));
                ((FragmentSettingsBinding) settingsFragment.binding).audioLanguageText.setText((CharSequence) settingsFragment.languageNames.get(position));
            }
            ((PopupWindow) this.payload).dismiss();
            break;
  }
}
    }
}
