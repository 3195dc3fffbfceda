/*
 * Builds a horizontal strip of categories and swaps one child fragment per category into a shared
 * content frame. Each child is created on its first selection and is later found, shown and hidden
 * by the tag "fragment" plus its source type. initData fills the list once and shows the chosen
 * index, and later selections lead back to showCategory, which keeps selectedIndex, the adapter
 * highlight, shadowView and the host background in step. Children feed scroll deltas into
 * scrollOffset through the listener callbacks. EventBus handlers, registered in initView and
 * unregistered in onDestroy, add or remove the type 9 tab, update remaining days and show update
 * progress.
 */
package home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.HomeBinding
import app.iptv.ItemEventRouter
import app.livetv.LiveTvFragment
import app.recommend.RecommendFragment
import app.sports.ui.SportsFragment
import app.ui.epg.EpgFilter
import app.ui.kids.KidsFragment
import app.vod2.MovieSearchFragment
import app.vod2.SeriesFragment
import com.google.android.gms.internal.pal.CommonHelpers
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.dortavo.adult.AdultCollectionFragment
import xyz.dortavo.api.entity.CategoryEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.RemainingDayHelper
import xyz.dortavo.utils.event.CheckEvent
import xyz.dortavo.utils.event.ParentalLockEvent
import xyz.dortavo.utils.event.RemainingDayEvent
import xyz.dortavo.utils.event.UpdateProgressEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.base.BaseViewModel
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.feature.home.CategoryAdapter
import xyz.dortavo.view.listener.OnFragmentScrollListener

@Suppress("UNCHECKED_CAST")
class HomeFragment : BaseFragment<BaseViewModel, ViewBinding>(), OnFragmentScrollListener {
    /**
     * Position in categories of the visible child. showCategory changes it only after it shows or
     * creates a child, so an unhandled source type leaves the old value in place.
     */
    var selectedIndex: Int = DEFAULT_INDEX
    /**
     * Null until initView runs. initData calls initView and initListener itself while it is still
     * null, and the later !! uses depend on that order.
     */
    var categoryAdapter: CategoryAdapter? = null
    /**
     * Signed sum of onViewScroll deltas since the last reset. It drives the shadowView bar and the result
     * of scrollToTop.
     */
    var scrollOffset = 0
    /**
     * Tabs in display order. Each entry's sourceType picks the child class that showCategory
     * creates and forms that child's tag, so a list position reaches its child only through
     * sourceType.
     */
    val categories: ArrayList<CategoryEntity> = ArrayList()

