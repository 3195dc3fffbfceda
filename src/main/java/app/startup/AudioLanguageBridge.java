/*
 * Each call reads the audio language afresh from the language manager singleton; the class keeps
 * no state, so a language change shows on the next call.
 */
package app.startup;

import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;

import xyz.zenvevik.app.SplashActivity;
import xyz.dortavo.utils.LanguageManager;

/**
 * Gives the player its audio language from the language manager.
 */
public final class AudioLanguageBridge implements IjkPlayerRuntime.AudioLanguageProvider {
    @Override
    public final String getAudioLanguage() {
        return LanguageManager.getInstance().getAudioLanguage();
    }

    @Override
    public final String getDefaultAudioShortLanguage() {
        int mode = SplashActivity.DEFAULT_TYPE;
        // Returns the manager's audio language unchanged, with no shortening applied here.
        return LanguageManager.getInstance().getAudioLanguage();
    }
}
