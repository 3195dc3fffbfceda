/*
 * Routes a list item's focus change to the focus handler of the adapter that created it. Each
 * instance is built while an item is bound and holds the adapter, the item's binding or object,
 * the bound position and an integer kind. onFocusChange switches on kind, casts target and holder
 * to the types that kind expects, and calls that adapter's handler; kind 13 and the fallback
 * branch style the item in place instead. Every branch casts without checking, so the kind passed
 * in must agree with the adapter and holder types. Because position is fixed at construction, a
 * rebound item needs a new dispatcher to report its new position.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelBinding
import app.binding.CategoryBinding
import app.binding.CreditsItemBinding
import app.binding.DashboardItemBinding
import app.binding.EpgDateBinding
import app.binding.EpgItemBinding
import app.binding.EpgProgramBinding
import app.binding.EpisodeBinding
import app.binding.EpisodeListBinding
import app.binding.ItemEpisodeTitleBinding
import app.binding.FilterItemBinding
import app.binding.ItemCastCrewBinding
import app.binding.ItemEpisodeInfoBinding
import app.binding.ItemLiveHistoryBinding
import app.binding.ItemMatchBinding
import app.binding.ItemRecordBinding
import app.binding.KidsTopicBinding
import app.binding.MyListItemBinding
import app.binding.NotificationItemBinding
import app.binding.RecommendItemBinding
import app.binding.RoleItemBinding
import app.binding.SearchHistoryBinding
import app.binding.ItemLiveChannelBinding
import app.binding.ItemSeasonBinding
import app.binding.ItemSelectableBinding
import app.binding.VideoItemBinding
import stream.ui.adapter.CategoryAdapter
import stream.ui.adapter.ChannelAdapter
import dashboard.DashboardAdapter
import app.vod.CreditsAdapter
import app.vod.EpisodeCardAdapter
import app.vod.EpisodeRangeAdapter
import app.vod.SeasonAdapter
import app.ui.epg.EpgAdapter
import app.vod2.TagAdapter
import app.ui.kids.KidsTopicAdapter
import app.live.LiveCategoryAdapter
import app.live.LiveChannelAdapter
import app.sports.ui.MatchListAdapter
import app.mylist.MyListAdapter
import app.notification.NotificationAdapter
import app.live.adapter.SearchHistoryAdapter
import app.video.VideoListAdapter
import app.search.ui.CreditsAdapter as SearchCreditsAdapter
import app.search.ui.LiveChannelAdapter as SearchResultAdapter
import app.search.ui.SelectableAdapter
import app.search.ui.TextAdapter
import org.drive_hunter.R
import androidx.viewbinding.ViewBinding
import xyz.dortavo.view.list.BaseRecycleViewAdapter

/**
 * 焦点事件统一分发器
 *
 * 通过构造参数 [kind] 标识具体列表/适配器，在 [onFocusChange] 中
 * 将焦点事件转发到目标组件的对应处理方法。集中管理多个列表的焦点逻辑。
 */
class FocusDispatcher : View.OnFocusChangeListener {

    /** 焦点事件类型标识 */
    val kind: Int

    /** 目标适配器（根据 kind 类型强转） */
    val target: RecyclerView.Adapter<*>

    /** 对应的 ViewBinding 或条目对象 */
    val holder: Any

    /** 数据位置索引 */
    val position: Int

    /**
     * @param target  目标适配器
     * @param holder  对应的 ViewBinding
     * @param position 数据在列表中的位置
     * @param kind    焦点事件类型标识
     */
    constructor(target: RecyclerView.Adapter<*>, holder: ViewBinding, position: Int, kind: Int) {
        // The fields are set only in the constructors, so a dispatcher never changes after
        // creation. Binding code such as RoleListAdapter.onBindData and MyListAdapter.onBindData
        // creates a fresh one on each bind.
        this.kind = kind
        this.target = target
        this.holder = holder
        this.position = position
    }

