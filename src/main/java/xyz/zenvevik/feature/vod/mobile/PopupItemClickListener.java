/*
 * Handles a row click in a popup list, and kind decides how the shared data and context fields are
 * read. With kind 0, data is a VideoDetailPresenter and context a RecyclerBinding: it fetches the
 * episodes of the clicked season and swaps them into the presenter. With any other kind, data is a
 * SettingsFragment and context the popup's title string. That title is compared with string
 * resources to decide whether the click picks the app language, the subtitle language or the audio
 * language.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

import app.binding.RecyclerBinding;
import app.binding.SettingBinding;

import org.drive_hunter.R;

import app.settings.SettingsFragment;
import app.util4.AppUtils;
import xyz.zenvevik.app.SplashActivity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.AppStatusManager;
import xyz.dortavo.view.list.OnItemListener;

public final class PopupItemClickListener implements OnItemListener {

    public final Object data;
    public final Object context;
    public final PopupWindow popup;
    public final int kind;

    public PopupItemClickListener(final Object data, final Object context, final PopupWindow popup, final int kind) {
        this.kind = kind;
        this.data = data;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(final View view, final int position) {
        final int currentKind = kind;
        final PopupWindow popupWindow = popup;
        final Object target = data;
        final Object extra = context;
        switch (currentKind) {
            case 0: {
                // Runs the interface's default click handling before the season switch.
                OnItemListener.super.onItemClick(view, position);
                ((RecyclerBinding) extra).loadingView.setVisibility(View.VISIBLE);
                // The list is returned directly from this call, and position indexes seasonIds.
                final List episodes = RemoteApiHelper.getInstance().getEpisodesList(((VideoDetailPresenter) target).videoInfo.getId(), null, (Integer) ((VideoDetailPresenter) target).seasonIds.get(position));
                // A null or empty result leaves episodeList, the current season and the popup as
                // they are.
                if (episodes != null && !episodes.isEmpty()) {
                    ((VideoDetailPresenter) target).episodeList.clear();
                    ((VideoDetailPresenter) target).episodeList.addAll(episodes);
                    ((VideoDetailPresenter) target).setSeason((Integer) ((VideoDetailPresenter) target).seasonIds.get(position));
                    // The popup closes only after the new season's episodes and season id are in
                    // place.
                    popupWindow.dismiss();
                }
                return;
            }
            default: {
                // context is compared with resolved resource strings, so matching uses the current
                // locale's title text; a title matching none of the three still dismisses the
                // popup.
                if (((String) extra).equals(((SettingsFragment) target).getString(R.string.language))) {
                    // Choosing the language already in use only closes the popup.
                    if (!AppState.getInstance().getLanguageTag().equals(((LanguageConfigEntity) ((SettingsFragment) target).languageEntities.get(position)).getLanguageCode())) {
                        final LanguageConfigEntity value = (LanguageConfigEntity) ((SettingsFragment) target).languageEntities.get(position);
                        // Saves the chosen code first, then clears activities, calls
                        // AppUtils.clearAppData(false), starts SplashActivity in a fresh task
                        // (NEW_TASK | CLEAR_TASK) and finishes the current activity.
                        PreferenceStore.getInstance().putString("sp_language", value.getLanguageCode());
                        AppStatusManager.getInstance().clearActivities();
                        AppUtils.clearAppData(false);
                        final Intent intent = new Intent(((SettingsFragment) target).requireContext(), SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ((SettingsFragment) target).startActivity(intent);
                        ((SettingsFragment) target).requireActivity().finish();
                    }
                } else if (((String) extra).equals(((SettingsFragment) target).getString(R.string.subtitle_language))) {
                    // Subtitle and audio choices store the display name from languageNames at the
                    // clicked position, not a language code, and show that same name in the
                    // matching settings row.
                    PreferenceStore.getInstance().putString("flutter.spSubtitleLanguage", ((SettingsFragment) target).languageNames.get(position));
                    ((SettingBinding) ((SettingsFragment) target).binding).tvSubtitleLanguage.setText((CharSequence) ((SettingsFragment) target).languageNames.get(position));
                } else if (((String) extra).equals(((SettingsFragment) target).getString(R.string.audio_language))) {
                    PreferenceStore.getInstance().putString("flutter.spAudioLanguage", ((SettingsFragment) target).languageNames.get(position));
                    ((SettingBinding) ((SettingsFragment) target).binding).tvAudioLanguage.setText((CharSequence) ((SettingsFragment) target).languageNames.get(position));
                }
                popupWindow.dismiss();
            }
        }
    }
}
