/*
 * Drives a kids home screen backed by KidsViewModel. initView builds the header binding, the topic
 * grid, the vertical list with the header as its first row, and a ten-slot top row. initListener
 * and the data methods write into those lateinit adapters, so initView has to run before them.
 * initData resets paging and requests the top list, and loadKidsList requests pages of the main
 * list. Both are observed through KidsObserver instances told apart by a numeric argument.
 * showVideoDetail fills the header for one video and clearData returns it to its skeleton state,
 * while a sticky DislikeEvent prunes disliked ids from the top row and the list.
 */
package app.ui.kids

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentKidBinding
import app.binding.HeaderKidsBinding
import org.greenrobot.eventbus.EventBus
import app.iptv.ItemEventRouter
import app.player.PlayerUrlHelper
import app.player.DispatchRunnable
import app.video.VideoListAdapter
import app.vod.ItemFocusListener
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.legacy.main.adapter.VideoCollectionAdapter
import xyz.dortavo.api.entity.KidTopicEntity
import xyz.dortavo.api.entity.PageInfo
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.api.entity.VideoInfoEntity
import xyz.dortavo.api.viewmodel.KidsViewModel
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.event.DislikeEvent
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.GridSpacingItemDecoration
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager

/**
 * The "Kids" home screen.
 *
 * A header shows the details of the current video, a topic grid and a top row;
 * a paged video list follows beneath it.
 */
class KidsFragment : BaseFragment<KidsViewModel, ViewBinding>() {

    /** Top row: starts as ten empty placeholder slots. */
    lateinit var posterAdapter: VideoListAdapter
    /**
     * Backing list handed to posterAdapter in initView. Null entries are the empty slots, and the
     * dislike handler skips them.
     */
    @JvmField
    val posterList = ArrayList<VideoEntity?>()
    /** Kept parallel to [posterList]. */
    @JvmField
    val posterIds = ArrayList<VideoInfoEntity>()

    /**
     * Adapter of the vertical list, which also holds the header view and the footer. The dislike
     * handler checks isInitialized because a sticky event is delivered during register in
     * initView, before this is assigned.
     */
    lateinit var videoAdapter: VideoCollectionAdapter
    /**
     * PageInfo.init(3) is the reset value used here, in initData and in clearData. loadKidsList
     * treats page 1 as the start of a fresh list.
     */
    @JvmField
    var pageInfo = PageInfo.init(3)
    /**
     * Backing list passed to videoAdapter, emptied by clearData.
     */
    @JvmField
    val videoList = ArrayList<Any>()

    /** Topic grid shown in the header. */
    lateinit var topicAdapter: KidsTopicAdapter
    /**
     * Backing list of topicAdapter, emptied by clearData.
     */
    @JvmField
    val topicList = ArrayList<KidTopicEntity>()

    /** Header view bound to the current video's details. */
    lateinit var detailBinding: HeaderKidsBinding

    /** Remembered focus target; cleared on refresh and scroll to top. */
    @JvmField
    var currentFocusView: View? = null

    /** Video whose details the header currently shows. */
    var currentVideo: VideoInfoEntity? = null

    @JvmField
    var selectedPosition = -1

    /** Requests the current page of the kids list; the first page resets the list first. */
    fun loadKidsList() {
        // On page 1 the adapter is reset and its footer hidden, so a refresh keeps no rows or
        // footer from an earlier load.
        if (pageInfo.page == 1) {
            videoAdapter.reset()
            if (videoAdapter.footerVisible) {
                videoAdapter.setFooterVisible(false)
            }
        }
        viewModel.getKidsList(pageInfo.page, pageInfo.pageSize)
        // KidsObserver gets this fragment and the tag 2, unlike the tag 0 used for the top list in
        // initData.
        viewModel.liveKidsList.observe(
            viewLifecycleOwner, KidsObserver(this, 2)
        )
    }

    /**
     * Returns early when a video with the same id is already shown, so a repeat call for one video
     * does nothing. clearData nulls currentVideo so the next call always runs.
     */
    fun showVideoDetail(info: VideoInfoEntity) {
        if (currentVideo != null) {
            if (currentVideo!!.id == info.id) return
        }
        currentVideo = info

        // Hides the three skeleton views and shows the real info views; clearData sets these same
        // five visibilities back.
        detailBinding.shimmerContainer.visibility = View.GONE
        detailBinding.infoSkeletonLayout.visibility = View.GONE
        detailBinding.trendingSkeleton.visibility = View.GONE
        detailBinding.infoLayout.visibility = View.VISIBLE
        detailBinding.yourFriendsText.visibility = View.VISIBLE


        // For a language tag containing "ar" the banner image is mirrored horizontally and the
        // banner laid out right-to-left.
        if (AppState.getInstance().languageTag.contains("ar")) {
            detailBinding.banner.imageView.scaleX = -1f
            UiUtils.setViewRtl(detailBinding.banner)
        }
        // The banner is requested at 896x504dp, a 16:9 size, with 24dp rounded corners.
        detailBinding.banner.load(
            CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(info.backdropPath))
                .radius(UiUtils.dp2px(24f))
                .size(UiUtils.dp2px(896f), UiUtils.dp2px(504f))
        )