    /**
     * @param target  目标适配器
     * @param position 数据在列表中的位置
     * @param holder  对应的条目对象
     * @param kind    焦点事件类型标识
     */
    constructor(target: BaseRecycleViewAdapter<*>, position: Int, holder: Any, kind: Int) {
        // Here holder may be any object, not only a binding.
        this.kind = kind
        // This constructor stores the same fields as the binding constructor. Its target must be a
        // BaseRecycleViewAdapter, and position comes before holder in its parameter list.
        this.target = target
        this.position = position
        this.holder = holder
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Kinds not listed here, for example 3, 4, 18 or 19, reach the else branch. That branch
        // assumes a MatchListAdapter and an ItemMatchBinding, so any other target type there
        // throws ClassCastException.
        when (kind) {
            // RoleListAdapter attaches kind 0 to role items, so their focus goes back to its
            // companion applyFocus with the binding and the bound position.
            0 -> RoleListAdapter.applyFocus(target as RoleListAdapter, holder as RoleItemBinding, position, hasFocus)
            1 -> CategoryAdapter.setFocusStyle(target as CategoryAdapter, position, holder as CategoryBinding, v, hasFocus)
            2 -> ChannelAdapter.applyFocusStyle(target as ChannelAdapter, position, holder as ChannelBinding, v, hasFocus)
            5 -> EpgAdapter.onItemFocusChanged(target as EpgAdapter, position, holder as EpgItemBinding, v, hasFocus)
            6 -> LiveCategoryAdapter.onItemFocusChange(target as LiveCategoryAdapter, position, holder as CategoryBinding, v, hasFocus)
            7 -> LiveChannelAdapter.onItemFocusChange(target as LiveChannelAdapter, position, holder as ChannelBinding, v, hasFocus)
            8 -> SearchHistoryAdapter.applySearchFocus(target as SearchHistoryAdapter, position, holder as SearchHistoryBinding, v, hasFocus)
            9 -> SearchResultAdapter.onFocusChanged(target as SearchResultAdapter, position, holder as ItemLiveChannelBinding, v, hasFocus)
            10 -> TextAdapter.onFocusChanged(target as TextAdapter, position, holder as SearchHistoryBinding, v, hasFocus)
            // Unlike the other branches, this one calls an instance method on the adapter instead
            // of a companion function that takes the adapter as an argument.
            11 -> (target as SearchCreditsAdapter).applyFocusState(holder as CreditsItemBinding, position, hasFocus)
            12 -> SelectableAdapter.onFocusChanged(target as SelectableAdapter, holder as ItemSelectableBinding, position, v, hasFocus)
            13 -> {
                // Kind 13 styles video items here instead of delegating to VideoListAdapter.
                val adapter = target as VideoListAdapter
                val binding = holder as VideoItemBinding
                binding.titleText.isSelected = hasFocus
                val binding1 = binding.root
                val frameLayout = binding.posterImage
                if (hasFocus) {
                    // When the adapter is infinite, positions run past the data size and are
                    // wrapped back: with 10 items, position 23 reports 3. The modulo needs a
                    // non-empty items list, because a size of 0 throws ArithmeticException.
                    val realPosition = if(adapter.infinite)position % adapter.items.size else position
                    adapter.itemListener.onItemFocus(v, realPosition)
                    // The poster frame gets the same drawable on focus and the same transparent
                    // color on blur that MyListAdapter.applyFocus uses, along with the same 1.07
                    // factor passed to postFloatUpdate. postRefresh is the matching call on blur.
                    frameLayout.setBackgroundResource(R.drawable.shape_radius_white_4_12)
                    xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, binding1)
                } else {
                    frameLayout.setBackgroundColor(adapter.activity.getColor(R.color.transparent))
                    xyz.dortavo.utils.AppUtils.postRefresh(binding1)
                }
            }
            14 -> EpisodeCardAdapter.updateFocusState(target as EpisodeCardAdapter, position, holder as ItemEpisodeInfoBinding, v, hasFocus)
            15 -> EpisodeRangeAdapter.updateFocusState(target as EpisodeRangeAdapter, position, holder as ItemEpisodeTitleBinding, v, hasFocus)
            16 -> SeasonAdapter.updateFocusState(target as SeasonAdapter, position, holder as ItemSeasonBinding, v, hasFocus)
            17 -> CreditsAdapter.setFocusState(target as CreditsAdapter, holder as ItemCastCrewBinding, position, hasFocus)
            20 -> DashboardAdapter.applyFocusStyle(target as DashboardAdapter, position, holder as DashboardItemBinding, v, hasFocus)
            // MyListAdapter.onBindData attaches kind 21, so focus on My List items ends in
            // MyListAdapter.applyFocus.
            21 -> MyListAdapter.applyFocus(target as MyListAdapter, holder as MyListItemBinding, position, hasFocus)
            25 -> KidsTopicAdapter.applyFocusStyle(target as KidsTopicAdapter, position, holder as KidsTopicBinding, v, hasFocus)
            27 -> TagAdapter.onItemFocusChange(target as TagAdapter, position, holder as FilterItemBinding, v, hasFocus)
            28 -> NotificationAdapter.onItemFocusChanged(target as NotificationAdapter, holder as NotificationItemBinding, position, v, hasFocus)
            else -> {
                // This is the fallback for match items. Both team names are selected together, and
                // the listener is reached through a safe call, so a missing listener only skips
                // the callback while the background still switches.
                val adapter1 = target as MatchListAdapter
                val binding2 = holder as ItemMatchBinding
                binding2.team1Name.isSelected = hasFocus
                binding2.team2Name.isSelected = hasFocus
                val background = binding2.background
                if (hasFocus) {
                    adapter1.onItemListener?.onItemFocus(v, position)
                    background.setBackgroundResource(R.drawable.shape_radius_black3_12)
                } else {
                    background.setBackgroundResource(R.drawable.selector_transparent_button)
                }
            }
        }
    }
}
