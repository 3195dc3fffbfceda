/*
 * Hosts three HistoryFragment children for source types 6, 3 and 2 in one container
 * (layoutContent) and switches between them by showing one child and hiding the other two, never
 * by replacing them. initData creates the children, passes each its type in the "sourceType"
 * argument and adds it with that type as a string tag. selectTab records selectedType and commits
 * the show and hide calls. The tab views reach selectTab through TabFocusListener and
 * TabClickListener, and TabKeyListener later finds the visible child by looking up selectedType as
 * a tag.
 */
package history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import androidx.viewbinding.ViewBinding;

import app.dispatch.DeferredTaskRunnable;
import app.ui.binding.FragmentHistoryBinding;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentScrollListener;

public class HistoryTabsFragment extends BaseFragment implements OnFragmentScrollListener {
    public HistoryFragment liveFragment;
    public HistoryFragment movieFragment;
    public HistoryFragment seriesFragment;
    /**
     * Starts at 6, the live type. onCategoryFocus and the tag lookups in TabKeyListener read it,
     * so it should only hold 6, 3 or 2; any other value matches no tab view and no child tag.
     */
    public int selectedType = 6;

    @Override
    public void focus() {
        // Runs the base focus first, then posts a DeferredTaskRunnable to menuSeries, so that task
        // runs later on the UI thread instead of inside this call.
        super.focus();
        AppState.getInstance().getClass();
        ((FragmentHistoryBinding) this.binding).menuSeries.post(new DeferredTaskRunnable(this, 22));
    }

    @Override
    public ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passes false for attachToRoot, so the inflated layout is not added to viewGroup here.
        // Every later use casts binding back to FragmentHistoryBinding.
        return FragmentHistoryBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initData() {
        super.initData();
        // Each child gets its type in the "sourceType" bundle argument. The same number, turned
        // into a string, becomes its tag when it is added below, and the tag lookups depend on the
        // two matching.
        this.liveFragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sourceType", 6);
        this.liveFragment.setArguments(bundle);
        this.seriesFragment = new HistoryFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("sourceType", 3);
        this.seriesFragment.setArguments(bundle2);
        this.movieFragment = new HistoryFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("sourceType", 2);
        this.movieFragment.setArguments(bundle3);
        // All three children report to this fragment, whose onCategoryFocus moves focus back to
        // the tab for selectedType. onHideTopView and onViewScroll do nothing here.
        this.liveFragment.setOnFragmentScrollListener(this);
        this.seriesFragment.setOnFragmentScrollListener(this);
        this.movieFragment.setOnFragmentScrollListener(this);
        AppState.getInstance().getClass();
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Children of type HistoryFragment that are already attached, such as ones restored after
        // recreation, go through transaction.remove before the new ones are added, so old and new
        // copies do not share the same tags.
        for (Fragment fragment : childFragmentManager.getFragments()) {
            if (fragment instanceof HistoryFragment) {
                transaction.remove(fragment);
            }
        }
        // On TV the live fragment is never added, so selectTab(6) then works on a fragment
        // that was never attached to this manager.
        if (AppState.getInstance().isTv()) {
            // Every child shares layoutContent as its container, so they are stacked in one place
            // and only their show or hide state decides which one is seen.
            transaction.add(((FragmentHistoryBinding) this.binding).layoutContent.getId(), this.seriesFragment, String.valueOf(3));
            transaction.add(((FragmentHistoryBinding) this.binding).layoutContent.getId(), this.movieFragment, String.valueOf(2));
            transaction.hide(this.movieFragment);
        } else {
            transaction.add(((FragmentHistoryBinding) this.binding).layoutContent.getId(), this.liveFragment, String.valueOf(6));
            transaction.add(((FragmentHistoryBinding) this.binding).layoutContent.getId(), this.seriesFragment, String.valueOf(3));
            transaction.add(((FragmentHistoryBinding) this.binding).layoutContent.getId(), this.movieFragment, String.valueOf(2));
            // Only the series and movie fragments go through hide here; as these two calls mirror the
            // ones that leave just the chosen tab visible in selectTab, the live fragment is the
            // one left showing.
            transaction.hide(this.seriesFragment);
            transaction.hide(this.movieFragment);
        }
        // commitAllowingStateLoss does not throw when the fragment state is already saved, but the
        // change can then be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        // Listener variants map to tabs as 0 for menuLive, 1 for menuSeries and 2 for menuMovie.
        // TabClickListener and TabFocusListener turn these into the types 6, 3 and 2.
        super.initListener();
        ((FragmentHistoryBinding) this.binding).menuLive.setOnFocusChangeListener(new TabFocusListener(this, 0));
        ((FragmentHistoryBinding) this.binding).menuLive.setOnClickListener(new TabClickListener(this, 0));
        ((FragmentHistoryBinding) this.binding).menuSeries.setOnFocusChangeListener(new TabFocusListener(this, 1));
        ((FragmentHistoryBinding) this.binding).menuSeries.setOnClickListener(new TabClickListener(this, 1));
        ((FragmentHistoryBinding) this.binding).menuMovie.setOnFocusChangeListener(new TabFocusListener(this, 2));
        ((FragmentHistoryBinding) this.binding).menuLive.setOnKeyListener(new TabKeyListener(this, 0));
        ((FragmentHistoryBinding) this.binding).menuSeries.setOnKeyListener(new TabKeyListener(this, 1));
        ((FragmentHistoryBinding) this.binding).menuMovie.setOnKeyListener(new TabKeyListener(this, 2));
        ((FragmentHistoryBinding) this.binding).menuMovie.setOnClickListener(new TabClickListener(this, 2));
    }

    @Override
    public void initView() {
        // Logs a screen view under the name "HistoryPage".
        AppUtils.logScreenView("HistoryPage");
        AppState.getInstance().getClass();
        // menuLive is set to GONE on every device, so it can take neither focus nor clicks, and
        // its listeners from initListener cannot fire through it.
        AppState.getInstance().getClass();
        ((FragmentHistoryBinding) this.binding).menuLive.setVisibility(View.GONE);
    }

    @Override
    public void onCategoryFocus() {
        // Maps the current type back to its tab view and requests focus on it. For example, when a
        // delete empties a list on the movie tab (type 2), focus returns to menuMovie. Any other
        // value leaves focus where it is.
        int type = this.selectedType;
        if (type != 2) {
            if (type != 3) {
                if (type == 6) {
                    ((FragmentHistoryBinding) this.binding).menuLive.requestFocus();
                }
            } else {
                ((FragmentHistoryBinding) this.binding).menuSeries.requestFocus();
            }
        } else {
            ((FragmentHistoryBinding) this.binding).menuMovie.requestFocus();
        }
    }

    @Override
    public void onHideTopView() {
    }

    @Override
    public void onViewScroll(int scrollY) {
    }

    /**
     * Shows the child for the given type and hides the other two. A type other than 2, 3 or 6 only
     * stores the value and commits an empty transaction.
     */
    public final void selectTab(int type) {
        // Stored before the transaction commits, because the commit is asynchronous and the key
        // handlers read this value right away.
        this.selectedType = type;
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (type != 2) {
            if (type != 3) {
                if (type == 6) {
                    transaction.show(this.liveFragment);
                    transaction.hide(this.seriesFragment);
                    transaction.hide(this.movieFragment);
                }
            } else {
                transaction.show(this.seriesFragment);
                transaction.hide(this.liveFragment);
                transaction.hide(this.movieFragment);
            }
        } else {
            transaction.show(this.movieFragment);
            transaction.hide(this.liveFragment);
            transaction.hide(this.seriesFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
