/*
 * Lets the user reorder a list of leagues and saves the new order on exit. initData asks the view
 * model for the league list and observes it, and initView builds an adapter over the activity's
 * own leagues list on a centred list. moveItem changes that shared list in place and notifies the
 * adapter. targetPosition, orderChanged and scaleAnimator hold the current move state, and
 * resetDragState clears all three. Pressing back resets that state, saves the list through the
 * view model and returns RESULT_OK. Each successful move and each reset also triggers haptic
 * feedback.
 */
package xyz.zenvevik.feature.sport;

import android.os.VibrationEffect;

import app.dispatch.MultiTypeAdapter;
import app.dispatch.ObserverDispatcher;

import app.sports.ActionClickListener;
import app.sports.ArgRunnable;
import app.sports.LeagueKeyListener;
import app.sports.LeagueSortFocusTask;

import app.ui.binding.LeagueSortBinding;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.base.BaseActivity;

public class LeagueSortActivity extends BaseActivity<SportsViewModel, ViewBinding> {
    public static final int defaultPosition = 0;
    /**
     * The adapter built in initView holds this same list, so moveItem only needs a notify call
     * after changing it. onBackPressed passes it to the view model to be saved.
     */
    public final ArrayList<LeagueEntity> leagues = new ArrayList<>();
    public MultiTypeAdapter adapter;
    /**
     * Index of the last moved item, or -1 when no item is being moved.
     */
    public int targetPosition = -1;
    /**
     * The running pulse animation, or null. While it is set, startHighlightAnimation will not
     * start a second one.
     */
    public ObjectAnimator scaleAnimator;
    public boolean orderChanged = false;

    @Override
    public final ViewBinding getViewBinding() {
        return LeagueSortBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        viewModel.getLeagueList();
        viewModel.liveLeagueList.observe(this, new ObserverDispatcher(this, 1));
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((LeagueSortBinding) binding).doneButton.setOnClickListener(new ActionClickListener(this, 0));
        // adapter is only assigned in initView, so it must already exist when this line runs.
        adapter.setOnItemListener(new LeagueKeyListener(this));
    }

    @Override
    public final void initView() {
        adapter = new MultiTypeAdapter(3, LeagueSortActivity.this, leagues);
        ((LeagueSortBinding) binding).leagueList.setSelectedItemAtCentered(true);
        ((LeagueSortBinding) binding).leagueList.setAdapter(adapter);
        ((LeagueSortBinding) binding).leagueList.post(new LeagueSortFocusTask(this, 0));
    }

    @Override
    public final void onBackPressed() {
        // The move state is cleared first. The list is then saved in its current order, and
        // RESULT_OK is set before the activity finishes.
        resetDragState();
        viewModel.saveLeagueOrder(leagues);
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Cancels the endless pulse so it does not keep running on a view after the activity is
        // destroyed.
        stopHighlightAnimation();
        super.onDestroy();
    }

    public final void resetDragState() {
        orderChanged = false;
        ((LeagueSortBinding) binding).leagueList.setSelectedItemAtCentered(true);
        targetPosition = -1;
        stopHighlightAnimation();
        performHaptic();
    }

    /**
     * Moves one entry by removing it and inserting it again, so the items in between shift by one
     * place. For example, moving 1 to 3 in [A,B,C,D,E] gives [A,C,D,B,E]. Negative, out-of-range
     * or equal positions return false and change nothing.
     */
    public static boolean moveItem(LeagueSortActivity self, int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0) return false;
        if (fromPosition >= self.leagues.size() || toPosition >= self.leagues.size()) return false;
        if (fromPosition == toPosition) return false;

        // toPosition was checked against the size before the removal, so it is at most the size of
        // the shortened list. add accepts that index as an append.
        self.leagues.add(toPosition, self.leagues.remove(fromPosition));
        self.adapter.notifyItemMoved(fromPosition, toPosition);
        self.targetPosition = toPosition;

        self.performHaptic();

        return true;
    }

    /**
     * Tries two separate feedback routes. The first is a 20 ms vibration through the system
     * Vibrator, using VibrationEffect on API 26 and up and the older duration call below that. The
     * second sends two haptic feedback constants to the root view. Each route catches Throwable on
     * its own, so a failure in the first still lets the second run, and no error reaches the
     * caller.
     */
    public final void performHaptic() {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                boolean hasVibrator = vibrator.hasVibrator();
                if (hasVibrator) {
                    final int vibrationDuration = 20;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(vibrationDuration);
                    }
                    AppUtils.logErrorMessage("performHaptic: vibrator.vibrate fired, duration=" + vibrationDuration);
                }
            }
        } catch (Throwable e) {
        }

        try {
            // binding is checked for null before the root view is read.
            View root = binding == null ? null : ((LeagueSortBinding) binding).rootView;
            if (root != null) {
                root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                root.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                AppUtils.logErrorMessage("performHaptic: performHapticFeedback called on root");
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Starts a scale pulse from 1.0 to 1.07 on the item at position. If that item's view is not
     * laid out yet, it posts an ArgRunnable carrying position and retries after 16 ms, but only
     * while retries is below 5.
     */
    public final void startHighlightAnimation(int position, int retries) {
        if (scaleAnimator != null) return;

        if (((LeagueSortBinding) binding).leagueList.getLayoutManager() == null) return;

        View itemView = ((LeagueSortBinding) binding).leagueList.getLayoutManager().findViewByPosition(position);
        if (itemView == null) {
            // The item view may not be laid out yet; retry a few times.
            if (retries < 5) {
                stopHighlightAnimation();

                ((LeagueSortBinding) binding).leagueList.postDelayed(new ArgRunnable(position, retries, 0, this), 16);
            }
            return;
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.07f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.07f);

        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView, pvhX, pvhY);
        // Each pass takes 600 ms and REVERSE plays it back again, so one full grow-and-shrink
        // cycle lasts 1.2 s. It repeats until cancelled.
        scaleAnimator.setDuration(600);
        scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnimator.start();
    }

    /**
     * cancel leaves the view at its last animated values, so scale and alpha are set back to 1.
     * Setting the field to null lets startHighlightAnimation run again.
     */
    public final void stopHighlightAnimation() {
        if (scaleAnimator != null) {
            View itemView = (View) scaleAnimator.getTarget();
            scaleAnimator.cancel();
            if (itemView != null) {
                itemView.setScaleX(1.0f);
                itemView.setScaleY(1.0f);
                itemView.setAlpha(1.0f);
            }
            scaleAnimator = null;
        }
    }
}
