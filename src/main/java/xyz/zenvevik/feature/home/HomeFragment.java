/*
 * Hosts a horizontal category row and a content area that shows one child fragment per category.
 * Each CategoryEntity carries a source type, and the child for that type is kept under the tag
 * "fragment" plus the type. Selecting a category hides the other children and then shows the one
 * with that tag or creates it. initData builds the list from the "categoryType" argument. A sticky
 * ParentalLockEvent adds or removes the adult entry (type 9). Scroll reports from children
 * accumulate in scrollOffset and toggle a top shadow. focus, refreshData and scrollToTop look up
 * the current child by tag and forward to it.
 */
package xyz.zenvevik.feature.home;

import app.sports.ActionClickListener;
import app.sports.MultiItemListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeCollectionBinding;

import app.dispatch.MultiKeyListener;

import history.HistoryFragment;

import app.vod2.MovieSearchFragment;
import app.vod2.SeriesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mobile.list.ActionRunnable;


import mylist.MyListFragment;

import ui.fragment.AdultFragment;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

public class HomeFragment extends BaseFragment implements OnFragmentScrollListener {
    public CategoryAdapter adapter;
    /**
     * Index into categories of the shown category; lookups by tag depend on it staying in range.
     */
    public int selectedPosition = 0;
    /**
     * Running sum of the dy values reported by the visible child; it is reset to 0 whenever the
     * content returns to its top.
     */
    public int scrollOffset = 0;
    /**
     * Holds CategoryEntity items and is shared with the adapter, so every change must be followed
     * by an adapter notify call.
     */
    public final ArrayList categories = new ArrayList<>();
    /**
     * Reset to false on every category switch.
     */
    public boolean editMode = false;

    @Override
    public final void focus() {
        // The try block turns an empty list or an out-of-range selectedPosition into a silent
        // no-op instead of a crash.
        try {
            int sourceType = ((CategoryEntity) categories.get(this.selectedPosition)).getSourceType();
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("fragment" + sourceType);
            if (baseFragment == null) {
                return;
            }
            baseFragment.focus();
        } catch (Exception e) {
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return HomeCollectionBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public final void initData() {
        // No binding means the view is not created yet, so nothing can be built.
        if (this.binding == null) {
            return;
        }
        ((HomeCollectionBinding) this.binding).llUpdate.setVisibility(View.GONE);
        ((HomeCollectionBinding) this.binding).triangle.setVisibility(View.GONE);
        // A list that is already filled is kept as it is, so repeated calls do not rebuild it or
        // reset the selection.
        if (!this.categories.isEmpty()) {
            return;
        }
        // The adapter and the listeners are created once, on the first call that reaches this
        // point.
        if (this.adapter == null) {
            initView();
            initListener();
        }
        this.categories.clear();
        // The default of 1 adds no leading entry. For example, categoryType 2 gives [movie 2, my
        // list 12, history 13], and categoryType 1 gives [my list 12, history 13].
        int integer = 1;
        if (getArguments() != null) {
            integer = getArguments().getInt("categoryType", 1);
        }
        if (integer == 2) {
            this.categories.add(new CategoryEntity(getString(R.string.search_movie), 2));
        } else if (integer == 3) {
            this.categories.add(new CategoryEntity(getString(R.string.series), 3));
        }
        this.categories.add(new CategoryEntity(getString(R.string.my_list), 12));
        this.categories.add(new CategoryEntity(getString(R.string.history), 13));
        // The list is refreshed before selecting position 0, so the first entry's child fragment
        // is shown at once.
        this.adapter.notifyDataSetChanged();
        this.selectedPosition = 0;
        this.adapter.setSelectedPosition(0);
        selectCategory(this.selectedPosition);
    }

    @Override
    public final void initListener() {
        this.adapter.setOnItemListener(new MultiItemListener(this, 6));
        ((HomeCollectionBinding) this.binding).tvEdit.setOnClickListener(new ActionClickListener(this, 25));
        ((HomeCollectionBinding) this.binding).tvEdit.setOnKeyListener(new MultiKeyListener(this, 11));
    }

    @Override
    public final void initView() {
        // Registration delivers the last posted sticky ParentalLockEvent to onMessageEvent; it is
        // paired with the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        AppUtils.logScreenView("HomePage");
        this.adapter = new CategoryAdapter(requireActivity(), this.categories);
        ((HomeCollectionBinding) this.binding).rvCategory.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(10.0f)));
        ((HomeCollectionBinding) this.binding).rvCategory.setAdapter(this.adapter);
    }

