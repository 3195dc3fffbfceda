/*
 * Shows a row of content categories above a content frame that holds the screen for the selected
 * category; each screen is a child fragment tagged "fragment" plus its source type. initData fills
 * the category list once and selects the category named in the arguments. selectCategory then
 * hides every other child and shows the matching one, creating it the first time. All methods
 * share the categories list, selectedIndex and scrollOffset: child fragments report scrolling
 * through onViewScroll, which shows or hides the shadow view. EventBus events, received from
 * initView until onDestroy, drive the update progress bar, the remaining-day text and the adding
 * or removing of the type 9 category.
 */
package xyz.zenvevik.feature.home;

import ui.fragment.AdultFragment;
import app.ui.binding.HomeBinding;
import app.ui.home.HomeFragment;
import app.kids.KidsFragment;
import live.ui.LiveFragment;
import app.sports.MultiItemListener;
import app.sports.SportsFragment;
import app.vod2.MovieSearchFragment;
import app.vod2.SeriesFragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.RemainingDayManager;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.utils.event.UpdateProgressEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

public class HomeCategoryFragment extends BaseFragment implements OnFragmentScrollListener {

    /**
     * Created in initView; initData calls initView itself when this is still null, so the adapter
     * exists before the list is filled.
     */
    public CategoryAdapter adapter;
    /**
     * Index into categories of the category on screen; focus, scrollToTop and onCategoryFocus all
     * read the entry at this index.
     */
    public int selectedIndex = 0;
    /**
     * Running sum of the dy values that child fragments report. It is reset to 0 on every category
     * change, on onHideTopView, on scrollToTop and when an update finishes.
     */
    public int scrollOffset = 0;
    /**
     * Raw list holding CategoryEntity objects, so every read casts the element.
     */
    public final ArrayList categories = new ArrayList<>();

    @Override
    public final void initView() {
        // Registration here is paired with unregister in onDestroy, so the subscriber methods
        // below run only during that span.
        EventBus.getDefault().register(this);
        AppUtils.logScreenView("HomePage");
        adapter = new CategoryAdapter(requireActivity(), categories);
        ((HomeBinding) binding).categoryList.setSpacingWithMargins(0, UiUtils.dp2px(20.0F));
        ((HomeBinding) binding).categoryList.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        adapter.setOnItemListener(new MultiItemListener(this, 7));
    }

    @Override
    public final void initData() {
        // Returns before any view is touched when the view is not inflated.
        if (binding == null) {
            return;
        }
        ((HomeBinding) binding).downloadGif.setVisibility(View.GONE);
        ((HomeBinding) binding).updateLayout.setVisibility(View.GONE);
        ((HomeBinding) binding).triangleView.setVisibility(View.GONE);
        // The list is built only while it is empty, so a later call keeps the existing categories
        // and the current selection.
        if (categories.isEmpty()) {
            if (adapter == null) {
                initView();
                initListener();
            }

            categories.clear();
            categories.add(new CategoryEntity(getString(R.string.for_you), 1));
            categories.add(new CategoryEntity(getString(R.string.live_tv), 6));
            categories.add(new CategoryEntity(getString(R.string.sports), 11));
            categories.add(new CategoryEntity(getString(R.string.series), 3));
            categories.add(new CategoryEntity(getString(R.string.search_movie), 2));
            categories.add(new CategoryEntity(getString(R.string.kids), 5));
            // The type 9 category is added only when AppState reports checked at build time;
            // ParentalLockEvent adds or removes it later.
            if (AppState.getInstance().checked) {
                categories.add(new CategoryEntity(getString(R.string.only_18), 9));
            }
            adapter.notifyDataSetChanged();

            // A missing arguments bundle or a missing "categoryType" key both give type 1, the
            // first entry added above.
            int argType = getArguments() != null ? getArguments().getInt("categoryType", 1) : 1;
            com.annimon.stream.Optional firstMatch = com.annimon.stream.Stream.of(categories)
                    .filter(category -> ((CategoryEntity) category).getSourceType() == argType)
                    .findFirst();
            // Falls back to the first category when no category matches the requested type
            Object match = firstMatch.orElse(null);
            // Example: argType 11 matches the sports entry, giving index 2; argType 9 while
            // checked is false matches nothing, giving index 0.
            selectedIndex = categories.indexOf(match != null ? match : categories.get(0));
            adapter.setSelectedPosition(selectedIndex);
            // This must run after the list is filled, because selectCategory reads
            // categories.get(position).
            selectCategory(selectedIndex);
            ((HomeBinding) binding).categoryList.post(new CategoryFocusRunnable(this, 0));
        }
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return HomeBinding.inflate(inflater, container, false);
    }

