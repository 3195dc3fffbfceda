package app.dispatch;

import android.content.SharedPreferences;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.t_2;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.d0_2;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.j0_2;
import com.google.firebase.messaging.x_2;

import app.runnable.PlayedEpisodeAdapter;
import app.runnable.VodItemListener;

import focus.PendingFocusHolder;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import sync.CallbackGate;
import app.insets.InsetsHost;
import history.HistoryFragment;
import mylist.MyListFragment;
import rollout.UserIdHolder;
import rollout.UserIdValidator;
import widgets.StateToggle;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.zenvevik.feature.subscription.SubscriptionActivity;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.zenvevik.feature.vod.library.SelectTagActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import app.ui.binding.ActivityRoleBinding;
import app.ui.binding.ActivitySelectTagBinding;
import app.ui.binding.FragmentHistoryBinding;
import app.ui.binding.FragmentMyListBinding;
import app.ui.binding.LayoutDialogChoiceChannelBinding;
import app.ui.binding.LayoutDialogSelectSeriesBinding;
import app.ui.binding.PersonFragmentBinding;
import app.ui.binding.VodInfoBinding;

/**
 * Runnable posted to run later that switches on kind; target must be the type cast in the matching
 * branch.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                EditText editText = ((LoginActivity) ((ItemClickListener) target).target).loginViews.emailInput;
                // Moves the cursor to the end of the email text, after the text has been set.
                editText.setSelection(editText.getText().length());
                return;
            case 1:
                View childAt = ((ActivityRoleBinding) ((RoleActivity) target).binding).rv.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
            case 2:
                SportsViewModel.runFocusFirstChannel((LayoutDialogChoiceChannelBinding) target);
                return;
            case 3:
                androidx.activity.j_2 pendingHolder = (androidx.activity.j_2) target;
                // The stored runnable is cleared after it runs, so a second post does nothing.
                Runnable runnable = pendingHolder.b;
                if (runnable != null) {
                    runnable.run();
                    pendingHolder.b = null;
                    return;
                }
                return;
            case 4:
                androidx.activity.m_2.a((androidx.activity.m_2) target);
                return;
            case 5:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) target);
                return;
            case 6:
                AndroidComposeView.c((AndroidComposeView) target);
                return;
            case 7:
                t_2 delegate = (t_2) target;
                // Each step sits in its own trace section, and the finally block ends the section
                // even if the step throws.
                Trace.beginSection("measureAndLayout");
                try {
                    delegate.d.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    delegate.k();
                } finally {
                    Trace.endSection();
                }
                delegate.J = false;
                return;
            case 8:
                d0_2 lifecycleOwner = (d0_2) target;
                int count = lifecycleOwner.b;
                androidx.lifecycle.r_2 registry = lifecycleOwner.f;
                // Pause is sent only when the count is 0. Stop follows only when the other count
                // is also 0 and pause has already been sent.
                if (count == 0) {
                    lifecycleOwner.c = true;
                    registry.e(Lifecycle$Event.ON_PAUSE);
                }
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    registry.e(Lifecycle$Event.ON_STOP);
                    lifecycleOwner.d = true;
                    return;
                }
                return;
            case 9:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) target);
                return;
            case 10:
                AdsMediaSource.d((AdsMediaSource) target);
                return;
            case 11:
                ((CarouselLayoutManager) target).F();
                return;
            case 12:
                ((SubscriptionActivity) target).finish();
                return;
            case 13:
                View view = ((InsetsHost) target).view;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 14:
                MyListFragment myListFragment = (MyListFragment) target;
                LinearLayoutManager layoutManager = (V7GridLayoutManager) ((FragmentMyListBinding) myListFragment.binding).rvMyList.getLayoutManager();
                if (layoutManager != null) {
                    View findViewByPosition = layoutManager.findViewByPosition(myListFragment.selectedIndex);
                    if (findViewByPosition != null) {
                        findViewByPosition.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                MaterialButton.a((MaterialButton) target);
                return;
            case 16:
                ((StateToggle) target).apply(true);
                return;
            case 17:
                ((com.google.android.material.textfield.c_2) target).t(true);
                return;
            case 18:
                com.google.android.material.textfield.j_2.s((com.google.android.material.textfield.j_2) target);
                return;
            case 19:
                ((TextInputLayout) target).e_3.requestLayout();
                return;
            case 20:
                x_2 queue = (x_2) target;
                // The queue is serialized under its own lock, so the saved string is a consistent
                // snapshot. Each item is followed by the separator, trailing one included.
                synchronized (queue.d) {
                    SharedPreferences.Editor edit = queue.a.edit();
                    String queueKey = queue.b;
                    StringBuilder sb = new StringBuilder();
                    for (String item : (ArrayDeque<String>) queue.d) {
                        sb.append(item).append(queue.c);
                    }
                    edit.putString(queueKey, sb.toString()).commit();
                }
                return;
            case 21:
                j0_2 request = (j0_2) target;
                request.a.getAction();
                request.b.trySetResult(null);
                return;
            case 22:
                ((FragmentHistoryBinding) ((HistoryFragment) target).binding).menuSeries.requestFocus();
                return;
            case 23:
                ((PlayedEpisodeAdapter) target).notifyDataSetChanged();
                UiUtils.dismissProgressDialog();
                return;
            case 24:
                View childAt2 = ((LayoutDialogSelectSeriesBinding) target).rvEpisode.getChildAt(0);
                if (childAt2 != null) {
                    childAt2.requestFocus();
                    return;
                }
                return;
            case 25:
                PendingFocusHolder pendingFocusHolder = (PendingFocusHolder) target;
                View view2 = pendingFocusHolder.pendingFocus;
                if (view2 != null) {
                    view2.requestFocus();
                }
                // The pending view is cleared even when it is null, so each request is used at
                // most once.
                pendingFocusHolder.pendingFocus = null;
                return;
            case 26:
                PersonActivity personActivity = (PersonActivity) target;
                View findViewByPosition2 = ((PersonFragmentBinding) personActivity.binding).rv.getLayoutManager().findViewByPosition(0);
                if (findViewByPosition2 != null) {
                    findViewByPosition2.requestFocus();
                    return;
                }
                return;
            case 27:
                BaseActivity baseActivity = ((VodItemListener) target).activity;
                View childAt3 = ((VodInfoBinding) baseActivity.binding).scroll.getChildAt(0);
                if (childAt3 != null) {
                    // Scrolls to the bottom: content height minus viewport height, clamped at 0.
                    // For example, content 1800 in a 1000 viewport scrolls to 800, while content
                    // 600 scrolls to 0.
                    int height = childAt3.getMeasuredHeight() - ((VodInfoBinding) baseActivity.binding).scroll.getHeight();
                    if (height < 0) {
                        height = 0;
                    }
                    ((VodInfoBinding) baseActivity.binding).scroll.w(height);
                    return;
                }
                return;
            case 28:
                CallbackGate callbackGate = (CallbackGate)target;
                ((AtomicReference) callbackGate.taskReference).set(null);
                Map map = null;
                synchronized (callbackGate) {
                    // The values are copied under the validator's lock and the mark is cleared
                    // inside the same block, so a change made after this is marked again and
                    // written next time. The write itself runs outside the lock.
                    if (((AtomicMarkableReference) callbackGate.markedReference).isMarked()) {
                        UserIdValidator reference = (UserIdValidator) ((AtomicMarkableReference) callbackGate.markedReference).getReference();
                        synchronized (reference) {
                            map = Collections.unmodifiableMap(new HashMap<>(reference.values));
                        }
                        AtomicMarkableReference markedReference = (AtomicMarkableReference) callbackGate.markedReference;
                        markedReference.set((UserIdValidator) markedReference.getReference(), false);
                    }
                }
                if (map != null) {
                    UserIdHolder holder = (UserIdHolder) callbackGate.holder;
                    holder.writer.write(holder.key, map, callbackGate.flag);
                    return;
                }
                return;
            default:
                int initialIndex = SelectTagActivity.INITIAL_INDEX;
                SelectTagActivity selectTagActivity = (SelectTagActivity) target;
                ((ActivitySelectTagBinding) selectTagActivity.binding).rvSelectTag.setSelection(selectTagActivity.selectIndex);
                return;
        }
    }
}