        // Both icons are set to grey before setSubtitle and setAudio run, so each video starts
        // from the same icon state.
        detailBinding.subtitleIcon.setBackgroundResource(R.mipmap.subtitle_grey)
        detailBinding.audioIcon.setBackgroundResource(R.mipmap.audio_grey)
        // A null or empty description falls back to the default description string.
        detailBinding.descriptionText.text = if (info.description.isNullOrEmpty()) {
            getString(R.string.default_description)
        } else {
            info.description
        }

        UiUtils.setReleaseDate(detailBinding.releaseYearText, info.releaseDate)
        UiUtils.setCertificate(
            detailBinding.certificationText,
            info.certificate,
            info.sourceType
        )
        UiUtils.setSubtitle(
            requireActivity(),
            detailBinding.subtitleText,
            detailBinding.subtitleIcon,
            info.subtitles
        )
        UiUtils.setAudio(requireActivity(), detailBinding.audioText, detailBinding.audioIcon, info.audios)
        detailBinding.durationText.text = DateUtils.formatRuntime(info.runtime)
        detailBinding.ratingText.text = info.voteAverage

        // Without a logo the plain title text is shown; with one, the title is hidden and the logo
        // image is loaded instead.
        if (info.logo.isNullOrEmpty()) {
            detailBinding.logo.visibility = View.GONE
            detailBinding.titleText.text = info.title
            detailBinding.titleText.visibility = View.VISIBLE
        } else {
            detailBinding.logo.visibility = View.VISIBLE
            // A logo value starting with "/" is appended to the fixed image base in the string,
            // and any other value is used as is. Either way it passes through
            // PlayerUrlHelper.resolveUrl. ImageCallback gets the fragment, the video and the tag
            // 0.
            detailBinding.logo.load(
                CustomImageView.Request.image(
                    PlayerUrlHelper.resolveUrl(
                        if (info.logo.startsWith("/")) "https://image.tmdb.org/t/p/w500${info.logo}" else info.logo
                    )
                )
                    .showDefaultImage(false)
                    .scaleType(ImageView.ScaleType.FIT_START)
                    .onImageLoadListener(ImageCallback(this, info, 0))
            )
            detailBinding.titleText.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the fragment is not added. Otherwise it resets paging and the refresh
     * layout's no-more-data state, then requests the top list; list pages come from loadKidsList.
     */
    override fun initData() {
        if (!isAdded) return
        pageInfo = PageInfo.init(3)
        (binding as FragmentKidBinding).refreshLayout.resetNoMoreData()
        viewModel.getTopVideoList()
        viewModel.liveTopList.observe(
            viewLifecycleOwner, KidsObserver(this, 0)
        )
    }

    /**
     * Sticky and on the main thread, so a DislikeEvent posted before registration is handled as
     * soon as initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DislikeEvent) {
        // Removes disliked videos from the top row and from the video list.
        val dislikeList = PreferenceStore.getInstance()
            .getList(Int::class.javaObjectType, "sp_dislike_list")
        // An empty stored dislike list leaves both lists untouched.
        if (dislikeList.isEmpty()) return
        // Walks backwards so each removeAt only shifts indexes already visited. For example,
        // removing index 3 of 10 leaves indexes 0 to 2 unchanged for the remaining steps.
        // posterIds is cut at the same index to stay parallel.
        var i = posterList.size - 1
        while (i >= 0) {
            val v = posterList.get(i)
            if (v != null && dislikeList.contains(v.videoId)) {
                posterList.removeAt(i)
                posterIds.removeAt(i)
                posterAdapter.notifyItemRemoved(i)
            }
            i--
        }
        if (::videoAdapter.isInitialized) {
            videoAdapter.removeVideos(dislikeList)
        }
    }

    companion object {
        const val TOP_INITIAL_INDEX = 0
    }

    /**
     * Empties all backing lists and resets paging and currentVideo, but changes no adapter here.
     */
    override fun clearData() {
        posterList.clear()
        posterIds.clear()
        videoList.clear()
        topicList.clear()
        currentVideo = null
        pageInfo = PageInfo.init(3)
        // detailBinding is only assigned in initView, so the header goes back to its skeleton
        // state only once it exists.
        if (::detailBinding.isInitialized) {
            detailBinding.shimmerContainer.visibility = View.VISIBLE
            detailBinding.infoSkeletonLayout.visibility = View.VISIBLE
            detailBinding.trendingSkeleton.visibility = View.VISIBLE
            detailBinding.infoLayout.visibility = View.GONE
            detailBinding.yourFriendsText.visibility = View.GONE
        }
    }

    /**
     * Drops the remembered focus before autoRefresh, so the next focus call picks the first
     * top-row child again.
     */
    override fun refreshData() {
        super.refreshData()
        currentFocusView = null
        (binding as FragmentKidBinding).refreshLayout.autoRefresh()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentKidBinding.inflate(inflater, container, false)
    }

    /**
     * With no remembered view, focuses the first attached child of the top row and remembers it;
     * if the row has no children yet, nothing happens. getChildAt(0) is the first laid-out child,
     * not necessarily adapter position 0.
     */
    override fun focus() {
        val v = currentFocusView
        if (v == null) {
            val manager = detailBinding.hotRecycler.layoutManager as LinearLayoutManager?
            if (manager != null) {
                val child = manager.getChildAt(0)
                if (child != null) {
                    currentFocusView = child
                    child.requestFocus()
                }
            }
        } else {
            // A remembered view is handled by a DispatchRunnable with tag 7, posted so it runs on
            // a later pass of that view's message queue.
            v.post(DispatchRunnable(this, 7))
        }
    }

    /**
     * Returns false before the binding exists. Otherwise it jumps to position 0, the header row,
     * and forgets the focus target.
     */
    override fun scrollToTop(): Boolean {
        if (binding == null) return false
        (binding as FragmentKidBinding).kidsList.scrollToPosition(0)
        currentFocusView = null
        return true
    }

    /**
     * Reads videoAdapter, topicAdapter and posterAdapter, which are lateinit and assigned in
     * initView. A separate KidsListener instance serves list clicks, focus, refresh and load-more.
     */
    override fun initListener() {
        videoAdapter.listener = KidsListener(this)

        (binding as FragmentKidBinding).kidsList.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(view: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                // Forwards the vertical scroll delta to onFragmentScrollListener when one is set.
                onFragmentScrollListener?.onViewScroll(dy)
            }
        })

