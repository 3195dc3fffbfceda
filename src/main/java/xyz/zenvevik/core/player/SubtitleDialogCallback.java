/*
 * Handles the confirm and cancel buttons of a dialog that offers to translate one subtitle entity,
 * for the load generation given by index. Confirm adds the entity to translationQueue before
 * choosing how translation starts. When a poller is running, and on cancel, the listener's
 * handleAction is called. Both buttons do nothing once isCurrentLoad rejects the index.
 */
package xyz.zenvevik.core.player;

import java.util.concurrent.ExecutorService;

import callback.ActionCallback;

import xyz.zenvevik.feature.vod.player.PlayerActionRunner;
import xyz.dortavo.api.entity.SubtitlePlayEntity;

public final class SubtitleDialogCallback implements ActionCallback {
    public final SubtitleManager owner;
    public final int index;
    public final SubtitlePlayEntity entity;

    public SubtitleDialogCallback(SubtitleManager subtitleManager, int index, SubtitlePlayEntity subtitlePlayEntity) {
        this.owner = subtitleManager;
        this.index = index;
        this.entity = subtitlePlayEntity;
    }

    @Override
    public final void onConfirmClick() {
        if (!this.owner.isCurrentLoad(this.index)) {
            return;
        }
        this.owner.translationQueue.add(this.entity);
        ExecutorService scheduler = this.owner.executor;
        // With no running progress poller the translation is requested directly; otherwise the
        // entity waits in translationQueue.
        if (scheduler == null || scheduler.isShutdown()) {
            this.owner.requestTranslation(this.entity, true);
            return;
        }
        // Clearing queueIdle means SubtitleRequestTask will not open the translation dialog again
        // for work joining this poller.
        this.owner.queueIdle = false;
        // The listener is notified only while the reference and its target are both non-null.
        if (this.owner.listenerRef != null && this.owner.listenerRef.get() != null) {
            ((PlayerActionRunner) this.owner.listenerRef.get()).handleAction();
        }
    }

    @Override
    public final void onCancelClick() {
        if (!this.owner.isCurrentLoad(this.index)) {
            return;
        }
        if (this.owner.listenerRef != null && this.owner.listenerRef.get() != null) {
            ((PlayerActionRunner) this.owner.listenerRef.get()).handleAction();
        }
    }
}
