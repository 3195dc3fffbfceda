/*
 * Reacts to the confirm and cancel buttons of the AI subtitle prompt, using the SubtitleManager
 * and subtitle given to the second constructor. Confirm queues the subtitle for translation. When
 * the manager's executor is running, it marks the queue busy and notifies the player; otherwise it
 * requests the translation directly. Cancel only notifies the player.
 */
package xyz.zenvevik.core.player;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import androidx.appcompat.app.AlertDialog;

import callback.ActionCallback;

import app.ui.binding.TransProgressDialogBinding;

import xyz.dortavo.api.entity.SubtitlePlayEntity;

/**
 * Action callback for the AI subtitle dialog.
 */
public final class AiSubtitleDialogCallback implements ActionCallback {
    // SubtitleManager, or the binding when built from a dialog
    public final Object owner;
    // SubtitlePlayEntity, or the dialog when built from a dialog
    public final Object entity;

    /**
     * Both click handlers cast owner to SubtitleManager and entity to SubtitlePlayEntity, so only
     * instances built by the other constructor can serve them.
     */
    public AiSubtitleDialogCallback(AlertDialog dialog, TransProgressDialogBinding dialogBinding) {
        entity = dialog;
        owner = dialogBinding;
    }

    public AiSubtitleDialogCallback(SubtitleManager mgr, SubtitlePlayEntity subtitle) {
        owner = mgr;
        entity = subtitle;
    }

    @Override
    public final void onConfirmClick() {
        SubtitleManager manager = (SubtitleManager) owner;
        ArrayList queue = manager.translationQueue;
        SubtitlePlayEntity subtitle = (SubtitlePlayEntity) entity;
        // The subtitle joins translationQueue in both branches, before the executor is checked.
        queue.add(subtitle);
        ExecutorService exec = manager.executor;
        // With a running executor, the subtitle only waits in the queue, queueIdle turns false and
        // the player is told through onComplete. With no executor, or a shut-down one,
        // requestTranslation runs at once with true.
        if (exec != null && !exec.isShutdown()) {
            manager.queueIdle = false;
            Reference playerRef = manager.playerRef;
            if (playerRef != null) {
                if (playerRef.get() != null) {
                    manager.playerRef.get().onComplete();
                }
            }
        } else {
            manager.requestTranslation(subtitle, true);
        }
    }

    @Override
    public final void onCancelClick() {
        SubtitleManager manager = (SubtitleManager) owner;
        // The player is notified only while its weak reference still holds a listener.
        if (manager.playerRef != null) {
            if (manager.playerRef.get() != null) {
                manager.playerRef.get().onComplete();
            }
        }
    }
}
