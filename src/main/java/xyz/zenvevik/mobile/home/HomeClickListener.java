/*
 * Handles two kinds of click on the home screen, and the Object fields hold different types for
 * each kind. Kind 0 opens a category's video page: it takes the tapped name and two int ids from
 * parallel arrays at one index and passes them with a bundle to the video opener. Any other kind
 * runs the subtitle size picker. It hides the settings dialog and shows a list of size labels. On
 * a choice it stores the size, updates the dialog's label and shows the dialog again; on cancel it
 * only shows the dialog again.
 */
package xyz.zenvevik.mobile.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;
import xyz.dortavo.view.dialog.SelectDialogController;

import app.ui.binding.LayoutDialogSettingBinding;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final int index;
    public final Object primaryIds;
    public final Object secondaryIds;

    public HomeClickListener(int index, int kind, Object owner, Object data, Object primaryIds, Object secondaryIds) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.index = index;
        this.primaryIds = primaryIds;
        this.secondaryIds = secondaryIds;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HomeCategoriesAdapter adapter = (HomeCategoriesAdapter) this.owner;
                Bundle bundle = new Bundle();
                String[] names = (String[]) this.data;
                int index = this.index;
                // names, primaryIds and secondaryIds are parallel arrays read at the same
                // position, so each must be longer than index.
                String name = names[index];
                if (name != null) {
                    bundle.putString("searchName", name);
                }
                // The category at position 5 also carries a fixed list of video ids.
                if (index == 5) {
                    bundle.putString("videoIds", "[1173348,1173383,1173355,1173357,1174269,1174303,1173611,1173610,1173613,1173618,1173616,1173617]");
                }
                int id = ((int[]) this.primaryIds)[index];
                int sourceType = ((int[]) this.secondaryIds)[index];
                com.bumptech.glide.MobileNavHelpers.openVideo(adapter.activity, id, sourceType, bundle);
                return;
            default:
                Dialog sheet = (AlertDialog) this.owner;
                sheet.dismiss();
                // Labels are collected in the map's insertion order, and the keys list below uses
                // the same order, so one position names both a label and its size key.
                ArrayList<String> list = new ArrayList<>();
                LinkedHashMap data = (LinkedHashMap) this.data;
                for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                    list.add((String) entry.getValue());
                }
                // Here this.index is looked up as a map key, not a position. If key 16 maps to the
                // third label, the result is 2; a key missing from the map gives -1.
                int indexV = list.indexOf(data.get(this.index));
                LayoutDialogSettingBinding binding = (LayoutDialogSettingBinding) this.secondaryIds;
                // The picked label's key is the stored size; the settings dialog comes back after
                // both select and cancel (as app.settings.SubtitleSelectListener does).
                ArrayList keys = new ArrayList(data.keySet());
                OnDialogSelectListener holder = new OnDialogSelectListener() {
                    @Override
                    public void onItemSelected(int selected) {
                        sheet.show();
                        // Stores the Integer key of the chosen position, not its label text.
                        PreferenceStore.getInstance().putInt((Integer) keys.get(selected), "sp_subtitle_size");
                        binding.tvSubtitleSize.setText(list.get(selected));
                    }

                    @Override
                    public void onCancelClick() {
                        sheet.show();
                    }
                };
                Activity activity = (Activity) this.primaryIds;
                new SelectDialogController(activity, false, false, list, indexV, holder);
                return;
        }
    }
}
