/*
 * Builds the TV search screen: an on-screen InputView, result grids for videos, live channels and
 * persons, a row of result tabs and a wrapping list of recent keywords, all fed by
 * SearchResultViewModel. Either the history block is shown or the result tabs and video grid are,
 * depending on stored history. Clearing history or starting a search switches the screen to
 * results. Input callbacks drive the flow: onDone calls performSearch, which saves the keyword and
 * moves observation from liveSearch to liveSearchResult. onKeyRight picks which result list takes
 * focus, and a sticky DislikeEvent subscriber removes disliked videos.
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
import app.binding.SearchBinding
import kotlin.math.min
import app.list.ItemClickListener
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.search.ui.CreditsAdapter
import app.search.ui.LiveChannelAdapter
import app.search.ui.SearchTagClickListener
import app.search.ui.SearchTvItemListener
import app.search.ui.SelectableAdapter
import app.search.ui.TextAdapter
import app.search.ui.TvFocusRunnable
import app.search.ui.TvItemKeyListener
import app.search.ui.TvSearchResultObserver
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
import xyz.dortavo.view.input.InputView
import xyz.dortavo.view.input.OnInputListener
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager

class SearchTvActivity : BaseActivity<SearchResultViewModel, SearchBinding>(), OnInputListener {
    val tagList = ArrayList<Any>()
    val videoList = ArrayList<Any>()
    val channelList = ArrayList<LiveChannelEntity>()
    val creditList = ArrayList<Any>()
    val selectableList = ArrayList<Any>()
    lateinit var searchInput: InputView
    lateinit var videoAdapter: VideoListAdapter
    lateinit var channelAdapter: LiveChannelAdapter
    lateinit var creditsAdapter: CreditsAdapter
    lateinit var selectableAdapter: SelectableAdapter
    /**
     * Focus target that onKeyRight tries before any result list. performSearch resets it to null
     * so a view from earlier results is not reused.
     */
    var focusView: View? = null

    var selectedIndex = -1
    lateinit var textAdapter: TextAdapter

    override fun getViewBinding(): SearchBinding {
        return SearchBinding.inflate(layoutInflater, null, false)
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("SearchPage");

        val emptyIcon = binding.ivSearchEmpty
        emptyIcon.visibility = View.VISIBLE
        emptyIcon.setImageResource(R.mipmap.qr_help)

        searchInput = binding.inputView
        searchInput.setOnInputListener(this)
        // Posted to the input's message queue, so the runnable (selector 4) runs after initView
        // returns rather than during it.
        searchInput.post(TvFocusRunnable(this, 4))
        //videos
        val videoLayoutManager = V7GridLayoutManager(this, 4)
        // Videos use four columns, channels two and persons four, each decoration given its layout
        // manager's column count and 30dp of spacing.
        binding.rvSearchVideoResult.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                UiUtils.dp2px(30f),
                true
            )
        )
        binding.rvSearchVideoResult.layoutManager = videoLayoutManager
        videoAdapter =
            VideoListAdapter(UiUtils.dp2px(250f), this, videoList)
        binding.rvSearchVideoResult.adapter = videoAdapter
        videoAdapter.loading = true

        //channels
        val channelLayoutManager = V7GridLayoutManager(this, 2)
        binding.rvSearchChannelResult.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                UiUtils.dp2px(30f),
                true
            )
        )
        binding.rvSearchChannelResult.layoutManager = channelLayoutManager
        channelAdapter = LiveChannelAdapter(channelList, this)
        binding.rvSearchChannelResult.adapter = channelAdapter

        //credits
        val creditsLayoutManager = V7GridLayoutManager(this, 4)
        binding.rvSearchPersonResult.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                UiUtils.dp2px(30f),
                true
            )
        )
        binding.rvSearchPersonResult.layoutManager = creditsLayoutManager
        creditsAdapter = CreditsAdapter(creditList, this)
        binding.rvSearchPersonResult.adapter = creditsAdapter

        binding.rvSearchResultTitle.addItemDecoration(
            SpacesItemHorDecoration(
                UiUtils.dp2px(20f),
                0,
                0
            )
        )
        selectableAdapter =
            SelectableAdapter(this, selectableList)
        binding.rvSearchResultTitle.adapter = selectableAdapter

        // Stored history decides which block is shown first. With no keywords the history views
        // are hidden and the result tabs and video grid are visible; with keywords it is the
        // reverse, showing at most 10 (12 stored show 10).
        val cachedKeywords =
            PreferenceStore.getInstance().getList(String::class.java, "sp_search_history")
        if (cachedKeywords.isEmpty()) {
            binding.historyTitle.visibility = View.GONE
            binding.btnClearHistory.visibility = View.GONE
            binding.rvSearchHistory.visibility = View.GONE
            binding.llSearchHistory.visibility = View.GONE
            binding.rvSearchResultTitle.visibility = View.VISIBLE
            binding.rvSearchVideoResult.visibility = View.VISIBLE
        } else {
            historyList.addAll(cachedKeywords.subList(0, min(cachedKeywords.size, 10)))
            binding.historyTitle.visibility = View.VISIBLE
            binding.btnClearHistory.visibility = View.VISIBLE
            binding.rvSearchHistory.visibility = View.VISIBLE
            binding.llSearchHistory.visibility = View.VISIBLE
            binding.rvSearchResultTitle.visibility = View.GONE
            binding.rvSearchVideoResult.visibility = View.GONE
        }

        binding.rvSearchHistory.animation = null
        // Keyword chips run left to right in a row and wrap onto new lines, with 30dp of spacing
        // from FlexItemDecoration.
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvSearchHistory.layoutManager = flexboxLayoutManager
        binding.rvSearchHistory.addItemDecoration(FlexItemDecoration(UiUtils.dp2px(30f), 0, 0))
        textAdapter = TextAdapter(historyList, this)
        binding.rvSearchHistory.adapter = textAdapter

        // Three colored segments make the empty message: the outer two in b1, and the middle one
        // white and padded with single spaces.
        val emptyText = SpannableStringBuilder()
        var tempText = getString(R.string.search_empty_2)
        var span = SpannableString(tempText)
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
        binding.tvSearchEmptyContent.text = emptyText
    }

    override fun initData() {
        binding.llPlaceholder.visibility = View.GONE

        viewModel.getSearchList()
        // liveSearch is observed here with selector 1, while performSearch observes
        // liveSearchResult with selector 0. Both use this activity as lifecycle owner.
        viewModel.liveSearch.observe(this, TvSearchResultObserver(this, 1))
    }

    override fun initListener() {
        searchInput.setOnInputListener(this)
        // Video items get a key listener rather than a click listener. Tab clicks go to
        // SearchTagClickListener, and history chips use ItemClickListener with selector 2.
        videoAdapter.itemListener = TvItemKeyListener(this)
        channelAdapter.setOnItemListener(SearchTvItemListener(this, 0))
        creditsAdapter.setOnItemListener(SearchTvItemListener(this, 1))
        selectableAdapter.setOnItemListener(SearchTagClickListener(this))
        textAdapter.setOnItemListener(ItemClickListener(this, 2))
        // Clears the stored history, then shows the result titles and videos in its place.
        binding.btnClearHistory.setOnClickListener {
            PreferenceStore.getInstance().remove("sp_search_history")
            historyList.clear()
            textAdapter.notifyDataSetChanged()
            binding.historyTitle.visibility = View.GONE
            binding.btnClearHistory.visibility = View.GONE
            binding.rvSearchHistory.visibility = View.GONE
            binding.llSearchHistory.visibility = View.GONE
            binding.rvSearchResultTitle.visibility = View.VISIBLE
            binding.rvSearchVideoResult.visibility = View.VISIBLE
        }
    }

    override fun onInput(text: String) {
    }

    override fun onDone(text: String) {
        // Only an exact single space or an empty string is ignored. Any other text starts a
        // search, and it is trimmed before being saved to history.
        if (text == " ")
            return
        if (text.isNotEmpty()) {
            performSearch(text)
            return
        }
    }

    override fun onKeyLeft(v: View) {
    }

    /**
     * Returns false while the history block is visible, so the key is not consumed here. Otherwise
     * focus goes to focusView if set, then to the first non-empty list among videos, channels and
     * persons. For example, no videos but 3 channels focuses the channel grid. Returns false when
     * all three lists are empty.
     */
    override fun onKeyRight(v: View): Boolean {
        if (binding.llSearchHistory.visibility == View.VISIBLE)
            return false
        if (focusView != null) {
            focusView!!.post(TvFocusRunnable(this, 0))
            return true
        }
        if (videoList.isNotEmpty()) {
            // Scrolling to position 0 before posting gives the first item a chance to be laid out
            // before the runnable runs. Selectors 1, 2 and 3 go with the video, channel and person
            // lists.
            binding.rvSearchVideoResult.scrollToPosition(0)
            binding.rvSearchVideoResult.post(TvFocusRunnable(this, 1))
            return true
        }
        if (channelList.isNotEmpty()) {
            binding.rvSearchChannelResult.scrollToPosition(0)
            binding.rvSearchChannelResult.post(TvFocusRunnable(this, 2))
            return true
        }
        if (creditList.isNotEmpty()) {
            binding.rvSearchPersonResult.scrollToPosition(0)
            binding.rvSearchPersonResult.post(TvFocusRunnable(this, 3))
            return true
        }
        return false
    }

    /**
     * Keywords on screen, at most 10 from the front of the stored history. The stored list itself
     * is kept in full.
     */
    val historyList = ArrayList<String>()
    fun performSearch(key: String) {
        focusView = null
        // Hiding the history block also stops onKeyRight from returning false early.
        binding.llSearchHistory.visibility = View.GONE
        val searchKey = key.trim();
        //add search history
        val threeDaySP = PreferenceStore.getInstance()
        val cachedKeywords = threeDaySP.getList(
            String::class.java, "sp_search_history"
        )
        // Removing and reinserting at 0 moves a repeated keyword to the front. For example, stored
        // ["b","a"] plus " a " becomes ["a","b"].
        cachedKeywords.remove(searchKey)
        cachedKeywords.add(0, searchKey)
        threeDaySP.putList("sp_search_history", cachedKeywords)
        historyList.clear()
        // After the insert the list has at least one entry, so min(size, 10) is at least 1.
        historyList.addAll(cachedKeywords.subList(0, min(cachedKeywords.size, 10)))
        textAdapter.notifyDataSetChanged()


        // The keyboard is hidden only when the service exists and some view has focus, since that
        // view's window token is required.
        val manager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (manager != null && currentFocus != null) {
            manager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                0
            )
        }
        UiUtils.showProgressDialog(this)
        binding.llPlaceholder.visibility = View.GONE
        viewModel.search(key)
        // Removes this activity's liveSearch observers before observing liveSearchResult, so
        // results replace the initial stream for this owner.
        if (viewModel.liveSearch != null) {
            viewModel.liveSearch.removeObservers(this)
        }
        viewModel.liveSearchResult.observe(this, TvSearchResultObserver(this, 0))
    }

    /**
     * Sticky delivery hands over the last posted DislikeEvent when this subscriber registers, on
     * the main thread. The disliked ids come from preferences, not from the event, and an empty id
     * list returns at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(dislikeEvent: DislikeEvent) {
        val dislikeList = PreferenceStore.getInstance().getList(
            Int::class.javaObjectType, "sp_dislike_list"
        )
        if (dislikeList.isEmpty()) {
            return
        }
        // Walking backwards keeps removal from shifting indices not yet visited. Each tag's nested
        // videoList is pruned in place.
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
        // Every removal is reported to videoAdapter at its own index. For [A, B, C] with A and C
        // disliked, index 2 removes C and notifies 2, index 1 keeps B, and index 0 removes A and
        // notifies 0.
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
    }
}
