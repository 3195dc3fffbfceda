/*
 * Routes click events to one of four actions chosen by kind: hiding a native ad, toggling an
 * item's list button, forwarding to a dialog click handler, or asking before clearing the cache.
 * The three Object fields are cast back to the types each kind expects. The creator must pair each
 * kind with arguments of the right types, or onClick fails with a ClassCastException.
 */
package app.live;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import org.drive_hunter.R;

import app.dialog.AppDialogs;
import androidx.appcompat.app.AlertDialog;
import app.ui.binding.DialogBinding;
import app.ui.binding.LayoutDialogSettingBinding;
import app.ui.binding.RecommendInformationBinding;

import xyz.zenvevik.mobile.home.AdLoadToken;
import xyz.zenvevik.mobile.home.ItemAction;
import xyz.dortavo.api.database.record.RecordSwitchListener;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Kinds 1 to 3 are matched explicitly, and every other value
     * opens the clear-cache confirmation.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object data;

    public ClickHandler(Object owner, Object target, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                xyz.zenvevik.feature.ads.AdMobController adMobController = (xyz.zenvevik.feature.ads.AdMobController) owner;
                FrameLayout container = (FrameLayout) target;
                AdLoadToken loadToken = (AdLoadToken) data;
                // The container and load token are passed unchanged to the controller, which hides
                // that ad.
                adMobController.hideNativeAd(container, loadToken);
                break;
            case 2:
                xyz.zenvevik.mobile.home.HomeAdapter adapter = (xyz.zenvevik.mobile.home.HomeAdapter) owner;
                // The list toggle runs only when requireLogin returns true. Otherwise the click
                // does nothing.
                if (com.bumptech.glide.MobileNavHelpers.requireLogin(adapter.activity)) {
                    RecommendInformationBinding rowBinding = (RecommendInformationBinding) target;
                    // The state is read before the button is flipped, so the ItemAction gets the
                    // state from before the click.
                    boolean selected = rowBinding.favorite.isSelected();
                    // The button is updated at once, before the background action runs, so the row
                    // reacts to the tap without waiting.
                    xyz.zenvevik.mobile.home.HomeAdapter.updateListButton(rowBinding, !selected);
                    VideoInfoEntity favorite = (VideoInfoEntity) data;
                    ItemAction adapterAction = new ItemAction(adapter, favorite, rowBinding, selected, 0);
                    // The item update runs on the adapter's executor, off the click handler.
                    adapter.executor.execute(adapterAction);
                }
                break;
            case 3:
                ((BindingDialogBuilder.DialogClick) owner).onClick((DialogBinding) target, (AlertDialog) data, v);
                break;
            default:
                Activity activity = (Activity) owner;
                String confirmMessage = activity.getString(R.string.confirm_clear_cache);
                // In this branch target is the AlertDialog and data the settings dialog binding,
                // which the swapped roles of target and data hide at first sight.
                LayoutDialogSettingBinding dialogBinding = (LayoutDialogSettingBinding) data;
                RecordSwitchListener dialogListener = new RecordSwitchListener(dialogBinding, 5);
                String actionText = activity.getString(xyz.dortavo.view.R.string.confirm);
                String cancelText = activity.getString(xyz.dortavo.view.R.string.cancel);
                AppDialogs.showConfirmDialog(activity, (AlertDialog) target, confirmMessage, actionText, cancelText, true, dialogListener);
                break;
        }
    }
}
