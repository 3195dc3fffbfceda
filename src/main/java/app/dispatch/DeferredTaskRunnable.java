/*
 * Performs one small UI action chosen by kind on the object held in target, mostly moving focus to
 * a particular view or refreshing a list. run() casts target to the type each kind expects, so a
 * kind must be paired with a target of that type or run() throws ClassCastException. Kinds with no
 * case, such as 3 or 15, make run() return without doing anything.
 */
package app.dispatch;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.runnable.PlayedEpisodeAdapter;
import history.HistoryTabsFragment;
import mylist.MyListFragment;
import ui.fragment.AdultFragment;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import app.ui.binding.ActivityRoleBinding;
import app.ui.binding.FragmentHistoryBinding;
import app.ui.binding.FragmentMyListBinding;
import app.ui.binding.LayoutDialogChoiceChannelBinding;
import app.ui.binding.LayoutDialogSelectSeriesBinding;
import app.ui.binding.PersonFragmentBinding;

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
                // For kind 0 the target is an ItemClickListener whose own target is a
                // LoginActivity. Setting the selection to the text length puts the cursor after
                // the last character, for example at 12 for a 12-character address.
                EditText editText = ((LoginActivity) ((ItemClickListener) target).target).loginViews.emailInput;
                editText.setSelection(editText.getText().length());
                return;
            case 1:
                // getChildAt indexes the views currently attached to the list, not adapter
                // positions, and returns null when none are laid out, hence the check.
                View childAt = ((ActivityRoleBinding) ((RoleActivity) target).binding).rv.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
            case 2:
                SportsViewModel.runFocusFirstChannel((LayoutDialogChoiceChannelBinding) target);
                return;
            case 14:
                MyListFragment myListFragment = (MyListFragment) target;
                LinearLayoutManager layoutManager = (V7GridLayoutManager) ((FragmentMyListBinding) myListFragment.binding).rvMyList.getLayoutManager();
                if (layoutManager != null) {
                    // findViewByPosition returns null when the item at selectedIndex is not laid
                    // out, for example when it is scrolled off screen, and focus is then left
                    // unchanged.
                    View findViewByPosition = layoutManager.findViewByPosition(myListFragment.selectedIndex);
                    if (findViewByPosition != null) {
                        findViewByPosition.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 22:
                ((FragmentHistoryBinding) ((HistoryTabsFragment) target).binding).menuSeries.requestFocus();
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
                AdultFragment pendingFocusHolder = (AdultFragment) target;
                View view2 = pendingFocusHolder.focusedView;
                if (view2 != null) {
                    view2.requestFocus();
                }
                // focusedView is cleared whether or not it was set, so a later run of this kind
                // cannot refocus a stale view.
                pendingFocusHolder.focusedView = null;
                return;
            case 26:
                PersonActivity personActivity = (PersonActivity) target;
                // This asks for adapter position 0 rather than the first attached child, so
                // nothing is focused if the first item is not on screen.
                View findViewByPosition2 = personActivity.binding.rvVideos.getLayoutManager().findViewByPosition(0);
                if (findViewByPosition2 != null) {
                    findViewByPosition2.requestFocus();
                    return;
                }
                return;
        }
    }
}
