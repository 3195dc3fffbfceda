/*
 * Hosts three HistoryListFragment children in one container, one per source type (live 6, series
 * 3, movie 2), plus a row of three tabs. initData creates the children with their "sourceType"
 * arguments, registers this fragment as their scroll listener and adds them in one child
 * transaction. After that, tab clicks and D-pad keys call switchTab, which shows one child, hides
 * the other two and records its type in currentTab. The nested listeners take a tab index 0, 1 or
 * 2 and map it to the types 6, 3 and 2. The AppState flags shape the page: paused shows and
 * highlights the live tab, and enabled leaves the live list out of the container.
 */
package app.history

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.HistoryPageBinding
import org.drive_hunter.R
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.base.BaseViewModel
import xyz.dortavo.view.listener.OnFragmentScrollListener

open class HistoryPageFragment:
    BaseFragment<BaseViewModel, HistoryPageBinding>(),
    OnFragmentScrollListener {

    /**
     * These stay null until initData runs. switchTab and the key listener dereference them with
     * !!, so tab handling must not start before initData.
     */
    var liveFragment: HistoryListFragment? = null
    var seriesFragment: HistoryListFragment? = null
    var movieFragment: HistoryListFragment? = null

    /**
     * Holds a source type (6, 3 or 2), not a tab index. Only switchTab changes it. onCategoryFocus
     * and the D-pad up handling read it to choose which tab or list gets focus.
     */
    @JvmField
    var currentTab: Int = 6

    companion object {
        const val INITIAL_TAB: Int = 0
    }

    final override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): HistoryPageBinding {
        return HistoryPageBinding.inflate(inflater, parent, false)
    }

    final override fun initData() {
        super.initData()

        liveFragment = HistoryListFragment()
        val bundle: Bundle = Bundle()
        // Uses the same key that HistoryListFragment.initData reads, so 6, 3 and 2 decide which
        // history each child loads.
        bundle.putInt("sourceType", 6)
        liveFragment!!.arguments = bundle

        seriesFragment = HistoryListFragment()
        val bundle2: Bundle = Bundle()
        bundle2.putInt("sourceType", 3)
        seriesFragment!!.arguments = bundle2

        movieFragment = HistoryListFragment()
        val bundle3: Bundle = Bundle()
        bundle3.putInt("sourceType", 2)
        movieFragment!!.arguments = bundle3

        liveFragment!!.setOnFragmentScrollListener(this)
        seriesFragment!!.setOnFragmentScrollListener(this)
        movieFragment!!.setOnFragmentScrollListener(this)

        // While paused, the live tab starts white and bold and the other two start grey and
        // normal, the same styles FocusHighlightListener applies. extraView is removed from the
        // layout.
        if ((AppState.getInstance().paused)) {
            binding.liveTab.setTextColor(context!!.getColor(R.color.white))
            binding.liveTab.setTypeface(null, Typeface.BOLD)
            binding.movieTab.setTextColor(context!!.getColor(R.color.black_9))
            binding.movieTab.setTypeface(null, Typeface.NORMAL)
            binding.seriesTab.setTextColor(context!!.getColor(R.color.black_9))
            binding.seriesTab.setTypeface(null, Typeface.NORMAL)
            binding.extraView.setVisibility(View.GONE)
        }

        // Remove existing list fragments before adding new ones
        val ft = getChildFragmentManager().beginTransaction()
        // Matches by type, so lists left in the child manager from an earlier call are removed
        // before new ones are added.
        for (f: Fragment in getChildFragmentManager().getFragments()) {
            if (f is HistoryListFragment) {
                ft.remove(f)
            }
        }

        // Unless enabled, all three lists are added and series and movie are hidden. When enabled the
        // live list is never added.
        if (!(AppState.getInstance().enabled)) {
            // Each child is tagged with its source type as a string, for example "3" for series.
            // Only the live list stays visible after the commit.
            ft.add(binding.container.getId(), liveFragment!!, 6.toString())
            ft.add(binding.container.getId(), seriesFragment!!, 3.toString())
            ft.add(binding.container.getId(), movieFragment!!, 2.toString())
            ft.hide(seriesFragment!!)
            ft.hide(movieFragment!!)
        } else {
            // Here the live list is never added, so the series list is the one left showing.
            ft.add(binding.container.getId(), seriesFragment!!, 3.toString())
            ft.add(binding.container.getId(), movieFragment!!, 2.toString())
            ft.hide(movieFragment!!)
        }
        // commitAllowingStateLoss commits even after the state has been saved, where a plain
        // commit would throw. The transaction can then be lost if the activity is restored.
        ft.commitAllowingStateLoss()
    }

    final override fun initListener() {
        super.initListener()
        // Each listener gets a tab index, not a source type; the nested classes map 0, 1 and 2 to
        // 6, 3 and 2.
        binding.liveTab.setOnFocusChangeListener(FocusHighlightListener(this, 0))
        binding.liveTab.setOnClickListener(TabClickListener(this, 0))
        binding.seriesTab.setOnFocusChangeListener(FocusHighlightListener(this, 1))
        binding.seriesTab.setOnClickListener(TabClickListener(this, 1))
        binding.movieTab.setOnFocusChangeListener(FocusHighlightListener(this, 2))

        binding.liveTab.setOnKeyListener(KeyNavListener(this, 0))
        binding.seriesTab.setOnKeyListener(KeyNavListener(this, 1))
        binding.movieTab.setOnKeyListener(KeyNavListener(this, 2))
        binding.movieTab.setOnClickListener(TabClickListener(this, 2))
    }

    final override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("HistoryPage")
        if ((AppState.getInstance().paused)) {
            UiUtils.setUnFocusable(binding.liveTab)
            UiUtils.setUnFocusable(binding.movieTab)
            UiUtils.setUnFocusable(binding.seriesTab)
            UiUtils.setUnFocusable(binding.extraView)
        }

        // The live tab is visible only while paused. KeyNavListener checks this visibility before
        // moving focus left from the series tab.
        if ((AppState.getInstance().paused)) {
            binding.liveTab.setVisibility(View.VISIBLE)
        } else {
            binding.liveTab.setVisibility(View.GONE)
        }
    }

    /**
     * Maps currentTab back to its tab. Any value other than 2, 3 or 6 focuses nothing.
     */
    final override fun onCategoryFocus() {
        when (currentTab) {
            2 -> binding.movieTab.requestFocus()
            3 -> binding.seriesTab.requestFocus()
            6 -> binding.liveTab.requestFocus()
        }
    }

    final override fun onViewScroll(top: Int) {
    }

    final override fun onHideTopView() {
    }

    final override fun focus() {
        super.focus()
        if ((AppState.getInstance().paused)) {
            // post defers the request to a later message on the UI thread, and FocusRequester
            // checks the fragment and binding again when it runs. Paused mode targets the live
            // tab; otherwise the series tab is targeted.
            binding.liveTab.post(FocusRequester(this, 0))
        } else {
            binding.seriesTab.post(FocusRequester(this, 1))
        }
    }

    final override fun scrollToTop(): Boolean {
        return super.scrollToTop()
    }

    /**
     * Takes a source type, not a tab index. Any other value still updates currentTab but commits
     * an empty transaction. All three child fields must be non-null.
     */
    fun switchTab(sourceType: Int) {
        currentTab = sourceType

        // 使用 ChildFragmentManager 而不是 FragmentManager
        val ft = getChildFragmentManager().beginTransaction()

        // Each branch shows the chosen list and hides the other two.
        when (sourceType) {
            6 -> {
                ft.show(liveFragment!!);
                ft.hide(seriesFragment!!);
                ft.hide(movieFragment!!)
            }
            3 -> {
                ft.show(seriesFragment!!);
                ft.hide(liveFragment!!);
                ft.hide(movieFragment!!)
            }
            2 -> {
                ft.show(movieFragment!!);
                ft.hide(liveFragment!!);
                ft.hide(seriesFragment!!)
            }
        }

        ft.commitAllowingStateLoss()
    }

    /**
     * Runs later through View.post, so it checks the fragment, the binding and the tab for null
     * before touching views. Mode 0 highlights and focuses the live tab. Any other mode highlights
     * both the series and movie tabs and focuses the series tab.
     */
    internal class FocusRequester : Runnable {
        // 0: live tab, 1: series tab
        private val mode: Int
        private val fragment: HistoryPageFragment?

        constructor(fragment: HistoryPageFragment?, mode: Int) {
            this.fragment = fragment
            this.mode = mode
        }

        override fun run() {
            if (fragment == null) return
            val binding: HistoryPageBinding? = fragment.binding
            if (binding == null) return
            if (mode == 0) {
                if (binding.liveTab == null) return
                binding.liveTab.setTextColor(fragment.requireContext().getColor(R.color.white))
                binding.liveTab.setTypeface(null, Typeface.BOLD)
                binding.liveTab.requestFocus()
            } else {
                if (binding.seriesTab == null) return
                binding.seriesTab.setTextColor(fragment.requireContext().getColor(R.color.white))
                binding.seriesTab.setTypeface(null, Typeface.BOLD)

                if (binding.movieTab != null) {
                    binding.movieTab.setTextColor(fragment.requireContext().getColor(R.color.white))
                    binding.movieTab.setTypeface(null, Typeface.BOLD)
                }
                binding.seriesTab.requestFocus()
            }
        }
    }

    /**
     * Makes a tab white and bold while it has focus, and black_9 and normal once it loses focus.
     * The colour comes from the view's context, so a null view throws. An index other than 0, 1 or
     * 2 changes nothing.
     */
    internal class FocusHighlightListener(
        private  val fragment: HistoryPageFragment?,
        private  val tabIndex: Int
    ) :
        OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (fragment == null) return
            val binding: HistoryPageBinding? = fragment.binding
            if (binding == null) return

            val context: Context = v!!.getContext()

            if (tabIndex == 0) {
                if (hasFocus) {
                    binding.liveTab.setTextColor(context.getColor(R.color.white))
                    binding.liveTab.setTypeface(null, Typeface.BOLD)
                } else {
                    binding.liveTab.setTextColor(context.getColor(R.color.black_9))
                    binding.liveTab.setTypeface(null, Typeface.NORMAL)
                }
            } else if (tabIndex == 1) {
                if (hasFocus) {
                    binding.seriesTab.setTextColor(context.getColor(R.color.white))
                    binding.seriesTab.setTypeface(null, Typeface.BOLD)
                } else {
                    binding.seriesTab.setTextColor(context.getColor(R.color.black_9))
                    binding.seriesTab.setTypeface(null, Typeface.NORMAL)
                }
            } else if (tabIndex == 2) {
                if (hasFocus) {
                    binding.movieTab.setTextColor(context.getColor(R.color.white))
                    binding.movieTab.setTypeface(null, Typeface.BOLD)
                } else {
                    binding.movieTab.setTextColor(context.getColor(R.color.black_9))
                    binding.movieTab.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    internal class KeyNavListener(
        private  val fragment: HistoryPageFragment?,
        private  val tabIndex: Int
    ) :
        OnKeyListener {
        /**
         * Handles only ACTION_DOWN of the right, left and up keys; key-up events and other keys
         * return false and fall through to default handling. Right moves live to series to movie
         * and is consumed at movie. Left moves movie to series and series to live. From series,
         * left returns false when the live tab is hidden. For example, right on the series tab
         * focuses the movie tab and calls switchTab(2).
         */
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                if (event!!.getAction() == KeyEvent.ACTION_DOWN) {
                    if (tabIndex == 0) {
                        fragment!!.binding.seriesTab.requestFocus()
                        fragment.switchTab(3)
                        return true
                    } else if (tabIndex == 1) {
                        fragment!!.binding.movieTab.requestFocus()
                        fragment.switchTab(2)
                        return true
                    } else if (tabIndex == 2) {
                        return true
                    }
                }
            } else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                if (event!!.getAction() == KeyEvent.ACTION_DOWN) {
                    if (tabIndex == 0) {
                        return true
                    } else if (tabIndex == 1) {
                        if (fragment!!.binding.liveTab.getVisibility() == View.VISIBLE) {
                            fragment.binding.liveTab.requestFocus()
                            fragment.switchTab(6)
                            return true
                        }
                    } else if (tabIndex == 2) {
                        fragment!!.binding.seriesTab.requestFocus()
                        fragment.switchTab(3)
                        return true
                    }
                }
            } else if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                if (event!!.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up passes focus into the shown list through HistoryListFragment.focus. The
                    // key is consumed even when that child field is null.
                    if (fragment!!.currentTab == 6) {
                        if (fragment.liveFragment != null) fragment.liveFragment!!.focus()
                        return true
                    } else if (fragment.currentTab == 3) {
                        if (fragment.seriesFragment != null) fragment.seriesFragment!!.focus()
                        return true
                    } else if (fragment.currentTab == 2) {
                        if (fragment.movieFragment != null) fragment.movieFragment!!.focus()
                        return true
                    }
                }
            }
            return false
        }
    }

    internal class TabClickListener(private  val fragment: HistoryPageFragment?, private  val tabIndex: Int) :
        OnClickListener {
        /**
         * Maps index 0, 1 and 2 to source types 6, 3 and 2; any other index does nothing.
         */
        override fun onClick(v: View?) {
            if (fragment == null) return

            if (tabIndex == 0) {
                fragment.switchTab(6)
            } else if (tabIndex == 1) {
                fragment.switchTab(3)
            } else if (tabIndex == 2) {
                fragment.switchTab(2)
            }
        }
    }
}
