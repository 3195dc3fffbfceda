/*
 * Shows a refreshable video list and hands loading, selection, focus and removal of disliked items
 * to a TrendingController created with this fragment. The controller is configured with the value
 * 2 in initView. The setup call there passes in the view model, refresh layout, list and the
 * fragment's listeners that the controller's later calls work with. EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package app.vod2

import android.view.LayoutInflater
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import app.binding.VideosBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import xyz.dortavo.api.viewmodel.VideoActionViewModel
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.event.DislikeEvent
import xyz.dortavo.view.base.BaseFragment

class MovieSearchFragment : BaseFragment<VideoActionViewModel, ViewBinding>()
{
    val topicHolder = app.home.TrendingController(this)

    override fun clearData() = topicHolder.reset()
    /**
     * Does nothing while the app state is paused. Otherwise it posts a FocusRunnable so focus
     * moves after pending view work. It passes 0 and posts on the list when no view has focus, and
     * passes 1 and posts on the focused view when one does.
     */
    override fun focus() {
        if (AppState.getInstance().paused) return
        val anchor = topicHolder.focusedView
        if (anchor == null) topicHolder.recyclerView.post(FocusRunnable(topicHolder, 0))
        else anchor.post(FocusRunnable(topicHolder, 1))
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        VideosBinding.inflate(inflater, group, false)

    override fun initData() {
        super.initData()

        // Here the selection goes back to the first item before the trending load starts.
        scrollToTop()
        topicHolder.loadTrendingNow()
    }

    override fun initView()
    {
        xyz.dortavo.utils.AppUtils.logScreenView("MoviePage")
        EventBus.getDefault().register(this)

        with(binding as VideosBinding) {
            topicHolder.setup(
                viewModel as VideoActionViewModel?,
                2,
                refreshLayout,
                rvVideos,
                onFragmentScrollListener,
                onFragmentSendDataListener
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, the last DislikeEvent posted before registration is
     * delivered as soon as register runs, and always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DislikeEvent) = topicHolder.removeDislikedItems()
    override fun refreshData()
    {
        super.refreshData()

        (binding as VideosBinding).refreshLayout.autoRefresh()
    }

    /**
     * Always returns true after the controller is asked to select the first item.
     */
    override fun scrollToTop(): Boolean {
        topicHolder.selectFirst()
        return true
    }
}
