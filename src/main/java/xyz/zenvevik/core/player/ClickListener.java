/*
 * Routes a click to one of eleven actions chosen by kind, casting owner and item to the types that
 * branch expects, so kind and argument types must match or the cast throws ClassCastException. The
 * actions close an AlertDialog with or without a confirm callback, tell a Flutter MethodChannel
 * that a native ad closed, forward RecyclerView holder clicks to adapter listeners, open credits,
 * tags or networks, download an episode list, and drive the parental lock setting. Every kind from
 * 11 upward, and every negative kind, falls through to BaseRecycleViewAdapter's dispatch.
 */
package xyz.zenvevik.core.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.ActionCallback;

import app.binding.PlayerSettingsBinding;

import app.vod2.NetworkAdapter;
import app.vod2.TagAdapter;

import app.livetv.ChannelAdapter;


import app.vod.CreditsAdapter;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import io.flutter.plugin.common.MethodChannel;

import stream.ui.adapter.ServerAdapter;

import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.bridge.flutter.MobilePlugin;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class ClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; picks both the casts and the action in onClick.
     */
    public final int kind;
    public final Object item;
    public final Object owner;

    public ClickListener(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    /**
     * Fixes kind 6, storing the dialog as item and the callback as owner so the casts in case 6
     * line up.
     */
    public ClickListener(AlertDialog dialog, ActionCallback callback) {
        kind = 6;
        this.item = dialog;
        this.owner = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ActionCallback listener = (ActionCallback) owner;
                AlertDialog choiceDialog = (AlertDialog) item;
                // The confirm callback is optional here, but the dialog is dismissed either way,
                // so item must be non-null.
                if (listener != null) {
                    listener.onConfirmClick();
                }
                choiceDialog.dismiss();
                break;
            case 1:
                ((AlertDialog) item).dismiss();
                break;
            case 2:
                MethodChannel pluginChannel = (MethodChannel) item;
                PangleAdManager.reportAdInteraction("native_ad", "Dismissed");
                try {
                    // Reports a height of 0.0 over the channel; any Throwable is swallowed so a
                    // failed channel call cannot break the click.
                    pluginChannel.invokeMethod("height", Double.valueOf(0.0));
                } catch (Throwable th) {
                    // Ignore exception
                }
                break;
            case 3:
                ServerAdapter serverAdapter = (ServerAdapter) owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
                // NO_POSITION is returned for an unbound holder; isValidPosition filters it and
                // out-of-range values before the listener runs.
                int position = holder.getBindingAdapterPosition();
                if (serverAdapter.onItemListener != null && serverAdapter.isValidPosition(position)) {
                    serverAdapter.onItemListener.onItemClick(view, position);
                }
                break;
            case 4:
                CreditsAdapter.openPerson((CreditsAdapter) owner, (CreditsEntity) item);
                break;
            case 5:
                ((VideoDetailPresenter) owner).downloadEpisodes((List) item);
                break;
            case 6:
                AlertDialog choiceDialog2 = (AlertDialog) item;
                ActionCallback confirmCallback = (ActionCallback) owner;
                // Dismisses first, then asks the Flutter side to run openDownloadWifi, then
                // confirms; the callback is not null-checked, so owner must be set.
                choiceDialog2.dismiss();
                MobilePlugin.getInstance().channel.invokeMethod("openDownloadWifi", null);
                confirmCallback.onConfirmClick();
                break;
            case 7:
                ChannelAdapter channelAdapter = (ChannelAdapter) owner;
                int position2 = ((RecyclerView.ViewHolder) item).getBindingAdapterPosition();
                // Clicks on an unbound holder are dropped.
                if (position2 != RecyclerView.NO_POSITION) {
                    // itemListener is called without a null check, so ChannelAdapter must have one
                    // set before clicks arrive.
                    channelAdapter.itemListener.onItemClick(view, position2);
                    break;
                }
                break;
            case 8:
                TagAdapter.onTagClick((TagAdapter) owner, (TagsEntity) item);
                break;
            case 9:
                NetworkAdapter.openNetwork((NetworkAdapter) owner, (VideoCategoryEntity.NetworkEntity) item);
                break;
            case 10:
                Activity fa = (Activity) owner;
                PlayerSettingsBinding psb = (PlayerSettingsBinding) item;
                if (!AppState.isLoggedIn()) {
                    // When logged out, only the login screen opens; the lock label is left
                    // unchanged.
                    fa.startActivityForResult(new Intent(fa, LoginActivity.class), 100);
                } else {
                    // without the lock enabled, open the lock setup; otherwise toggle it directly
                    if (!AppState.getInstance().checked) {
                        // checked is false here, so it stays false and the label below is set from
                        // false.
                        fa.startActivity(new Intent(fa, ParentalLockActivity.class));
                    } else {
                        // checked is true in this branch, so the toggle always sets it to false
                        // before the event is posted.
                        AppState.getInstance().checked = !AppState.getInstance().checked;
                        EventBus.getDefault().post(new ParentalLockEvent());
                    }
                    // Label is read after any change: checked true selects R.string.off, false
                    // selects R.string.on.
                    psb.parentalLockText.setText(fa.getString(AppState.getInstance().checked ? R.string.off : R.string.on));
                }
                break;
            default:
                BaseRecycleViewAdapter baseRecycleViewAdapter = (BaseRecycleViewAdapter) owner;
                BaseRecycleViewAdapter.BaseViewHolder baseViewHolder = (BaseRecycleViewAdapter.BaseViewHolder) item;
                // Delegates to the adapter's static dispatcher together with the clicked view.
                BaseRecycleViewAdapter.dispatchItemClick(baseRecycleViewAdapter, baseViewHolder, view);
                break;
        }
    }
}
