/*
 * Key handler for rows of the player settings dialog. Up and down step the focused row's
 * PlayerSettingEntity through VodPlayerController.stepSettingValue, refresh that row in the
 * adapter, and apply the value at once through applySettingEntity. Back, centre and Enter close
 * the dialog and consume the key. Any other key, and up and down after they are handled, go to the
 * interface's default onItemKey, since those branches do not return.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dispatch.MultiTypeAdapter;
import androidx.appcompat.app.AlertDialog;

import xyz.dortavo.api.entity.PlayerSettingEntity;
import xyz.dortavo.view.list.OnItemListener;

public final class SettingKeyListener implements OnItemListener {
    public final VodPlayerController controller;
    public final ArrayList items;
    public final MultiTypeAdapter adapter;
    public final AlertDialog dialog;

    public SettingKeyListener(VodPlayerController controller, ArrayList items, MultiTypeAdapter adapter, AlertDialog dialog) {
        this.controller = controller;
        this.items = items;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        // position must be a valid index into items, and that item must be a PlayerSettingEntity.
        PlayerSettingEntity entity = (PlayerSettingEntity) items.get(position);

        RecyclerView.Adapter adapter = this.adapter;
        AlertDialog dialog = this.dialog;
        VodPlayerController controller = this.controller;

        // D-pad up steps the value backward through the list, and a full
        // step-edit-apply runs before any dismiss.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            VodPlayerController.stepSettingValue(controller, entity, true);
            // The row is redrawn with its stepped value before the player is updated from it.
            adapter.notifyItemChanged(position);
            VodPlayerController.applySettingEntity(controller, entity);
            // Id 4 closes the dialog as soon as its new value has been applied.
            if (entity.getId() == 4) {
                dialog.dismiss();
            }
        }

        // D-pad down steps the value forward.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            VodPlayerController.stepSettingValue(controller, entity, false);
            adapter.notifyItemChanged(position);
            VodPlayerController.applySettingEntity(controller, entity);
            if (entity.getId() == 4) {
                dialog.dismiss();
            }
        }

        // Back consumes the event so the host does not also handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            return true;
        }

        // D-pad center and Enter: the value is already applied, so these only
        // close the dialog.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            return true;
        }

        return OnItemListener.super.onItemKey(view, keyCode, event, position);
    }
}
