/*
 * Gives the sports screens their league icons and the dialogs and navigation that follow when a
 * match is pressed. handlePressMatch branches on selectedMatch's state: state 1 opens a reminder
 * dialog and state 2 launches a live channel. Any other state checks free space, login and
 * subscription before starting match playback. saveReminder edits the reminder list held by
 * ChannelRequestTask, saves it and schedules the next reminder. The public static run methods
 * forward to private helpers so code outside the class can call them.
 */
package xyz.zenvevik.feature.sport;


import app.dispatch.DeferredTaskRunnable;
import app.dispatch.MultiTypeAdapter;

import app.sports.DismissClickListener;
import app.sports.ItemClickDispatcher;
import app.sports.MatchChannelItemListener;
import app.sports.SportsDialogSetup;

import app.ui.binding.LayoutDialogChoiceChannelBinding;
import app.ui.binding.ReminderDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.roles.util.CompareUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import client.ApiClient;

import org.drive_hunter.R;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.live.playback.PlaybackActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.MatchChannelEntity;
import xyz.dortavo.api.viewmodel.BaseSportsViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.entity.MatchReminderEntity;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public class SportsViewModel extends BaseSportsViewModel {
    /**
     * Maps league ids to mipmap icon resources. getLeagueIcon returns 0 for any id not listed
     * here.
     */
    private static final SparseIntArray LEAGUE_ICON_MAP = new SparseIntArray();

    static {
        LEAGUE_ICON_MAP.put(15, R.mipmap.ic_league_15);
        LEAGUE_ICON_MAP.put(2, R.mipmap.ic_league_2);
        LEAGUE_ICON_MAP.put(5, R.mipmap.ic_league_5);
        LEAGUE_ICON_MAP.put(6, R.mipmap.ic_league_6);
        LEAGUE_ICON_MAP.put(11, R.mipmap.ic_league_11);
        LEAGUE_ICON_MAP.put(7, R.mipmap.ic_league_7);
        LEAGUE_ICON_MAP.put(8, R.mipmap.ic_league_8);
        LEAGUE_ICON_MAP.put(13, R.mipmap.ic_league_13);
        LEAGUE_ICON_MAP.put(3, R.mipmap.ic_league_3);
        LEAGUE_ICON_MAP.put(10, R.mipmap.ic_league_10);
        LEAGUE_ICON_MAP.put(37, R.mipmap.ic_league_37);
        LEAGUE_ICON_MAP.put(72, R.mipmap.ic_league_72);
        LEAGUE_ICON_MAP.put(219, R.mipmap.ic_league_219);
    }

    public static void runFocusFirstChannel(LayoutDialogChoiceChannelBinding binding) {
        focusFirstChannel(binding);
    }

    public static void runSaveReminder(SportsViewModel model, int channelIndex, AlertDialog dialog, View v) {
        model.saveReminder(channelIndex, dialog, v);
    }

    public static void runDismissDialog(AlertDialog dialog, View v) {
        dismissDialog(dialog, v);
    }

    public static void runBindReminderDialog(SportsViewModel model, SpannableStringBuilder tipTxt, int id, Activity context,
            ReminderDialogBinding binding, AlertDialog dialog) {
        model.bindReminderDialog(tipTxt, id, context, binding, dialog);
    }

    /**
     * Focuses the first channel row only if it is already laid out, and otherwise does nothing.
     */
    private static void focusFirstChannel(LayoutDialogChoiceChannelBinding binding) {

        View channelView = null;
        if (binding.selectList.getLayoutManager() != null) {
            channelView = binding.selectList.getLayoutManager().findViewByPosition(0);
        }
        if (channelView != null) channelView.requestFocus();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * channelIndex is used to look up the channel, and the reminder stores both that index and the
     * channel's category id. Reminders are loaded into task.second if it is still null. Earlier
     * reminders for the same match id or the same time string are removed, so the new entry is the
     * only one for its match and its time. The list is then sorted, saved under
     * sp_match_reminder_list and scheduled. The dialog closes even when no channel was found.
     */
    private void saveReminder(int channelIndex, AlertDialog dialog, View v) {
        LiveChannelEntity channel = ApiClient.getInstance().getChannelById(channelIndex);
        if (channel != null) {
            ChannelRequestTask task = ChannelRequestTask.getInstance();
            int matchId = selectedMatch.getId();
            String time = selectedMatch.getTime();
            int channelId = channel.getCategoryId();
            if (task.second == null) {
                task.loadReminders();
            }
            // Drop older reminders for the same match or the same time slot.
            for (int i = ((ArrayList<MatchReminderEntity>) task.second).size() - 1; i >= 0; i--) {
                MatchReminderEntity item = ((ArrayList<MatchReminderEntity>) task.second).get(i);
                // A reminder with a null time is never removed by the time test, but a matching
                // match id still removes it.
                if (item.getMatchId() == matchId || (item.getTime() != null && item.getTime().equals(time))) {
                    ((ArrayList<MatchReminderEntity>) task.second).remove(i);
                }
            }
            ((ArrayList<MatchReminderEntity>) task.second).add(new MatchReminderEntity(matchId, time, channelIndex, channelId));
            Collections.sort((ArrayList<MatchReminderEntity>) task.second, new androidx.compose.runtime.MultiComparator(21));
            PreferenceStore.getInstance().putList("sp_match_reminder_list", (ArrayList<MatchReminderEntity>) task.second);
            task.scheduleNextReminder();
        }
        dialog.dismiss();
    }

    /**
     * Sets the tip text, makes Cancel dismiss the dialog, and gives Confirm a dispatcher that
     * carries the id and the dialog. Focus then goes to Confirm.
     */
    private void bindReminderDialog(SpannableStringBuilder tipTxt, int id, Activity context, ReminderDialogBinding binding, AlertDialog dialog) {
        binding.tvTip.setText(tipTxt);
        DismissClickListener dismissListener = new DismissClickListener(dialog, 0);
        binding.tvCancel.setOnClickListener(dismissListener);
        ItemClickDispatcher listener = new ItemClickDispatcher(this, id, dialog, 0);
        View confrim = binding.tvConfirm;
        confrim.setOnClickListener(listener);
        confrim.requestFocus();
    }

    private void showReminderDialog(Activity context, int id) {
        // Returns early because a dialog cannot be shown on an activity that is finishing or
        // destroyed.
        if (context == null || context.isFinishing() || context.isDestroyed()) return;

        SpannableStringBuilder tipTxt = new SpannableStringBuilder();

        SpannableString str = new SpannableString(context.getString(R.string.reminder_tip_1));

        // Each span covers its whole piece and is set before appending, so the middle piece,
        // padded with spaces, is in main_color and the two outer pieces are in black_9.
        str.setSpan(new ForegroundColorSpan(context.getColor(R.color.black_9)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTxt.append(str);

        str = new SpannableString(" " + context.getString(R.string.reminder_tip_2) + " ");
        str.setSpan(new ForegroundColorSpan(context.getColor(R.color.main_color)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTxt.append(str);

        str = new SpannableString(context.getString(R.string.reminder_tip_3));
        str.setSpan(new ForegroundColorSpan(context.getColor(R.color.black_9)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTxt.append(str);

        BindingDialogBuilder<ReminderDialogBinding> builder = BindingDialogBuilder.with(context, inflater -> ReminderDialogBinding.inflate(inflater, null, false))
                .theme(R.style.CustomDialog)
                .maskOwner(context)
                .width(600)
                .setup(new SportsDialogSetup(this, tipTxt, id, context, 0));
        builder.show();
    }

    @Override
    public int getLeagueIcon(int id) {
        return LEAGUE_ICON_MAP.get(id, 0);
    }

    @Override
    public void handlePressMatch(Activity context, int id) {
        if (selectedMatch == null) return;
        // State 1 opens the reminder dialog and state 2 opens the live channel. Every other state
        // takes the playback path.
        if (selectedMatch.getState() == 1) {
            showReminderDialog(context, id);
        } else if (selectedMatch.getState() == 2) {
            // The mask overlay's background alpha is set to 1.0 before leaving for another screen.
            MaskOverLay.getInstance().backgroundAlpha(context, 1.0f);
            LiveChannelEntity channel = ApiClient.getInstance().getChannelById(id);
            if (channel != null) {
                LiveActivity.launch(context, channel, channel.getCategoryId());
            }
        } else {
            MaskOverLay.getInstance().backgroundAlpha(context, 1.0f);
            // Checks run in this order: free space, login, check result present, premium flag,
            // expiry. A missing check result sends the user to login, the same as being logged
            // out.
            if (UiUtils.checkNoSpace(context, null)) return;
            if (!AppState.isLoggedIn()) {
                context.startActivityForResult(new Intent(context, LoginActivity.class), 100);
                return;
            }
            CheckResultEntity result = AppState.getInstance().getCheckResult();
            if (result == null) {
                context.startActivityForResult(new Intent(context, LoginActivity.class), 100);
                return;
            }
            // A null premium flag passes this check. Only a non-null value other than 1 blocks.
            if (result.getIsPremium() != null && result.getIsPremium() != 1) {
                CompareUtils.showSubscriptionLimitDialog(context);
                return;
            }
            // Expiry must be strictly later than the current timestamp. For example, expiredAt 100
            // with nowTs 100 is blocked, and a missing value on either side is blocked too.
            if (result.getExpiredAt() == null ||
                    result.getNowTs() == null ||
                    result.getExpiredAt() <= result.getNowTs()) {
                CompareUtils.showSubscriptionLimitDialog(context);
                return;
            }
            Intent videoIntent = new Intent(context, PlaybackActivity.class);
            // Playback receives the selected match under "matchBean" and the channel id under
            // "id".
            videoIntent.putExtra("matchBean", this.selectedMatch);
            videoIntent.putExtra("id", id);
            context.startActivity(videoIntent);
        }
    }

    @Override
    public void showChoiceChannelDialog(final Activity context, List<MatchChannelEntity> channels) {
        if (context == null || context.isFinishing() || context.isDestroyed()) return;
        final int maxShow = 7;
        // Shows at most seven rows of 88 dp each. For example, 3 channels give a list 264 dp high,
        // and 10 channels are capped at seven rows, or 616 dp.
        int showItemCount = Math.min(channels.size(), maxShow);
        final int itemHeightDp = 88;
        int itemHeightPx = UiUtils.dp2px(itemHeightDp);

        BindingDialogBuilder<LayoutDialogChoiceChannelBinding> builder = BindingDialogBuilder.with(context, inflater -> LayoutDialogChoiceChannelBinding.inflate(inflater, null, false))
                .theme(R.style.CustomDialog)
                .maskOwner(context)
                .width(680)
                .setup((binding, dialog) -> {
                    // A failure while setting the height is swallowed, so the dialog still gets
                    // its adapter and listener.
                    try {
                        ViewGroup.LayoutParams params = binding.selectList.getLayoutParams();
                        if (params != null) {
                            params.height = showItemCount * itemHeightPx;
                            binding.selectList.setLayoutParams(params);
                        }
                    } catch (Exception e) {
                    }

                    BaseRecycleViewAdapter<MatchChannelEntity> adapter = new MultiTypeAdapter(2, context, channels);
                    binding.selectList.setAdapter(adapter);
                    binding.selectList.post(new DeferredTaskRunnable(binding, 2));
                    // The listener is given the dialog, the activity and the same channel list the
                    // adapter shows.
                    adapter.setOnItemListener(new MatchChannelItemListener(this, dialog, context, channels));
                });
        builder.show();
    }

    @Override
    public void showNoVideoSource(Activity context) {
        UiUtils.showTip(context, context.getString(R.string.no_video_source));
    }
}
