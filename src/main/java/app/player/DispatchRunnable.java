/*
 * Runs one of many small actions on a stored target object, chosen by an integer kind fixed at
 * construction, so one Runnable type serves many call sites. Most kinds move focus to a view
 * inside a fragment or binding, or hand focus to a scroll listener when that view is absent.
 * Others update text, dismiss a loading dialog, run a blocking database statement or request a
 * messaging token. Each branch casts target to the type its kind expects, so a mismatch throws
 * ClassCastException.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.pal.CommonHelpers;
import com.google.firebase.messaging.FirebaseMessaging;

import app.binding.PlayerSettingsBinding;
import app.binding.ListPanelBinding;
import app.ui.binding.HomeCollectionBinding;
import app.binding.VideoInfoBinding;
import app.binding.NotificationFragmentBinding;
import app.ui.binding.LayoutDialogChoiceChannelBinding;
import app.binding.EpgInfoBinding;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.database.record.RecordDispatcher;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.view.CustomLoading;
import xyz.dortavo.view.DefaultTimeBar;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;
import app.mylist.MyListFragment;
import home.LibraryFragment;
import xyz.dortavo.adult.AdultCollectionFragment;
import app.ui.kids.KidsFragment;
import app.livetv.LiveTvFragment;
import app.live.ui.ChannelListCallback;
import app.recommend.RecommendFragment;
import app.vod.ItemFocusListener;
import app.home.TrendingController;
import app.iptv.ItemEventRouter;
import app.notification.NotificationFragment;
import app.settings.ParentalLockEventHandler;
import app.db.dao.DaoQueryFunction;

// Posted UI action; kind selects which action runs on target.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value without its own case falls to the default long-press
     * action.
     */
    public final int kind;
    /**
     * For kinds 8, 9, 12, 13 and 14 this is a wrapper, and its own field holds the fragment or
     * controller that is acted on.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Focuses the list's first child if it has one yet. With no child, focus stays
                // where it is.
                View firstChild = CommonHelpers.childAt((android.view.ViewGroup) ((ListPanelBinding) target).list, 0);
                if (firstChild != null)
                    firstChild.requestFocus();
                break;
            }
            case 1: {
                CustomSeekView seekView = (CustomSeekView) target;
                seekView.updateProgress();
                break;
            }
            case 2: {
                ((BaseFragment) target).focus();
                break;
            }
            case 4: {
                MyListFragment fragment = (MyListFragment) target;
                // loadCount holds the position that FragmentCallbacks saved when DPAD LEFT left
                // the first column, so focus returns to that item. If the item is not laid out,
                // findViewByPosition gives null and nothing is focused.
                LinearLayoutManager layoutManager = (V7GridLayoutManager) ((VideoInfoBinding) fragment.binding).recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View view = layoutManager.findViewByPosition(fragment.loadCount);
                    if (view != null)
                        view.requestFocus();
                }
                break;
            }
            case 5: {
                LibraryFragment fragment = (LibraryFragment) target;
                RecyclerView.LayoutManager layoutManager = ((HomeCollectionBinding) fragment.binding).rvCategory.getLayoutManager();
                if (layoutManager != null) {
                    // Refocuses the selected category row. Nothing happens if that row is not laid
                    // out.
                    View findViewByPosition = layoutManager.findViewByPosition(fragment.getSelectedIndex());
                    if (findViewByPosition != null)
                        findViewByPosition.requestFocus();
                }
                break;
            }
            case 6: {
                AdultCollectionFragment fragment = (AdultCollectionFragment) target;
                View view = fragment.focusedView;
                if (view != null)
                    view.requestFocus();
                // Cleared after use so a later run cannot refocus a stale view. Kinds 7 and 11
                // follow the same one-shot pattern.
                fragment.focusedView = null;
                break;
            }
            case 7: {
                KidsFragment fragment = (KidsFragment) target;
                View view = fragment.currentFocusView;
                if (view != null)
                    view.requestFocus();
                fragment.currentFocusView = null;
                break;
            }
            case 8: {
                KidsFragment fragment = (KidsFragment) ((ItemEventRouter) target).target;
                // If the topic list has no child yet, focus goes to the category area through the
                // scroll listener instead.
                View firstChild = CommonHelpers.childAt(fragment.detailBinding.topicRecycler, 0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                } else if (fragment.onFragmentScrollListener != null) {
                    fragment.onFragmentScrollListener.onCategoryFocus();
                }
                break;
            }
            case 9: {
                OnFragmentScrollListener onFragmentScrollListener = ((KidsFragment) ((ItemFocusListener) target).target).onFragmentScrollListener;
                if (onFragmentScrollListener != null)
                    onFragmentScrollListener.onHideTopView();
                break;
            }
            case 10: {
                EpgInfoBinding binding = (EpgInfoBinding) target;
                // Shows the no-EPG text and empties the detail line, so text from an earlier entry
                // does not remain.
                binding.epgTitle.setText(R.string.no_epg);
                binding.epgDetail.setText("");
                break;
            }
            case 11: {
                LiveTvFragment fragment = (LiveTvFragment) target;
                View view = fragment.focusView;
                if (view != null)
                    view.requestFocus();
                fragment.focusView = null;
                break;
            }
            case 12: {
                RecommendFragment fragment = (RecommendFragment) ((ChannelListCallback) target).target;
                fragment.loadRecentList();
                break;
            }
            case 13: {
                OnFragmentScrollListener onFragmentScrollListener = ((app.vod2.ItemFocusListener) target).fragment.scrollListener;
                if (onFragmentScrollListener != null)
                    onFragmentScrollListener.onHideTopView();
                break;
            }
            case 14: {
                TrendingController holder = ((app.vod2.ItemFocusListener) target).fragment;
                // Finds the first trending item only if it is laid out. Otherwise the category
                // area gets focus, or nothing happens when there is no listener.
                View childAt = holder.binding.rvTrendingNow.getLayoutManager().findViewByPosition(0);
                if (childAt != null) {
                    childAt.requestFocus();
                } else {
                    OnFragmentScrollListener onFragmentScrollListener = holder.scrollListener;
                    if (onFragmentScrollListener != null)
                        onFragmentScrollListener.onCategoryFocus();
                }
                break;
            }
            case 15: {
                BaseFragment fragment = (NotificationFragment) target;
                // Only the container's first child is focused. An empty container leaves focus
                // unchanged.
                View childAt = ((NotificationFragmentBinding) fragment.binding).container.getChildAt(0);
                if (childAt != null)
                    childAt.requestFocus();
                break;
            }
            case 16: {
                ((TextView) target).requestFocus();
                break;
            }
            case 17: {
                ParentalLockEventHandler handler = (ParentalLockEventHandler) target;
                PlayerSettingsBinding playerSettingsBinding = handler.binding;
                if (playerSettingsBinding != null) {
                    // The label is the opposite of the stored flag: checked true shows the off
                    // string, and false shows the on string. Nothing is set while the binding is
                    // null.
                    int labelRes = AppState.getInstance().checked ? R.string.off : R.string.on;
                    String onoff = handler.activity.getString(labelRes);
                    playerSettingsBinding.parentalLockValue.setText(onoff);
                }
                break;
            }
            case 18: {
                SportsViewModel.runFocusFirstChannel((LayoutDialogChoiceChannelBinding) target);
                break;
            }
            case 19: {
                String sql = (String) target;
                try {
                    // Runs the statement on the calling thread, which blocks until it finishes;
                    // the two flags mark it as a write inside a transaction. Any exception is
                    // logged as a warning with its message and then dropped.
                    androidx.room.util.DBUtil.performBlocking(RecordRepository.getInstance().database, false, true, new DaoQueryFunction(sql, 3));
                } catch (Exception e) {
                    ApkInstaller.logWarning(e.getMessage());
                }
                break;
            }
            case 20: {
                RemoteApiHelper helper = (RemoteApiHelper) target;
                // Calling getClass() on the cast target throws NullPointerException for a null
                // target before any token work starts.
                helper.getClass();
                // Every exception in the token fetch, including one from
                // FirebaseMessaging.getInstance(), is swallowed without logging.
                try {
                    // A stored token skips the request entirely.
                    String token = PreferenceStore.getInstance().getString("sp_firebase_token", null);
                    if (token == null) {
                        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                        // The listener acts only on a successful result. A failed task leaves the
                        // stored token null, so a later run retries.
                        firebaseMessaging.getToken().addOnCompleteListener(new RecordDispatcher(helper, 1));
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 21: {
                CustomLoading customLoading = (CustomLoading) target;
                Dialog dialog = customLoading.dialog;
                // Only a showing dialog is dismissed, and the field is then cleared so a second
                // run does nothing. A dialog that is not showing keeps its field.
                if (dialog != null && dialog.isShowing()) {
                    customLoading.dialog.dismiss();
                    customLoading.dialog = null;
                }
                break;
            }
            case 22: {
                DefaultTimeBar view = (DefaultTimeBar) target;
                view.stopScrubbing(false);
                break;
            }
            case 23: {
                EditText textView = (EditText) target;
                try {
                    textView.requestFocus();
                    // The keyboard is requested only when the view is attached to a window,
                    // because the window token is null otherwise. Any failure, including one from
                    // requestFocus, is ignored.
                    InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    IBinder windowToken = textView.getWindowToken();
                    if (inputMethodManager != null && windowToken != null) {
                        inputMethodManager.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
                    }
                } catch (Throwable ignored) {
                }
                break;
            }
            case 24: {
                // This kind and kind 25 delegate to a static helper on the target's class, passing
                // the instance.
                BaseActivity.runDelayedTask((BaseActivity) target);
                break;
            }
            case 25: {
                AutoRefreshLayout.runDelayed((AutoRefreshLayout) target);
                break;
            }
            default: {
                // Every kind without its own case ends here, so a target that is not a
                // VideoGestureFrameLayout throws ClassCastException.
                VideoGestureFrameLayout.startLongPressSpeed((VideoGestureFrameLayout) target);
                break;
            }
        }
    }
}