    /**
     * Every later cast of binding to HomeBinding depends on this inflating HomeBinding.
     */
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return HomeBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        // Registration delivers the stored ParentalLockEvent, CheckEvent and RemainingDayEvent to
        // their sticky handlers, so those handlers can run before categories is filled.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        xyz.dortavo.utils.AppUtils.logScreenView("HomePage")
        categoryAdapter = CategoryAdapter(requireActivity(), categories)
        (binding as HomeBinding).categoryList.setSpacingWithMargins(0, UiUtils.dp2px(20f))
        (binding as HomeBinding).categoryList.adapter = categoryAdapter
    }

    override fun initData() {
        // Every step below casts binding, so an absent view ends the call here.
        if (binding == null) {
            return
        }

        (binding as HomeBinding).downloadGif.visibility = View.GONE
        (binding as HomeBinding).updateLayout.visibility = View.GONE
        (binding as HomeBinding).triangleView.visibility = View.GONE
        // The list is built only once; later calls only re-hide downloadGif, updateLayout and triangleView above.
        if (!categories.isEmpty()) {
            return
        }

        // Handles a call to initData that comes before initView, so the adapter and its listener
        // exist before notifyDataSetChanged and setSelectedPosition below.
        if (categoryAdapter == null) {
            initView()
            initListener()
        }

        categories.clear()
        // The second argument is the sourceType. Each of these six values, plus 9, has a branch in
        // showCategory that creates its child.
        categories.add(CategoryEntity(getString(R.string.for_you), 1))
        categories.add(CategoryEntity(getString(R.string.live_tv), 6))
        categories.add(CategoryEntity(getString(R.string.sports), 11))
        categories.add(CategoryEntity(getString(R.string.series), 3))
        categories.add(CategoryEntity(getString(R.string.search_movie), 2))
        categories.add(CategoryEntity(getString(R.string.kids), 5))

        if (AppState.getInstance().checked) {
            categories.add(CategoryEntity(getString(R.string.only_18), 9))
        }
        categoryAdapter!!.notifyDataSetChanged()

        // Missing arguments or a missing key both give 1.
        val categoryType = arguments?.getInt("categoryType", 1) ?: 1
        val targetIndexOptional = com.annimon.stream.Stream.of(categories).filter(EpgFilter(categoryType, 10)).findFirst()
        // fall back to the first category when none matches
        val firstCategory = categories[0]
        val found = targetIndexOptional.orElse(null)
        // With no match, found is null and the first entry is used, so selectedIndex becomes 0.
        selectedIndex = categories.indexOf(found ?: firstCategory)
        categoryAdapter!!.setSelectedPosition(selectedIndex)
        // The content is switched first, and the posted runnable runs later on the UI thread,
        // after the strip has had a chance to lay out.
        showCategory(selectedIndex)

        (binding as HomeBinding).categoryList.post(DeferredScrollRunnable(this, 1))
    }

    override fun initListener() {
        categoryAdapter!!.setOnItemListener(ItemEventRouter(this, 4))
    }

    override fun onCategoryFocus() {
        var view: View? = null
        // findViewByPosition returns null for an item that is not laid out, and in that case
        // nothing gets focus.
        val layoutManager = (binding as HomeBinding).categoryList.layoutManager
        if (layoutManager != null && layoutManager.findViewByPosition(selectedIndex).also {
                view = it
            } != null) {
            view?.requestFocus()
        }
    }

    override fun focus() {
        try {
            // An empty list or an out-of-range selectedIndex throws here, and the catch turns that
            // into a no-op. A missing child returns quietly through the elvis.
            val type = categories[selectedIndex].sourceType
            val baseFragment = childFragmentManager.findFragmentByTag("fragment$type") as BaseFragment<*, *>? ?: return
            baseFragment.focus()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Returns true only when scrollOffset is positive and a child with the current tag exists. In
     * that case it scrolls that child up, hides shadowView, clears the offset and reselects the
     * tab in the strip.
     */
    override fun scrollToTop(): Boolean {
        if (this.categories.isEmpty()) {
            return false
        }

        val type = this.categories[this.selectedIndex].sourceType
        val baseFragment = childFragmentManager.findFragmentByTag("fragment$type") as BaseFragment<*, *>?
        if (scrollOffset > 0) {
            // A missing child returns false before the reset below, which leaves scrollOffset and
            // shadowView unchanged.
            baseFragment?.scrollToTop() ?: return false
            (this.binding as HomeBinding).shadowView.visibility = View.GONE
            this.scrollOffset = 0
            (this.binding as HomeBinding).categoryList.setSelection(this.selectedIndex)
            return true
        }
        return false
    }

    override fun onHideTopView() {
        (binding as HomeBinding).shadowView.visibility = View.GONE
        scrollOffset = 0
    }

    /**
     * The 200 dp and 50 dp limits are converted to pixels, and the gap between them stops the bar
     * from flickering. For example, deltas of +300, -120 and -140 dp give sums of 300 (shown), 180
     * (still shown) and 40 (hidden).
     */
    override fun onViewScroll(y: Int) {
        scrollOffset += y
        if (scrollOffset > UiUtils.dp2px(200f)) {
            if ((binding as HomeBinding).shadowView.visibility == View.GONE) {
                (binding as HomeBinding).shadowView.visibility = View.VISIBLE
            }
        } else if (scrollOffset < UiUtils.dp2px(50f) && (binding as HomeBinding).shadowView.visibility == View.VISIBLE) {
            (binding as HomeBinding).shadowView.visibility = View.GONE
        }
    }

    /**
     * Makes the child for categories[position] the only visible child. It queues hides for every
     * other added child, then either shows the existing tagged child or creates a known type and
     * adds it under that tag, committing everything in one transaction.
     */
    fun showCategory(position: Int) {
        (binding as HomeBinding).shadowView.visibility = View.GONE
        // Each switch starts with the bar hidden and the sum cleared, because the new child's
        // scroll position has nothing to do with the old one.
        scrollOffset = 0
        val fragmentManager = childFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        // A bad position throws here. The top padding set below is in pixels (140, or 0 for types
        // 2 and 3) because setPadding does not convert from dp.
        val category = categories[position]
        val sourceType = category.sourceType
        // source types 2 and 3 use the container without top padding
        if (sourceType == 2 || sourceType == 3) {
            (binding as HomeBinding).contentFrame.setPadding(0, 0, 0, 0)
        } else {
            (binding as HomeBinding).contentFrame.setPadding(0, 140, 0, 0)
        }

        val tag = CommonHelpers.concat("fragment", sourceType)
        var targetFragment = fragmentManager.findFragmentByTag("fragment$sourceType") as BaseFragment<*, *>?
        val fragments = fragmentManager.getFragments()

        if (!fragments.isEmpty()) {
            for (fragment in fragments) {
                if (fragment != null && fragment.isAdded) {
                    val fragmentTag = fragment.tag
                    // A child with no tag, or any tag other than this category's, is hidden.
                    // Only a child visible at switch time gets scrollToTop first.
                    if (fragmentTag == null || fragmentTag != tag) {
                        if (fragment.isVisible && fragment is BaseFragment<*, *>) {
                            fragment.scrollToTop()
                        }
                        beginTransaction.hide(fragment)
                    }
                }
            }
        }
        // The kid background is the default. In both branches below it is replaced by bg_color for
        // every type except 5.
        var bgDrawable = R.drawable.shadow_kid
        var topBgColor = R.color.kid_top
        if (null != targetFragment) {
            beginTransaction.show(targetFragment)
            // commit would throw IllegalStateException once state is saved.
            // commitAllowingStateLoss still applies the change, but that change can be lost on
            // restore.
            if (!fragmentManager.isStateSaved) {
                // commit right away without adding to the back stack
                beginTransaction.commitNow()
            } else {
                beginTransaction.commitAllowingStateLoss()
            }
            // commitNow has already run synchronously, so the shown child is attached when it
            // refreshes and scrolls to the top.
            targetFragment.refreshData()
            targetFragment.scrollToTop()
            if (sourceType != 5) {
                topBgColor = R.color.bg_color
                bgDrawable = R.color.bg_color
            }

            onFragmentSendDataListener?.let { listener ->
                listener.onBgChange(bgDrawable)
            }

            (binding as HomeBinding).shadowView.setBackgroundResource(topBgColor)
            // Selection moves only after the transaction, so the adapter highlight follows the
            // visible content.
            selectedIndex = position
            categoryAdapter!!.setSelectedPosition(selectedIndex)
        } else {
            // Every new child gets this fragment as its scroll listener, which is how onViewScroll
            // and onHideTopView track it.
            if (sourceType == 1) {
                targetFragment = RecommendFragment()
                targetFragment.setOnFragmentScrollListener(this)
                topBgColor = R.color.bg_color
                bgDrawable = R.color.bg_color
            } else if (sourceType == 3) {
                targetFragment = SeriesFragment()
                targetFragment.setOnFragmentScrollListener(this)
                topBgColor = R.color.bg_color
                bgDrawable = R.color.bg_color
            } else if (sourceType == 6) {
                targetFragment = LiveTvFragment()
                targetFragment.setOnFragmentScrollListener(this)
                topBgColor = R.color.bg_color
                bgDrawable = R.color.bg_color
            } else if (sourceType == 11) {
                targetFragment = SportsFragment()
                targetFragment.setOnFragmentScrollListener(this)
                topBgColor = R.color.bg_color
                bgDrawable = R.color.bg_color
            } else if (sourceType == 2) {
                targetFragment = MovieSearchFragment()
                targetFragment.setOnFragmentScrollListener(this)
                topBgColor = R.color.bg_color
                bgDrawable = R.color.bg_color
            } else if (sourceType == 5) {
                targetFragment = KidsFragment()
                targetFragment.setOnFragmentScrollListener(this)
            } else if (sourceType == 9) {
                targetFragment = AdultCollectionFragment()
                targetFragment.setOnFragmentScrollListener(this)
                topBgColor = R.color.bg_color
                bgDrawable = R.color.bg_color
            } else {
                // An unknown type returns before commit. The queued hides are dropped, the other
                // children stay as they were and selectedIndex keeps its old value, but
                // shadowView, scrollOffset and the padding have already changed.
                return
            }

            onFragmentSendDataListener?.let { listener ->
                listener.onBgChange(bgDrawable)
            }

            (binding as HomeBinding).shadowView.setBackgroundResource(topBgColor)
            selectedIndex = position
            categoryAdapter!!.setSelectedPosition(selectedIndex)
            // Every branch that reaches here has assigned targetFragment, so the let only unwraps
            // the nullable var.
            targetFragment?.let { fragment ->
                beginTransaction.add((binding as HomeBinding).contentFrame.id, fragment, "fragment$sourceType")
                if (!fragmentManager.isStateSaved) {
                    beginTransaction.commitNow()
                } else {
                    beginTransaction.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Sticky, so the last posted lock event is replayed on registration. When the flag is off, it
     * removes the first type 9 entry. When it is on, it appends a type 9 entry at the end.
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
                // Only removing the selected tab forces a switch to index 0. Removing another tab
                // leaves the current child shown.
                if (selectedIndex == index) {
                    selectedIndex = 0
                    showCategory(selectedIndex)
                    (binding as HomeBinding).categoryList.post(DeferredScrollRunnable(this, 0))
                }
            }
        } else {
            categories.add(CategoryEntity(getString(R.string.only_18), 9))
            categoryAdapter!!.notifyItemInserted(categories.size - 1)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CheckEvent) {
        // Sticky, so the latest check result triggers a remaining-day update as soon as this
        // fragment registers.
        RemainingDayHelper.getInstance().updateRemainingDays(requireActivity())
    }

    /**
     * Not sticky, so only progress events posted while this fragment is registered arrive.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateProgressEvent) {
        if (binding == null) {
            return
        }
        // While unfinished, downloadGif, updateLayout and triangleView are shown with text such as "updating 3/10" built from
        // completeCount and totalCount, and f is set to event.progress.
        if (!event.finish) {
            (binding as HomeBinding).downloadGif.visibility = View.VISIBLE
            (binding as HomeBinding).updateLayout.visibility = View.VISIBLE
            (binding as HomeBinding).triangleView.visibility = View.VISIBLE
            (binding as HomeBinding).updateTopText.text = "${getString(R.string.updating)} ${event.completeCount}/${event.totalCount}"
            (binding as HomeBinding).progressBar.setProgress(event.progress)
        } else {
            (binding as HomeBinding).updateLayout.visibility = View.GONE
            (binding as HomeBinding).triangleView.visibility = View.GONE
            (binding as HomeBinding).downloadGif.visibility = View.GONE
            // Finishing also hides shadowView and clears the offset, so the next scroll starts
            // from zero.
            scrollOffset = 0
            (binding as HomeBinding).shadowView.visibility = View.GONE
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RemainingDayEvent) {
        // Removing the sticky event means the remaining text is shown once and is not replayed on
        // any later registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
        val binding = binding as HomeBinding

        RemainingDayHelper.showRemainingText(
            binding.remainTimeLayout,
            binding.remainTimeText,
            binding.triangleTag,
            event.remainingText
        )
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
