/*
 * Builds a tablet search screen with video, live channel and person result grids, a row of
 * selectable tabs and a wrapping list of recent keywords, all fed by SearchResultViewModel.
 * initView connects each list to its adapter over the activity's own backing lists. initData
 * observes liveSearch, and initListener attaches listener objects built from this activity plus an
 * integer selector. performSearch saves the keyword to stored history, hides the keyboard, starts
 * the search and moves observation from liveSearch to liveSearchResult. A sticky DislikeEvent
 * subscriber removes disliked videos from the tag and video lists.
 */
package xyz.zenvevik.feature.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.binding.SearchTabletBinding
import kotlin.math.min
import app.live.ui2.EditorActionListener
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.search.ui.AppBarOffsetListener
import app.search.ui.CreditsAdapter
import app.search.ui.LiveChannelAdapter
import app.search.ui.SearchResultObserver
import app.search.ui.SearchTabletItemListener
import app.search.ui.SelectableAdapter
import app.search.ui.TextAdapter
import app.search.ui.ToolbarClickListener
import app.video.VideoListAdapter
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.entity.TagVideoEntity
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.api.viewmodel.SearchResultViewModel
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.event.DislikeEvent
import xyz.dortavo.view.FlexItemDecoration
import xyz.dortavo.view.GridSpacingItemDecoration
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager

class SearchTabletActivity : BaseActivity<SearchResultViewModel, SearchTabletBinding>() {
    /**
     * The adapters receive these lists by reference in initView, so whatever fills a list must
     * then notify the matching adapter. The dislike handler casts every tagList element to
     * TagVideoEntity and every videoList element to a nullable VideoEntity.
     */
    val tagList = ArrayList<Any>()
    val videoList = ArrayList<Any>()
    val channelList = ArrayList<LiveChannelEntity>()
    val creditList = ArrayList<Any>()
    val selectableList = ArrayList<Any>()
    lateinit var videoAdapter: VideoListAdapter
    lateinit var channelAdapter: LiveChannelAdapter
    lateinit var creditsAdapter: CreditsAdapter
    lateinit var selectableAdapter: SelectableAdapter
    var selectedIndex = -1
    lateinit var textAdapter: TextAdapter
    /**
     * Keywords on screen, at most 10, taken from the front of the stored history. The stored list
     * itself is saved in full.
     */
    val historyList = ArrayList<String>()

