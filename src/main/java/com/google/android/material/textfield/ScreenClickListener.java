package com.google.android.material.textfield;

import android.app.Activity;
import android.view.View;

import app.live.ui.LivePresenter;
import app.sports.ActionClickListener;

/**
 * The app's shared click listener; kind picks what the click does with the captured owner.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ScreenClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6:
            case 11:
                // The player's back icon acts as the back key of its screen.
                ((Activity) this.owner).onBackPressed();
                return;
            case 7:
                // Confirm closes the screen; category choices are saved as they are toggled.
                ((Activity) this.owner).finish();
                return;
            case 8:
                // The tablet player's menu button, as its other copy wires it.
                new ActionClickListener(this.owner, 18).onClick(view);
                return;
            case 9:
                // The tablet back button of the channel list acts as the back key.
                ((LivePresenter) this.owner).activity.onBackPressed();
                return;
            default:
                return;
        }
    }
}
