package app.startup;

import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;

import xyz.zenvevik.app.SplashActivity;
import xyz.dortavo.utils.CategoryRequestTask;

/**
 * Gives the player its audio language from the category request task.
 */
public final class AudioLanguageBridge implements IjkPlayerRuntime.AudioLanguageProvider {
    @Override
    public final String getAudioLanguage() {
        return CategoryRequestTask.getInstance().getLanguage();
    }

    @Override
    public final String getDefaultAudioShortLanguage() {
        // The short default language is the same value getAudioLanguage returns.
        int mode = SplashActivity.DEFAULT_TYPE;
        return CategoryRequestTask.getInstance().getLanguage();
    }
}