    override fun getViewBinding(): SearchTabletBinding {
        return SearchTabletBinding.inflate(layoutInflater, null, false)
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("SearchPage");

        val emptyIcon = binding.ivSearchEmpty
        emptyIcon.visibility = View.VISIBLE
        emptyIcon.setImageResource(R.mipmap.qr_help)

        //videos
        val videoLayoutManager = V7GridLayoutManager(this, 6)
        // The decoration's column count of 6 matches the layout manager, with 30dp of spacing
        // converted to pixels.
        binding.rvVideo.addItemDecoration(
            GridSpacingItemDecoration(
                6,
                UiUtils.dp2px(30f),
                false
            )
        )
        binding.rvVideo.layoutManager = videoLayoutManager
        videoAdapter = VideoListAdapter(UiUtils.dp2px(250f), this, videoList)
        binding.rvVideo.adapter = videoAdapter
        videoAdapter.loading = true

        //channels
        val channelLayoutManager = V7GridLayoutManager(this, 4)
        binding.rvChannel.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                UiUtils.dp2px(30f),
                false
            )
        )
        binding.rvChannel.layoutManager = channelLayoutManager
        channelAdapter = LiveChannelAdapter(channelList, this)
        binding.rvChannel.adapter = channelAdapter

        //credits
        val creditsLayoutManager = V7GridLayoutManager(this, 6)
        binding.rvPerson.addItemDecoration(
            GridSpacingItemDecoration(
                6,
                UiUtils.dp2px(30f),
                false
            )
        )
        binding.rvPerson.layoutManager = creditsLayoutManager
        creditsAdapter = CreditsAdapter(creditList, this)
        binding.rvPerson.adapter = creditsAdapter

        binding.rvTab.addItemDecoration(
            SpacesItemHorDecoration(
                UiUtils.dp2px(20f)
            )
        )
        selectableAdapter = SelectableAdapter(this, selectableList)
        binding.rvTab.adapter = selectableAdapter

        // With no stored keywords the header, chip list and clear button are all hidden. Otherwise
        // the first entries are shown: 15 stored give 10 chips, and 3 stored give 3.
        val cachedKeywords =
            PreferenceStore.getInstance().getList(String::class.java, "sp_search_history")
        if (cachedKeywords.isEmpty()) {
            binding.historyHeader.visibility = View.GONE
            binding.rvHistory.visibility = View.GONE
            binding.clearHistoryButton.visibility = View.GONE
        } else {
            historyList.addAll(cachedKeywords.subList(0, min(cachedKeywords.size, 10)))
            binding.historyHeader.visibility = View.VISIBLE
            binding.rvHistory.visibility = View.VISIBLE
            binding.clearHistoryButton.visibility = View.VISIBLE
        }

        binding.rvHistory.animation = null
        // Keywords flow left to right in a row and wrap onto a new line when the row is full.
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvHistory.layoutManager = flexboxLayoutManager
        binding.rvHistory.addItemDecoration(FlexItemDecoration(UiUtils.dp2px(30f), 0, 0))
        textAdapter = TextAdapter(historyList, this)
        binding.rvHistory.adapter = textAdapter

        // Builds the empty-result message from three strings. The middle one is padded with a
        // space on each side and colored white, and the outer two use color b1, so strings A, B
        // and C read "A B C" with only B in white.
        val emptyText = SpannableStringBuilder()
        var tempText = getString(R.string.search_empty_2)
        var span = SpannableString(tempText)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
        // of a segment.
        span.setSpan(
            ForegroundColorSpan(getColor(xyz.dortavo.view.R.color.b1)),
            0,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        emptyText.append(span)
        tempText = " " + getString(R.string.search_empty_3) + " "
        span = SpannableString(tempText)
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.white)),
            0,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        emptyText.append(span)
        tempText = getString(R.string.search_empty_4)
        span = SpannableString(tempText)
        span.setSpan(
            ForegroundColorSpan(getColor(xyz.dortavo.view.R.color.b1)),
            0,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        emptyText.append(span)
        binding.emptyContent.text = emptyText
    }

    override fun initData() {
        // The empty view starts hidden. liveSearch is observed with this activity as lifecycle
        // owner, so updates stop once it is destroyed.
        binding.emptyView.visibility = View.GONE

        viewModel.getSearchList()
        viewModel.liveSearch.observe(this, SearchResultObserver(this, 0))
    }

    override fun initListener() {
        // One listener class is reused with different selectors: ToolbarClickListener for the
        // search icon, the input container and the clear button, and SearchTabletItemListener for
        // the four adapters.
        binding.APPBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        binding.ivSearch.setOnClickListener(ToolbarClickListener(this, 0))
        binding.searchInput.setOnEditorActionListener(EditorActionListener(this, 1))
        binding.tifContainer.setOnClickListener(ToolbarClickListener(this, 1))
        channelAdapter.setOnItemListener(SearchTabletItemListener(this, 0))
        creditsAdapter.setOnItemListener(SearchTabletItemListener(this, 1))
        selectableAdapter.setOnItemListener(
            SearchTabletItemListener(
                this,
                2
            )
        )
        textAdapter.setOnItemListener(SearchTabletItemListener(this, 3))
        binding.clearHistoryButton.setOnClickListener(ToolbarClickListener(this, 2))
    }

    fun performSearch(key: String) {
        // The trimmed key is what goes into history. For example, stored ["b","a"] and input " a "
        // give "a", which is removed and reinserted at index 0, leaving ["a","b"]. A repeated
        // keyword therefore moves to the front instead of appearing twice.
        val searchKey = key.trim();
        //add search history
        val threeDaySP = PreferenceStore.getInstance()
        val cachedKeywords = threeDaySP.getList(
            String::class.java, "sp_search_history"
        )
        cachedKeywords.remove(searchKey)
        cachedKeywords.add(0, searchKey)
        threeDaySP.putList("sp_search_history", cachedKeywords)
        historyList.clear()
        // After the insert the list holds at least one entry, so the chips are rebuilt with
        // min(size, 10) entries and the whole adapter is redrawn.
        historyList.addAll(cachedKeywords.subList(0, min(cachedKeywords.size, 10)))
        textAdapter.notifyDataSetChanged()
        // The keyboard is hidden only when the service exists and a view has focus, because the
        // focused view supplies the window token.
        val manager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (manager != null && currentFocus != null) {
            manager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                0
            )
        }
        UiUtils.showProgressDialog(this)
        binding.emptyView.visibility = View.GONE
        viewModel.search(key)
        // This activity's observers on liveSearch are removed before liveSearchResult is observed,
        // so after a search only the result stream drives the page from this owner.
        if (viewModel.liveSearch != null) {
            viewModel.liveSearch.removeObservers(this)
        }
        viewModel.liveSearchResult.observe(this, SearchResultObserver(this, 1))
    }

    /**
     * Because the subscription is sticky, the last DislikeEvent posted is delivered as soon as
     * this subscriber registers. MAIN mode runs the handler on the main thread, so adapter
     * notifications happen there. The event itself is not read: disliked ids come from stored
     * preferences, and nothing changes when that list is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(dislikeEvent: DislikeEvent) {
        val dislikeList = PreferenceStore.getInstance().getList(
            Int::class.javaObjectType, "sp_dislike_list"
        )
        if (dislikeList.isEmpty()) {
            return
        }
        // Both loops walk from the end, so removing an element does not shift indices still to be
        // visited. Within each tag, disliked videos are removed from its own videoList.
        for (index in tagList.indices.reversed()) {
            val elem = tagList[index] as TagVideoEntity
            val children: MutableList<VideoEntity>? = elem.videoList
            if (!children.isNullOrEmpty()) {
                var i = children.size
                while (--i >= 0) {
                    val videoItem = children[i]
                    if (videoItem != null) {
                        if (dislikeList.contains(videoItem.videoId)) {
                            children.removeAt(i)
                        }
                    }
                }
            }
        }
        // Each removal is reported to videoAdapter at its index. For [A, B, C] with B disliked,
        // index 2 keeps C, index 1 removes B and notifies position 1, and index 0 keeps A.
        for (index in videoList.indices.reversed()) {
            val videoTmpItem = videoList[index] as VideoEntity?
            if (videoTmpItem != null) {
                if (dislikeList.contains(videoTmpItem.videoId)) {
                    videoList.removeAt(index)
                    videoAdapter.notifyItemRemoved(index)
                }
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
        const val DEFAULT_FLAG = 0
    }
}