    @Override
    public final void onCategoryFocus() {
        // Same lookup as CategoryFocusRunnable: an unattached row or a missing layout manager
        // leaves focus unchanged.
        RecyclerView.LayoutManager layoutManager = ((HomeCollectionBinding) this.binding).rvCategory.getLayoutManager();
        if (layoutManager != null) {
            View findViewByPosition = layoutManager.findViewByPosition(this.selectedPosition);
            if (findViewByPosition != null) {
                findViewByPosition.requestFocus();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops lock events from reaching a destroyed fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onHideTopView() {
        ((HomeCollectionBinding) this.binding).vShadow.setVisibility(View.GONE);
        // Resetting the offset makes the next scroll count from the top again.
        this.scrollOffset = 0;
    }

    // Adds or removes the adult category (source type 9) when the parental lock changes.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParentalLockEvent parentalLockEvent) {
        int adultIndex;
        // When checked is false, the lock path removes the adult entry. Otherwise a new entry is
        // appended at the end of the list.
        if (!AppState.getInstance().checked) {
            int index = 0;
            // Linear search for the first entry of type 9; -1 means none is present and nothing
            // changes.
            while (true) {
                if (index < this.categories.size()) {
                    if (((CategoryEntity) this.categories.get(index)).getSourceType() == 9) {
                        adultIndex = index;
                        break;
                    }
                    index++;
                } else {
                    adultIndex = -1;
                    break;
                }
            }
            if (adultIndex != -1) {
                this.categories.remove(adultIndex);
                this.adapter.notifyItemRemoved(adultIndex);
                // If the removed entry was the one shown, the first category is selected instead,
                // and focus is restored afterwards.
                if (this.selectedPosition == adultIndex) {
                    this.selectedPosition = 0;
                    selectCategory(0);
                    ((HomeCollectionBinding) this.binding).rvCategory.post(new ActionRunnable(this, 17));
                    return;
                }
                return;
            }
            return;
        }
        this.categories.add(new CategoryEntity(getString(R.string.only_18), 9));
        // The new entry is always last, so only that single insert position is notified.
        this.adapter.notifyItemInserted(this.categories.size() - 1);
    }

    @Override
    public final void onViewScroll(int dy) {
        // dy values add up, so the shadow follows the total distance scrolled. Above 200dp it
        // appears, below 50dp it hides, and in between it keeps its state: 0 to 250 shows it, back
        // to 120 keeps it, down to 40 hides it.
        int offset = this.scrollOffset + dy;
        this.scrollOffset = offset;
        if (offset > UiUtils.dp2px(200.0f) && ((HomeCollectionBinding) this.binding).vShadow.getVisibility() == View.GONE) {
            ((HomeCollectionBinding) this.binding).vShadow.setVisibility(View.VISIBLE);
        } else if (this.scrollOffset < UiUtils.dp2px(50.0f) && ((HomeCollectionBinding) this.binding).vShadow.getVisibility() == View.VISIBLE) {
            ((HomeCollectionBinding) this.binding).vShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        // There is no empty check here, so an empty categories list would throw on get.
        int sourceType = ((CategoryEntity) this.categories.get(this.selectedPosition)).getSourceType();
        BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("fragment" + sourceType);
        if (baseFragment != null) {
            baseFragment.refreshData();
        }
    }

    // Hides every other child fragment, then shows the selected category's fragment or adds a new one.
    public final void selectCategory(int position) {
        BaseFragment newFragment;
        ((HomeCollectionBinding) this.binding).vShadow.setVisibility(View.GONE);
        this.scrollOffset = 0;
        FragmentManager childFragmentManager = getChildFragmentManager();
        // getClass() fails fast with NullPointerException if the manager is null.
        childFragmentManager.getClass();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        int sourceType = ((CategoryEntity) this.categories.get(position)).getSourceType();
        // Movie and series content fills from the top; every other type gets a 150-pixel top
        // padding, since setPadding takes pixels.
        if (sourceType == 2 || sourceType == 3) {
            ((HomeCollectionBinding) this.binding).flContent.setPadding(0, 0, 0, 0);
        } else {
            ((HomeCollectionBinding) this.binding).flContent.setPadding(0, 150, 0, 0);
        }
        String selectedTag = "fragment" + sourceType;
        BaseFragment existingFragment = (BaseFragment) childFragmentManager.findFragmentByTag("fragment" + sourceType);
        List fragments = childFragmentManager.getFragments();
        // Every added child except the selected tag is hidden in this same transaction. A visible
        // one is first scrolled to top, so it reappears at its start.
        if (!fragments.isEmpty()) {
            Iterator it = fragments.iterator();
            while (it.hasNext()) {
                Fragment child = (Fragment) it.next();
                if (child != null && child.isAdded()) {
                    String tag = child.getTag();
                    if (tag != null && tag.equals(selectedTag)) {
                        continue;
                    }
                    if (child.isVisible() && (child instanceof BaseFragment)) {
                        ((BaseFragment) child).scrollToTop();
                    }
                    transaction.hide(child);
                }
            }
        }
        // The edit button only applies to my list (12) and history (13).
        if (sourceType == 13 || sourceType == 12) {
            ((HomeCollectionBinding) this.binding).tvEdit.setVisibility(View.VISIBLE);
        } else {
            ((HomeCollectionBinding) this.binding).tvEdit.setVisibility(View.GONE);
        }
        this.editMode = false;
        ((HomeCollectionBinding) this.binding).tvEdit.setText(R.string.edit);
        int bgRes = R.color.bg_color;
        if (existingFragment != null) {
            transaction.show(existingFragment);
            // commit throws IllegalStateException after the state is saved, so the state-loss
            // variant is used in that case.
            if (!childFragmentManager.isStateSaved()) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
            // Reselecting the same position, or switching to any type other than 12 or 13, calls
            // refreshData. Switching into my list or history calls initData, which loads it fully
            // again.
            if (this.selectedPosition == position) {
                existingFragment.refreshData();
            } else if (sourceType != 13 && sourceType != 12) {
                existingFragment.refreshData();
            } else {
                existingFragment.initData();
            }
            existingFragment.scrollToTop();
            int shadowRes = R.color.bg_color;
            // Only this branch can pick the kid background (type 5); a newly created child always
            // gets bg_color.
            if (sourceType == 5) {
                bgRes = R.drawable.shadow_kid;
                shadowRes = R.color.kid_top;
            }
            OnFragmentSendDataListener onFragmentSendDataListener = this.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onBgChange(bgRes);
            }
            ((HomeCollectionBinding) this.binding).vShadow.setBackgroundResource(shadowRes);
            // The selection is updated only after the comparison above, which needs the previous
            // value.
            this.selectedPosition = position;
            this.adapter.setSelectedPosition(position);
            return;
        }
        // Types 2, 3, 9, 12 and 13 get a new child, and each registers this fragment as its scroll
        // listener.
        if (sourceType == 3) {
            newFragment = new SeriesFragment();
            newFragment.setOnFragmentScrollListener(this);
        } else if (sourceType == 2) {
            newFragment = new MovieSearchFragment();
            newFragment.setOnFragmentScrollListener(this);
        } else if (sourceType == 12) {
            newFragment = new MyListFragment();
            Bundle bundle = new Bundle();
            // The child receives this fragment's categoryType under the key "sourceType", or 0
            // when there are no arguments.
            bundle.putInt("sourceType", getArguments() != null ? getArguments().getInt("categoryType", 0) : 0);
            newFragment.setArguments(bundle);
            newFragment.setOnFragmentScrollListener(this);
        } else if (sourceType == 13) {
            newFragment = new HistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sourceType", getArguments() != null ? getArguments().getInt("categoryType", 0) : 0);
            newFragment.setArguments(bundle);
            newFragment.setOnFragmentScrollListener(this);
        } else if (sourceType == 9) {
            newFragment = new AdultFragment();
            newFragment.setOnFragmentScrollListener(this);
        } else {
            // For any other type the transaction is never committed, so the hides are dropped and
            // the selection does not change.
            return;
        }
        OnFragmentSendDataListener onFragmentSendDataListener = this.onFragmentSendDataListener;
        if (onFragmentSendDataListener != null) {
            onFragmentSendDataListener.onBgChange(R.color.bg_color);
        }
        ((HomeCollectionBinding) this.binding).vShadow.setBackgroundResource(R.color.bg_color);
        this.selectedPosition = position;
        this.adapter.setSelectedPosition(position);
        // The child is added with the same tag that later lookups use, so it is found and reused
        // next time.
        transaction.add(((HomeCollectionBinding) this.binding).flContent.getId(), newFragment, "fragment" + sourceType);
        if (!childFragmentManager.isStateSaved()) {
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final boolean scrollToTop() {
        // Returns true only when a child was actually scrolled back; false means there was nothing
        // to undo.
        if (this.categories.isEmpty()) {
            return false;
        }
        int sourceType = ((CategoryEntity) this.categories.get(this.selectedPosition)).getSourceType();
        BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("fragment" + sourceType);
        // An offset of zero or less means the content is already at its top.
        if (this.scrollOffset <= 0) {
            return false;
        }
        if (baseFragment == null) {
            return false;
        }
        baseFragment.scrollToTop();
        ((HomeCollectionBinding) this.binding).vShadow.setVisibility(View.GONE);
        this.scrollOffset = 0;
        ((HomeCollectionBinding) this.binding).rvCategory.setSelection(this.selectedPosition);
        return true;
    }
}
