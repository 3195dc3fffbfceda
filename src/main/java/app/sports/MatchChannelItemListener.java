/*
 * Reacts to a pick in a match channel list by calling the interface's default click handling,
 * closing the dialog, and passing the chosen entry's id with the activity to the view model.
 */
package app.sports;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.MatchChannelEntity;
import xyz.dortavo.view.list.OnItemListener;

/**
 * Item listener for the match channel list: closes the dialog and lets the
 * view model handle the chosen channel.
 */
public final class MatchChannelItemListener implements OnItemListener {
    @NonNull public final SportsViewModel viewModel;
    @NonNull public final AlertDialog dialog;
    @NonNull public final Activity activity;
    @NonNull public final List matches;

    public MatchChannelItemListener(@NonNull SportsViewModel viewModel, @NonNull AlertDialog dialog, @NonNull Activity activity, @NonNull List matches) {
        this.viewModel = viewModel;
        this.dialog = dialog;
        this.activity = activity;
        this.matches = matches;
    }

    @Override
    public void onItemClick(View v, int position) {
        OnItemListener.super.onItemClick(v, position);
        dialog.dismiss();
        // position indexes matches directly, so the list must hold MatchChannelEntity objects in
        // the same order as the shown items.
        int id = ((MatchChannelEntity) matches.get(position))
                .getId();
        viewModel.handlePressMatch(activity, id);
    }
}
