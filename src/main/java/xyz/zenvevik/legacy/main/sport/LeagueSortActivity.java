/*
 * Lets the user reorder the league list and saves that order when leaving with back. On touch
 * devices an ItemTouchHelper is attached and the action button is shown at once; selectItem and
 * clearSelection switch a picked-row mode that moves the action button and the recycler's
 * centering. moveItem reorders the shared leagues list that the adapter renders, and performHaptic
 * gives feedback after selection, clearing and each move. A looping scale pulse on one row is held
 * in pulseAnimator, and stopPulse is the one place that cancels it and clears the field.
 */
package xyz.zenvevik.legacy.main.sport;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import common.SelectItemRunnable;

import compat.PipHelper;

import databinding.LeagueSortBinding;

import java.util.ArrayList;

import observer.LiveDataObserver;

import org.drive_hunter.R;

import sports.ChannelListAdapter;
import sports.InitialScrollRunnable;
import sports.ItemTouchCallback;
import sports.LeagueItemListener;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class LeagueSortActivity extends BaseActivity {
    public ChannelListAdapter adapter;
    /**
     * -1 means no row is picked; after a move it follows the moved item.
     */
    public int selectedPosition = -1;
    public final ArrayList<LeagueEntity> leagues = new ArrayList<>();
    public boolean selectionActive = false;
    public ObjectAnimator pulseAnimator;

    /**
     * Out-of-range positions return without any change. The running pulse is stopped before the
     * posted runnable, so at most one animator exists at a time.
     */
    public static void selectItem(LeagueSortActivity activity, int position) {
        if (position < 0 || position >= activity.leagues.size()) {
            return;
        }
        activity.selectionActive = true;
        activity.selectedPosition = position;
        ((LeagueSortBinding) activity.binding).recyclerView.setSelectedItemAtCentered(false);
        ((LeagueSortBinding) activity.binding).actionButton.setVisibility(View.VISIBLE);
        activity.stopPulse();
        ((LeagueSortBinding) activity.binding).recyclerView.post(new SelectItemRunnable(position, 13, activity));
        activity.performHaptic();
    }

    public final void clearSelection() {
        selectionActive = false;
        ((LeagueSortBinding) binding).recyclerView.setSelectedItemAtCentered(true);
        selectedPosition = -1;
        stopPulse();
        performHaptic();
    }

    /**
     * Two independent feedback attempts, each in its own try so a failing vibrator call does not
     * stop the view feedback; all errors are swallowed. Touch devices get 60 ms of vibration,
     * others 20 ms.
     */
    public final void performHaptic() {
        try {
            Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null && vib.hasVibrator()) {
                int duration = AppUtils.getInstance().isTouchDevice ? 60 : 20;
                // VibrationEffect exists only from API 26 (O); older devices use the plain
                // duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vib.vibrate(PipHelper.createVibrationEffect(duration));
                } else {
                    vib.vibrate(duration);
                }
                ApkInstaller.log("performHaptic: vibrator.vibrate fired, duration=" + duration);
            }
        } catch (Throwable t) {
        }
        try {
            // The binding can be null outside the view's lifetime, in which case only the vibrator
            // attempt runs.
            View root = (binding == null) ? null : ((LeagueSortBinding) binding).root;
            if (root != null) {
                root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                root.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                ApkInstaller.log("performHaptic: performHapticFeedback called on root");
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Returns at once while a pulse is running, so pulsing another row needs stopPulse first. If
     * the row has no view yet, it retries every 16 ms: a call with attempt 0 allows retries with
     * attempts 1 to 5, about 80 ms in all, and then gives up silently.
     */
    public final void startPulse(int position, int attempt) {
        if (pulseAnimator != null) return;

        if (((LeagueSortBinding) binding).recyclerView.getLayoutManager() == null) return;

        View targetView = ((LeagueSortBinding) binding).recyclerView.getLayoutManager().findViewByPosition(position);

        // The item may not be laid out yet; retry a few frames later
        if (targetView == null) {
            if (attempt < 5) {
                stopPulse();
                ((LeagueSortBinding) binding).recyclerView.postDelayed(() -> startPulse(position, attempt + 1), 16L);
            }
            return;
        }

        // Scales from 1 to 1.07 and back in reverse mode, 600 ms each way, repeating until
        // cancelled.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.07f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.07f);
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleX, scaleY);
        pulseAnimator.setDuration(600);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.start();
    }

    public final void stopPulse() {
        if (pulseAnimator != null) {
            // The target is read before cancelling so its scale and alpha can be reset; otherwise
            // the view would stay at whatever size the cancel caught it.
            View target = (View) pulseAnimator.getTarget();
            pulseAnimator.cancel();
            if (target != null) {
                target.setScaleX(1f);
                target.setScaleY(1f);
                target.setAlpha(1f);
            }
            pulseAnimator = null;
        }
    }

    /**
     * Returns false with no change for out-of-range indices or from equal to to. Example:
     * [A,B,C,D] with from 1 and to 3 removes B to give [A,C,D], then inserts at 3 for [A,C,D,B];
     * notifyItemMoved animates that single move.
     */
    public static boolean moveItem(LeagueSortActivity activity, int from, int to) {
        ArrayList<LeagueEntity> leagues = activity.leagues;
        if (from < 0 || to < 0 || from >= leagues.size() || to >= leagues.size() || from == to) {
            return false;
        }
        LeagueEntity movedItem = leagues.remove(from);
        leagues.add(to, movedItem);
        activity.adapter.notifyItemMoved(from, to);
        activity.selectedPosition = to;
        // On touch devices the selection is dropped right after each move.
        if (AppUtils.getInstance().isTouchDevice) {
            activity.clearSelection();
        }
        activity.performHaptic();
        return true;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return LeagueSortBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        ((SportsViewModel) viewModel).getLeagueList();
        ((SportsViewModel) viewModel).liveLeagueList.observe(this, new LiveDataObserver(this, 9));
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((LeagueSortBinding) binding).actionButton.setOnClickListener(new com.google.android.material.textfield.ScreenClickListener(this, 28));
        adapter.setOnItemListener(new LeagueItemListener(this));
    }

    @Override
    public final void initView() {
        // Built here because initListener registers on this adapter.
        adapter = new ChannelListAdapter(1, this, leagues);
        ((LeagueSortBinding) binding).recyclerView.setSelectedItemAtCentered(true);
        ((LeagueSortBinding) binding).recyclerView.setAdapter(adapter);
        if (AppUtils.getInstance().isTouchDevice) {
            new ItemTouchHelper(new ItemTouchCallback(this)).attachToRecyclerView(((LeagueSortBinding) binding).recyclerView);
            ((LeagueSortBinding) binding).actionButton.setVisibility(View.VISIBLE);
            UiUtils.setUnFocusable(((LeagueSortBinding) binding).actionButton);
            ((LeagueSortBinding) binding).actionButton.setTextColor(getColor(R.color.main_text));
            ((LeagueSortBinding) binding).actionButton.setBackgroundResource(R.drawable.shape_radius_red_select_44);
        }
        ((LeagueSortBinding) binding).recyclerView.post(new InitialScrollRunnable(this, 0));
    }

    @Override
    public final void onBackPressed() {
        // The current order is saved before the activity finishes; -1 is RESULT_OK.
        clearSelection();
        ((SportsViewModel) viewModel).saveLeagueOrder(leagues);
        setResult(-1);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Cancels the endless animator before teardown so it stops driving a view of a destroyed
        // activity.
        stopPulse();
        super.onDestroy();
    }
}