        topicAdapter.setOnItemListener(ItemEventRouter(this, 5))


        videoAdapter.focusListener = KidsListener(this)

        (binding as FragmentKidBinding).rootView.addOnLayoutChangeListener(layout.LayoutChangeHandler(this, 1))

        (binding as FragmentKidBinding).refreshLayout.setOnRefreshListener(KidsListener(this))

        (binding as FragmentKidBinding).refreshLayout.setOnLoadMoreListener(KidsListener(this))


        posterAdapter.itemListener = ItemFocusListener(this, 4)
    }


    // ── Initialisation ────────────────────────────────────────────────────────────

    override fun initView() {


        xyz.dortavo.utils.AppUtils.logScreenView("KidsPage")

        // Inflated with no parent; it is attached later as videoAdapter's header.
        detailBinding = HeaderKidsBinding.inflate(layoutInflater, null, false)
        // Registration delivers any sticky DislikeEvent at once, before the adapters below are
        // created.
        EventBus.getDefault().register(this)


        // Topic row — top grid
        val topicLayout = V7GridLayoutManager(context, 4)
        // The spacing decoration uses the same four columns as the grid, with 15dp gaps.
        val topicSpacing = GridSpacingItemDecoration(4, UiUtils.dp2px(15f), true)
        detailBinding.topicRecycler.addItemDecoration(topicSpacing)
        detailBinding.topicRecycler.layoutManager = topicLayout
        topicAdapter = KidsTopicAdapter(topicList, requireActivity())
        detailBinding.topicRecycler.adapter = topicAdapter

        // Video list, with the header view as its first item
        val videoLayout = LinearLayoutManager(requireActivity())
        (binding as FragmentKidBinding).kidsList.layoutManager = videoLayout
        (binding as FragmentKidBinding).kidsList.addItemDecoration(SpacesItemVerDecoration(UiUtils.dp2px(15f)))
        videoAdapter = VideoCollectionAdapter(requireActivity(), videoList)
        (binding as FragmentKidBinding).kidsList.adapter = videoAdapter
        // Setting the header and then notifying an insert at 0 puts the header in as the list's
        // first row.
        videoAdapter.headerView = detailBinding.root
        videoAdapter.notifyItemInserted(0)

        // Top row starts with ten empty placeholder slots
        val placeholders = posterList
        // Ten null entries make posterAdapter draw ten empty slots until real items replace them.
        placeholders.clear()
        for (i in 0 until 10) placeholders.add(null)
        detailBinding.hotRecycler.addItemDecoration(SpacesItemHorDecoration(UiUtils.dp2px(10f)))
        // posterAdapter shares posterList itself, so later edits to the list need matching notify
        // calls, as the dislike handler makes.
        posterAdapter = VideoListAdapter(requireActivity(), placeholders, UiUtils.dp2px(340f))
        detailBinding.hotRecycler.adapter = posterAdapter


    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the EventBus subscription made in initView.
        EventBus.getDefault().unregister(this)
    }
}
