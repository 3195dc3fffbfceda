/*
 * Sets up three dialogs, chosen by kind. Kind 0 puts DialogKeyListener on the seek dialog's cancel
 * and confirm buttons. Kind 1 fills the player settings list from the VodPlayerController and
 * PreferenceStore and hands item events to SettingKeyListener. Any other kind focuses the view
 * that a ViewProvider picks from the binding. The target field carries whichever object that kind
 * needs.
 */
package app.player.dialog;

import app.dispatch.MultiTypeAdapter;
import app.mobile.list.ActionRunnable;
import app.ui.binding.LayoutCustomDialogBinding;
import app.ui.binding.TvSettingDialogBinding;
import xyz.dortavo.api.state.ItemAndDialogListener;

import java.util.ArrayList;
import java.util.Locale;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.SettingKeyListener;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.entity.PlayerSettingEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class SettingsDialogSetup implements BindingDialogBuilder.DialogSetup {
    public final int kind;
    /**
     * An ItemAndDialogListener for kind 0, a VodPlayerController for kind 1 and a
     * BindingDialogBuilder.ViewProvider otherwise; setup casts it without checking.
     */
    public final Object target;

    public SettingsDialogSetup(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // xyz.dortavo.view.dialog.BindingDialogBuilder.DialogSetup
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, androidx.appcompat.app.AlertDialog itemDialog) {
        switch (this.kind) {
            case 0:
                LayoutCustomDialogBinding layoutCustomDialogBinding = (LayoutCustomDialogBinding) viewBinding;
                ItemAndDialogListener seekState = (ItemAndDialogListener) this.target;
                // Both buttons share the binding, seek state and dialog, so Back from either one
                // closes the same dialog.
                layoutCustomDialogBinding.tvCancel.setOnKeyListener(new DialogKeyListener(layoutCustomDialogBinding, seekState, itemDialog, 0));
                layoutCustomDialogBinding.tvConfirm.setOnKeyListener(new DialogKeyListener(layoutCustomDialogBinding, seekState, itemDialog, 1));
                return;
            case 1:
                TvSettingDialogBinding tvSettingDialogBinding = (TvSettingDialogBinding) viewBinding;
                final VodPlayerController vodPlayerController = (VodPlayerController) this.target;
                vodPlayerController.getClass();
                // Adds 10 dp of horizontal spacing between settings items, converted to pixels.
                int dp2px = UiUtils.dp2px(10.0f);
                SpacesItemHorDecoration spacesItemHorDecoration = new SpacesItemHorDecoration(dp2px, 0, 0);
                tvSettingDialogBinding.recyclerView.addItemDecoration(spacesItemHorDecoration);
                TvRecyclerView tvRecyclerView = tvSettingDialogBinding.recyclerView;
                tvRecyclerView.setSelectedItemAtCentered(true);
                tvRecyclerView.setAnimation(null);
                // Row order is the on-screen order: subtitle delay (when present), subtitle size,
                // subtitle background, hardware acceleration. The first argument of each
                // PlayerSettingEntity numbers them 1 to 4.
                final ArrayList rows = new ArrayList();
                // The delay row is added only while a player core exists, so the list holds either
                // three or four rows.
                if (vodPlayerController.playerCore != null) {
                    Double delay = vodPlayerController.subtitleDelay;
                    if (delay == null) {
                        delay = Double.valueOf(0.0d);
                    }
                    double doubleValue = delay.doubleValue();
                    // A null delay counts as 0. For -1.5 the text is "- 1.5 s" and for 2.0 it is
                    // "+ 2.0 s"; for 0 the sign is empty, giving " 0.0 s".
                    String sign = doubleValue > 0.0d ? "+" : doubleValue == 0.0d ? "" : "-";
                    Locale locale = Locale.US;
                    // The delay row has a null value list, unlike the other rows, which carry
                    // their choices.
                    rows.add(new PlayerSettingEntity(1, null, sign + " " + Math.abs(doubleValue) + " s", vodPlayerController.activity.getString(R.string.subtitle_delay)));
                }
                // An unset size reads as 50 and shows as medium.
                int subtitleSize = PreferenceStore.getInstance().getInt("sp_subtitle_size", 50);
                ArrayList<String> sizeValues = new ArrayList<>();
                sizeValues.add(vodPlayerController.activity.getString(R.string.small));
                sizeValues.add(vodPlayerController.activity.getString(R.string.medium));
                sizeValues.add(vodPlayerController.activity.getString(R.string.large));
                String sizeValue;
                // Only 45 and 50 map to small and medium; any other stored size, such as 40 or 60,
                // shows as large.
                if (subtitleSize == 45) {
                    sizeValue = vodPlayerController.activity.getString(R.string.small);
                } else if (subtitleSize == 50) {
                    sizeValue = vodPlayerController.activity.getString(R.string.medium);
                } else {
                    sizeValue = vodPlayerController.activity.getString(R.string.large);
                }
                rows.add(new PlayerSettingEntity(2, sizeValues, sizeValue, vodPlayerController.activity.getString(R.string.subtitle_size)));
                ArrayList<String> backgroundValues = new ArrayList<>();
                backgroundValues.add(vodPlayerController.activity.getString(R.string.off));
                backgroundValues.add(vodPlayerController.activity.getString(R.string.on));
                String backgroundValue;
                // Only a stored 1 shows On; the default 0 or any other value shows Off.
                if (PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0) == 1) {
                    backgroundValue = vodPlayerController.activity.getString(R.string.on);
                } else {
                    backgroundValue = vodPlayerController.activity.getString(R.string.off);
                }
                rows.add(new PlayerSettingEntity(3, backgroundValues, backgroundValue, vodPlayerController.activity.getString(R.string.subtitle_bg)));
                ArrayList<String> hardwareValues = new ArrayList<>();
                hardwareValues.add(vodPlayerController.activity.getString(R.string.off));
                hardwareValues.add(vodPlayerController.activity.getString(R.string.on));
                String hardwareValue;
                // The hardware acceleration row shows On only when the controller's captionEnabled
                // equals 1.
                if (vodPlayerController.captionEnabled == 1) {
                    hardwareValue = vodPlayerController.activity.getString(R.string.on);
                } else {
                    hardwareValue = vodPlayerController.activity.getString(R.string.off);
                }
                rows.add(new PlayerSettingEntity(4, hardwareValues, hardwareValue, vodPlayerController.activity.getString(R.string.hardware_acceleration)));
                final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(8, vodPlayerController.activity, rows);
                tvRecyclerView.setAdapter(multiTypeAdapter);
                // Posted, so it runs on a later main-thread pass after the adapter has been set.
                tvRecyclerView.post(new ActionRunnable(tvSettingDialogBinding, 20));
                // The listener is given the same rows list, adapter and dialog built above.
                multiTypeAdapter.setOnItemListener(new SettingKeyListener(vodPlayerController, rows, multiTypeAdapter, itemDialog));
                return;
            default:
                BindingDialogBuilder.ViewProvider viewProvider = (BindingDialogBuilder.ViewProvider) this.target;
                // Focus goes to whatever view the provider returns for this binding.
                viewProvider.get(viewBinding).requestFocus();
                return;
        }
    }
}