    @Override
    public final void focus() {
        // An empty list makes categories.get(selectedIndex) throw; the catch turns that, like any
        // other exception, into a silent no-op.
        try {
            int sourceType = ((CategoryEntity) categories.get(selectedIndex)).getSourceType();
            BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("fragment" + sourceType);
            // No child is tagged for this type yet, so there is nothing to pass focus to.
            if (fragment == null) {
                return;
            }
            fragment.focus();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean scrollToTop() {
        if (categories.isEmpty()) {
            return false;
        }
        int sourceType = ((CategoryEntity) categories.get(selectedIndex)).getSourceType();
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("fragment" + sourceType);
        if (scrollOffset > 0) {
            if (fragment == null) {
                return false;
            }
            fragment.scrollToTop();
            ((HomeBinding) binding).shadowView.setVisibility(View.GONE);
            scrollOffset = 0;
            ((HomeBinding) binding).categoryList.setSelection(selectedIndex);
            return true;
        }
        return false;
    }

    /**
     * Precondition: position is a valid index into categories and the binding is inflated. An
     * unknown source type returns early and nothing is committed.
     */
    public final void selectCategory(int position) {
        ((HomeBinding) binding).shadowView.setVisibility(View.GONE);
        scrollOffset = 0;
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        int sourceType = ((CategoryEntity) categories.get(position)).getSourceType();
        // Types 2 and 3 get no top padding; every other type leaves 140 pixels at the top of the
        // content frame.
        if (sourceType == 2 || sourceType == 3) {
            ((HomeBinding) binding).contentFrame.setPadding(0, 0, 0, 0);
        } else {
            ((HomeBinding) binding).contentFrame.setPadding(0, 140, 0, 0);
        }
        String tag = "fragment" + sourceType;
        BaseFragment fragment = (BaseFragment) childFragmentManager.findFragmentByTag("fragment" + sourceType);
        List<Fragment> fragmentList = childFragmentManager.getFragments();
        // A visible child is scrolled to the top before it is hidden, so it starts at the top when
        // shown again.
        if (!fragmentList.isEmpty()) {
            // Hide every added child except the one for the selected category
            for (Fragment f : fragmentList) {
                if (f == null || !f.isAdded()) {
                    continue;
                }
                String s = f.getTag();
                if (s != null && s.equals(tag)) {
                    continue;
                }
                if (f.isVisible() && f instanceof BaseFragment) {
                    ((BaseFragment) f).scrollToTop();
                }
                transaction.hide(f);
            }
        }
        // Kids colors are the defaults; each branch below replaces them with bg_color for every
        // type except 5.
        int topRes = R.color.kid_top;
        int bottomRes = R.drawable.shadow_kid;
        if (fragment != null) {
            transaction.show(fragment);
            // Commits normally while state can still change, and with state loss once state is
            // saved, since commit() throws after that point.
            if (!childFragmentManager.isStateSaved()) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
            fragment.refreshData();
            fragment.scrollToTop();
            // Kids (type 5) keeps its own colors; every other type uses bg_color
            if (sourceType != 5) {
                topRes = R.color.bg_color;
                bottomRes = R.color.bg_color;
            }
            OnFragmentSendDataListener onFragmentSendDataListener = this.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                // The listener receives the bottom resource, while the shadow view gets the top
                // one; for type 5 these are shadow_kid and kid_top.
                onFragmentSendDataListener.onBgChange(bottomRes);
            }
            ((HomeBinding) binding).shadowView.setBackgroundResource(topRes);
            selectedIndex = position;
            adapter.setSelectedPosition(selectedIndex);
            return;
        }
        // First selection of this type: the child is created and added under the tag that later
        // lookups use.
        BaseFragment newFragment;
        if (sourceType == 1) {
            newFragment = new HomeFragment();
            newFragment.setOnFragmentScrollListener(this);
            topRes = R.color.bg_color;
            bottomRes = R.color.bg_color;
        } else if (sourceType == 3) {
            newFragment = new SeriesFragment();
            newFragment.setOnFragmentScrollListener(this);
            topRes = R.color.bg_color;
            bottomRes = R.color.bg_color;
        } else if (sourceType == 6) {
            newFragment = new LiveFragment();
            newFragment.setOnFragmentScrollListener(this);
            topRes = R.color.bg_color;
            bottomRes = R.color.bg_color;
        } else if (sourceType == 11) {
            newFragment = new SportsFragment();
            newFragment.setOnFragmentScrollListener(this);
            topRes = R.color.bg_color;
            bottomRes = R.color.bg_color;
        } else if (sourceType == 2) {
            newFragment = new MovieSearchFragment();
            newFragment.setOnFragmentScrollListener(this);
            topRes = R.color.bg_color;
            bottomRes = R.color.bg_color;
        } else if (sourceType == 5) {
            newFragment = new KidsFragment();
            newFragment.setOnFragmentScrollListener(this);
        } else if (sourceType == 9) {
            newFragment = new AdultFragment();
            newFragment.setOnFragmentScrollListener(this);
            topRes = R.color.bg_color;
            bottomRes = R.color.bg_color;
        } else {
            // For an unknown type the transaction, including the hide steps, is never committed,
            // so the previous child stays visible and selectedIndex is unchanged.
            return;
        }

        OnFragmentSendDataListener onFragmentSendDataListener = this.onFragmentSendDataListener;
        if (onFragmentSendDataListener != null) {
            onFragmentSendDataListener.onBgChange(bottomRes);
        }
        ((HomeBinding) binding).shadowView.setBackgroundResource(topRes);
        selectedIndex = position;
        adapter.setSelectedPosition(selectedIndex);
        // The content frame's id is the container, and "fragment" plus the type is the tag that
        // focus, scrollToTop and the lookup above search for.
        transaction.add(((HomeBinding) binding).contentFrame.getId(), newFragment, "fragment" + sourceType);

        if (!childFragmentManager.isStateSaved()) {
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(UpdateProgressEvent event) {
        if (binding == null) {
            return;
        }

        // While the update runs, the label reads the updating string plus a count, for example
        // "3/10" when completeCount is 3 and totalCount is 10. The bar takes event.progress.
        if (!event.finish) {
            ((HomeBinding) binding).downloadGif.setVisibility(View.VISIBLE);
            ((HomeBinding) binding).updateLayout.setVisibility(View.VISIBLE);
            ((HomeBinding) binding).triangleView.setVisibility(View.VISIBLE);
            ((HomeBinding) binding).updateTopText.setText(getString(R.string.updating) + " " + event.completeCount + "/" + event.totalCount);
            ((HomeBinding) binding).progressBar.setProgress(event.progress);
        } else {
            ((HomeBinding) binding).updateLayout.setVisibility(View.GONE);
            ((HomeBinding) binding).triangleView.setVisibility(View.GONE);
            ((HomeBinding) binding).downloadGif.setVisibility(View.GONE);
            // When the update finishes, the scroll state and shadow are also reset, as on a
            // category change.
            scrollOffset = 0;
            ((HomeBinding) binding).shadowView.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemainingDayEvent event) {
        // Removing the sticky event means it is handled once and not delivered again the next time
        // a subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);
        HomeBinding homeBinding = (HomeBinding) this.binding;
        RemainingDayManager.bindText(homeBinding.remainTimeLayout, homeBinding.remainTimeText, homeBinding.triangleTag, event.remainingText);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckEvent event) {
        // The event's fields are not read; it only triggers a refresh of the remaining-day data
        // for this activity.
        RemainingDayManager.getInstance().refresh(requireActivity());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParentalLockEvent event) {
        // When checked is false, the first type 9 entry is removed if present. If it was selected,
        // the selection falls back to index 0: for example, with type 9 at index 6 and
        // selectedIndex 6, the For You category is shown.
        if (!AppState.getInstance().checked) {
            int index = -1;
            for (int i = 0; i < categories.size(); i++) {
                if (((CategoryEntity) categories.get(i)).getSourceType() == 9) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                categories.remove(index);
                adapter.notifyItemRemoved(index);
                if (selectedIndex == index) {
                    selectedIndex = 0;
                    selectCategory(selectedIndex);
                    ((HomeBinding) binding).categoryList.post(new CategoryFocusRunnable(this, 1));
                }
            }
        } else {
            // When checked is true, a type 9 entry is appended at the end of the list.
            categories.add(new CategoryEntity(getString(R.string.only_18), 9));
            adapter.notifyItemInserted(categories.size() - 1);
        }
    }

    @Override
    public final void onHideTopView() {
        ((HomeBinding) binding).shadowView.setVisibility(View.GONE);
        // Resets the offset so that onViewScroll starts counting again from zero.
        scrollOffset = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewScroll(int dy) {
        // The two thresholds act as a band: the shadow appears once the offset passes dp2px(200)
        // and disappears only when it drops below dp2px(50). Between the two, the shadow keeps its
        // current state.
        scrollOffset += dy;
        if (scrollOffset > UiUtils.dp2px(200.0F) && ((HomeBinding) binding).shadowView.getVisibility() == View.GONE) {
            ((HomeBinding) binding).shadowView.setVisibility(View.VISIBLE);
        } else if (scrollOffset < UiUtils.dp2px(50.0F) && ((HomeBinding) binding).shadowView.getVisibility() == View.VISIBLE) {
            ((HomeBinding) binding).shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCategoryFocus() {
        // findViewByPosition returns null when the selected item has no laid-out view, and then no
        // focus is requested.
        RecyclerView.LayoutManager layoutManager = ((HomeBinding) binding).categoryList.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(selectedIndex);
            if (view != null) {
                view.requestFocus();
            }
        }
    }
}
