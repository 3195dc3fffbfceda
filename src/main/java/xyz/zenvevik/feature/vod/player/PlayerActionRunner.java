/*
 * Runs a player action chosen by a kind code fixed at construction. Only kind 0 does anything, and
 * it casts the stored activity to PlayerActivity. handleAction starts playback through the
 * activity's controller when one exists. handleAltAction posts a PlayerTask with code 6 to the UI
 * thread once a player exists. Other kinds do nothing.
 */
package xyz.zenvevik.feature.vod.player;

import xyz.dortavo.view.base.BaseActivity;

/**
 * Dispatches play actions by kind: 0 expects a PlayerActivity.
 */
public final class PlayerActionRunner {
    public final int kind;
    public final BaseActivity activity;

    public PlayerActionRunner(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void handleAction() {
        BaseActivity activity = this.activity;

        switch (kind) {
            case 0 -> {
                // Casting throws if kind 0 is paired with any other activity type.
                PlayerActivity playerActivity = (PlayerActivity) activity;
                VodPlayerController vodPlayerController = playerActivity.playerController;

                if (vodPlayerController != null) {
                    vodPlayerController.play();
                }
            }
        }
    }

    public final void handleAltAction() {
        switch (kind) {
            case 0 -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;

                if (playerActivity.player != null) {
                    playerActivity.runOnUiThread(new PlayerTask(playerActivity, 6));
                }
            }
        }
    }
}
