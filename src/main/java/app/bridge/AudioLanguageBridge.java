/*
 * Supplies the player runtime with audio-language values: the current one comes from
 * LanguageManager, and the default is read from stored preferences and normalised to a short code.
 */
package app.bridge;

import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;

import xyz.zenvevik.app.SplashActivity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.LanguageManager;

public final class AudioLanguageBridge implements IjkPlayerRuntime.AudioLanguageProvider {
    @Override
    public String getAudioLanguage() {
        return LanguageManager.getInstance().getAudioLanguage();
    }

    @Override
    public String getDefaultAudioShortLanguage() {
        int def = SplashActivity.DEFAULT_TYPE;
        String code = PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null);
        // The Flutter-side key wins and sp_language is only a fallback; null is returned when
        // neither is stored.
        if (code == null) {
            code = PreferenceStore.getInstance().getString("sp_language", null);
        }
        return code != null ? LanguageManager.detectLanguageCode(code) : null;
    }
}
