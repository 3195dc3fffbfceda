/*
 * Runs a library screen with a small category strip over one content frame. initData builds the
 * list from the categoryType argument: an optional movie-search or series tab, then my list and
 * history. It then opens the first tab. showCategory hides the other children, shows or creates
 * the child tagged with the selected sourceType, and resets the edit button, which is visible only
 * for types 12 and 13. Children feed scroll deltas into scrollOffset to toggle vShadow, and a
 * sticky ParentalLockEvent adds or removes a type 9 tab.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.HomeCollectionBinding
import app.history.HistoryListFragment
import app.iptv.ItemEventRouter
import app.list.LoginKeyListener
import app.mylist.MyListFragment
import app.player.DispatchRunnable
import app.vod2.MovieSearchFragment
import app.vod2.SeriesFragment
import com.google.android.gms.internal.pal.CommonHelpers
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.dortavo.adult.AdultCollectionFragment
import xyz.dortavo.api.entity.CategoryEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.event.ParentalLockEvent
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.base.BaseViewModel
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.feature.home.CategoryAdapter
import xyz.dortavo.view.listener.OnFragmentScrollListener

@Suppress("UNCHECKED_CAST")
class LibraryFragment : BaseFragment<BaseViewModel, ViewBinding>(), OnFragmentScrollListener {
    /**
     * Starts at 0 and is set only after showCategory shows or creates a child.
     */
    var selectedIndex = DEFAULT_INDEX
    var categoryAdapter: CategoryAdapter? = null
    /**
     * Signed sum of onViewScroll deltas since the last reset. It drives the vShadow bar and the result
     * of scrollToTop.
     */
    var scrollOffset = 0
    /**
     * After initData it holds two or three entries, and ParentalLockEvent can append or remove a
     * type 9 entry.
     */
    val categories = ArrayList<CategoryEntity>()
    /**
     * Cleared, together with tvEdit's label, on every category switch.
     */
    var editMode = false

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return HomeCollectionBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        xyz.dortavo.utils.AppUtils.logScreenView("HomePage")
        categoryAdapter = CategoryAdapter(requireActivity(), categories)
        (binding as HomeCollectionBinding).rvCategory.addItemDecoration(
            SpacesItemHorDecoration(
                UiUtils.dp2px(
                    10f
                )
            )
        )
        (binding as HomeCollectionBinding).rvCategory.adapter = categoryAdapter
    }

    override fun initData() {
        if (binding == null) {
            return
        }

        (binding as HomeCollectionBinding).llUpdate.visibility = View.GONE
        (binding as HomeCollectionBinding).triangle.visibility = View.GONE
        // Once the list is built, later calls only re-hide llUpdate and triangle.
        if (!categories.isEmpty()) {
            return
        }

        if (categoryAdapter == null) {
            initView()
            initListener()
        }

        categories.clear()

        // Example: categoryType 3 gives [series 3, my list 12, history 13]. A value of 1 or a
        // missing argument gives [my list 12, history 13], so index 0 is my list.
        val categoryType = arguments?.getInt("categoryType", 1) ?: 1
        if (categoryType == 2) {
            categories.add(CategoryEntity(getString(R.string.search_movie), 2))
        } else if (categoryType == 3) {
            categories.add(CategoryEntity(getString(R.string.series), 3))
        }
        categories.add(CategoryEntity(getString(R.string.my_list), 12))
        categories.add(CategoryEntity(getString(R.string.history), 13))
        categoryAdapter!!.notifyDataSetChanged()
        selectedIndex = DEFAULT_INDEX
        categoryAdapter!!.setSelectedPosition(selectedIndex)
        // Opens the first tab whatever the argument was.
        showCategory(selectedIndex)
    }

    override fun initListener() {
        categoryAdapter!!.setOnItemListener(ItemEventRouter(this, 3))
        (binding as HomeCollectionBinding).tvEdit.setOnClickListener(com.google.android.material.textfield.ScreenClickListener(this, 24))
        (binding as HomeCollectionBinding).tvEdit.setOnKeyListener(LoginKeyListener(this, 5))
    }

    override fun onCategoryFocus() {
        var view: View? = null
        val layoutManager = (binding as HomeCollectionBinding).rvCategory.layoutManager
        if (layoutManager != null && layoutManager.findViewByPosition(selectedIndex).also {
                view = it
            } != null) {
            view?.requestFocus()
        }
    }

    override fun focus() {
        try {
            // An empty list or an out-of-range index throws here and is swallowed by the catch
            // below.
            val type = categories[selectedIndex].sourceType
            val baseFragment =
                childFragmentManager.findFragmentByTag("fragment$type") as BaseFragment<*, *>? ?: return
            baseFragment.focus()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Returns true only when the offset is positive and the current child exists. A missing child
     * leaves scrollOffset and vShadow unchanged.
     */
    override fun scrollToTop(): Boolean {
        if (this.categories.isEmpty()) {
            return false
        }

        val type = categories[selectedIndex].sourceType
        val baseFragment =
            childFragmentManager.findFragmentByTag("fragment$type") as BaseFragment<*, *>?
        if (scrollOffset > 0) {
            baseFragment?.scrollToTop() ?: return false
            (binding as HomeCollectionBinding).vShadow.visibility = View.GONE
            scrollOffset = 0
            (binding as HomeCollectionBinding).rvCategory.setSelection(selectedIndex)
            return true
        }
        return false
    }

    override fun refreshData() {
        super.refreshData()
        // Nothing catches here, so categories[selectedIndex] throws on an empty list. Callers need
        // initData to have run first.
        val type = categories[selectedIndex].sourceType
        val baseFragment =
            childFragmentManager.findFragmentByTag("fragment$type") as BaseFragment<*, *>?
        baseFragment?.refreshData()
    }

    override fun onHideTopView() {
        (binding as HomeCollectionBinding).vShadow.visibility = View.GONE
        scrollOffset = 0
    }

    /**
     * vShadow appears once the offset passes 200 dp and hides only below 50 dp. For example, 250 dp down
     * shows it, 150 dp back leaves it shown at 100 dp, and 60 dp more hides it at 40 dp.
     */
    override fun onViewScroll(y: Int) {
        scrollOffset += y
        if (scrollOffset > UiUtils.dp2px(200f)) {
            if ((binding as HomeCollectionBinding).vShadow.visibility == View.GONE) {
                (binding as HomeCollectionBinding).vShadow.visibility = View.VISIBLE
            }
        } else if (scrollOffset < UiUtils.dp2px(
                50f
            ) && (binding as HomeCollectionBinding).vShadow.visibility == View.VISIBLE
        ) {
            (binding as HomeCollectionBinding).vShadow.visibility = View.GONE
        }
    }

    fun showCategory(position: Int) {
        (binding as HomeCollectionBinding).vShadow.visibility = View.GONE
        scrollOffset = 0
        val fragmentManager = childFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        // A bad position throws here. The top padding below is 150 pixels, since setPadding does
        // not convert from dp.
        val category = categories[position]
        val sourceType = category.sourceType
        // source types 2 and 3 use the container without top padding
        if (sourceType == 2 || sourceType == 3) {
            (binding as HomeCollectionBinding).flContent.setPadding(0, 0, 0, 0)
        } else {
            (binding as HomeCollectionBinding).flContent.setPadding(0, 150, 0, 0)
        }

        val tag = CommonHelpers.concat("fragment", sourceType)
        var targetFragment = fragmentManager.findFragmentByTag("fragment$sourceType") as BaseFragment<*, *>?
        val fragments = fragmentManager.getFragments()
        if (!fragments.isEmpty()) {
            val iterator = fragments.iterator()
            while (iterator.hasNext()) {
                val fragment = iterator.next()
                if (fragment != null && fragment.isAdded) {
                    val fragmentTag = fragment.tag
                    // A child with no tag, or any tag other than this category's, is hidden.
                    // Only the target is left out.
                    if (fragmentTag == null || fragmentTag != tag) {
                        if (fragment.isVisible && fragment is BaseFragment<*, *>) {
                            fragment.scrollToTop()
                        }
                        beginTransaction.hide(
                            fragment
                        )
                    }
                }
            }
        }

        // The edit button applies only to my list and history.
        if (sourceType == 12 || sourceType == 13) {
            (binding as HomeCollectionBinding).tvEdit.visibility = View.VISIBLE
        } else {
            (binding as HomeCollectionBinding).tvEdit.visibility = View.GONE
        }
        // Leaving a tab drops any edit state, and every tab opens showing the edit label.
        editMode = false
        (binding as HomeCollectionBinding).tvEdit.setText(R.string.edit)

        var bgDrawable = R.color.bg_color
        if (null != targetFragment) {
            beginTransaction.show(targetFragment)
            if (!fragmentManager.isStateSaved) {
                // commit is asynchronous, unlike commitNow, so the show may not yet be applied
                // when refreshData or initData runs below.
                beginTransaction.commit()
            } else {
                beginTransaction.commitAllowingStateLoss()
            }
            // selectedIndex still holds the old tab here. Reselecting the same tab calls
            // refreshData, and moving to my list or history from another tab calls initData
            // instead. Any other type calls refreshData.
            if (selectedIndex == position) {
                targetFragment.refreshData()
            } else if (sourceType != 13 && sourceType != 12) {
                targetFragment.refreshData()
            } else {
                targetFragment.initData()
            }
            targetFragment.scrollToTop()
            val topBgColor: Int
            // Type 5 gets the kid background and top color, and every other type uses bg_color.
            if (sourceType == 5) {
                bgDrawable = R.drawable.shadow_kid
                topBgColor = R.color.kid_top
            } else {
                topBgColor = R.color.bg_color
            }
            onFragmentSendDataListener?.let { listener ->
                listener.onBgChange(bgDrawable)
            }
            (binding as HomeCollectionBinding).vShadow.setBackgroundResource(topBgColor)
            selectedIndex = position
            categoryAdapter!!.setSelectedPosition(selectedIndex)
            // Returns so the add below runs only for a newly created child.
            return
        } else if (sourceType == 3) {
            targetFragment = SeriesFragment()
            targetFragment.setOnFragmentScrollListener(this)
        } else if (sourceType == 2) {
            targetFragment = MovieSearchFragment()
            targetFragment.setOnFragmentScrollListener(this)
        } else if (sourceType == 12) {
            targetFragment = MyListFragment()
            val bundle = Bundle()
            // The child receives this screen's categoryType under the key sourceType, defaulting
            // to 0, while initData reads the same argument with a default of 1.
            bundle.putInt("sourceType", arguments?.getInt("categoryType", 0) ?: 0)
            targetFragment.arguments = bundle
            targetFragment.setOnFragmentScrollListener(this)
        } else if (sourceType == 13) {
            targetFragment = HistoryListFragment()
            val bundle = Bundle()
            bundle.putInt("sourceType", arguments?.getInt("categoryType", 0) ?: 0)
            targetFragment.arguments = bundle
            targetFragment.setOnFragmentScrollListener(this)
        } else if (sourceType == 9) {
            targetFragment = AdultCollectionFragment()
            targetFragment.setOnFragmentScrollListener(this)
        } else {
            // An unhandled type returns before add. The previous selection stays.
            return
        }

        // A new child always gets bg_color for both the host background and vShadow.
        onFragmentSendDataListener?.let { listener ->
            listener.onBgChange(bgDrawable)
        }
        (binding as HomeCollectionBinding).vShadow.setBackgroundResource(R.color.bg_color)
        selectedIndex = position
        categoryAdapter!!.setSelectedPosition(selectedIndex)
        // Added under "fragment" plus sourceType, so later findFragmentByTag calls reuse it
        // instead of creating another.
        beginTransaction.add((binding as HomeCollectionBinding).flContent.id, targetFragment, "fragment$sourceType")
        if (!fragmentManager.isStateSaved) {
            beginTransaction.commit()
        } else {
            beginTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Sticky, so the latest lock event is replayed on registration. When the flag is off, it
     * removes the first type 9 tab. When it is on, it appends one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ParentalLockEvent) {
        val pinChecked = AppState.getInstance().checked
        if (!pinChecked) {
            var index = -1
            for (i in categories.indices) {
                val entity = categories[i]
                if (entity.sourceType == 9) {
                    index = i
                    break
                }
            }

            if (index != -1) {
                categories.removeAt(index)
                categoryAdapter!!.notifyItemRemoved(index)
                // Only removing the selected tab makes the first tab current. Removing another tab
                // leaves the current child shown.
                if (selectedIndex == index) {
                    selectedIndex = 0
                    showCategory(selectedIndex)
                    (binding as HomeCollectionBinding).rvCategory.post(DispatchRunnable(this, 5))
                }
            }
        } else {
            // The entry is appended at the end, so the adapter is told about the last position
            // only.
            categories.add(CategoryEntity(getString(R.string.only_18), 9))
            categoryAdapter!!.notifyItemInserted(categories.size - 1)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
