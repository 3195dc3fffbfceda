/*
 * When clicked, closes the current dialog and opens a SelectDialogController listing the option
 * map's values in the order the map iterates. The entry stored under selectedKey is preselected.
 * The AuthDialogParams built from the same dialog, map, value list and settings binding handles
 * what the user picks. Because the value list is built from the same map, a chosen index lines up
 * with the map's order.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

import app.binding.PlayerSettingsBinding;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import pool.AuthDialogParams;

import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class LanguageSelectClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Activity context = activity;
        AlertDialog dialog = this.dialog;
        {
            dialog.dismiss();
            ArrayList<String> values = new ArrayList<>();
            // The map comes in as a LinkedHashMap, so values are listed in insertion order, and
            // list indices follow that order.
            for (Map.Entry entry : (Set<Map.Entry>) options.entrySet()) {
                values.add((String) entry.getValue());
            }
            // The int key is boxed to an Integer for the lookup, so the map's keys must be
            // Integers to match. A missing key, or a value not in the list, gives -1.
            int selectedIndex = values.indexOf(options.get(selectedKey));
            new SelectDialogController(context, false, false, values, selectedIndex, new AuthDialogParams(dialog, options, values, binding));
        }
    }

    public LanguageSelectClickListener(AlertDialog dialog, LinkedHashMap map, int selectedKey, DashboardActivity context, PlayerSettingsBinding binding) {
        this.dialog = dialog;
        this.options = map;
        this.selectedKey = selectedKey;
        this.activity = context;
        this.binding = binding;
    }

    public final PlayerSettingsBinding binding;
    public final Activity activity;
    public final AlertDialog dialog;
    public final int selectedKey;
    public final Map options;
}
