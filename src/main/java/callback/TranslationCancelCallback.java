package callback;

import xyz.dortavo.api.media.SubtitlePlayListener;
import xyz.zenvevik.core.player.SubtitleManager;

/**
 * Closing the AI translation waiting dialog: the manager forgets the dialog, so translateEntity
 * shows it again for the next request, and the player goes on.
 */
public final class TranslationCancelCallback implements ActionCallback {
    public final SubtitleManager manager;

    public TranslationCancelCallback(SubtitleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfirmClick() {
    }

    @Override
    public void onCancelClick() {
        manager.aiDialog = null;
        if (manager.playerRef != null) {
            SubtitlePlayListener listener = manager.playerRef.get();
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
