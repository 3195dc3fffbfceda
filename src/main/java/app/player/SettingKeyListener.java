/*
 * Handles keys on the player-setting rows shown in a dialog. DPAD UP and DOWN step the focused
 * setting, redraw its row and apply it through the owner. BACK, CENTER and ENTER close the dialog.
 * The owner, list, adapter and dialog are fixed at construction.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.playersettings.PlayerSettingAdapter;
import androidx.appcompat.app.AlertDialog;
import app.receivers.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.PlayerSettingEntity;
import xyz.dortavo.view.list.OnItemListener;

public final class SettingKeyListener implements OnItemListener {
    public final PlayerEventListener owner;
    public final List settings;
    public final PlayerSettingAdapter adapter;
    public final AlertDialog dialog;

    public SettingKeyListener(PlayerEventListener owner, ArrayList settings, PlayerSettingAdapter adapter, AlertDialog dialog) {
        this.owner = owner;
        this.settings = settings;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final boolean onItemKey(View currentFocus, int keyCode, KeyEvent event, int position) {
        // Read before the key is checked, so an out-of-range position throws even for keys this
        // method ignores.
        PlayerSettingEntity setting = (PlayerSettingEntity) settings.get(position);
        RecyclerView.Adapter adapter = this.adapter;
        SimpleDialog dialog = this.dialog;
        PlayerEventListener owner = this.owner;
        // The UP and DOWN branches do not return, so after stepping, the key still reaches the
        // default handler at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            PlayerEventListener.stepPlayerSetting(this.owner, setting, true);
            adapter.notifyItemChanged(position);
            PlayerEventListener.applyPlayerSetting(this.owner, setting);
            // A setting with id 4 closes the dialog right after it is applied.
            if (setting.getId() == 4) {
                dialog.dismiss();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            PlayerEventListener.stepPlayerSetting(owner, setting, false);
            adapter.notifyItemChanged(position);
            PlayerEventListener.applyPlayerSetting(owner, setting);
            if (setting.getId() == 4) {
                dialog.dismiss();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            return true;
        }
        // Confirm keys only close the dialog, because values were already applied while stepping.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            return true;
        }
        return OnItemListener.super.onItemKey(currentFocus, keyCode, event, position);
    }
}
