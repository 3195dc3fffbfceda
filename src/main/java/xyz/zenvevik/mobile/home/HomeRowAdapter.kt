/*
 * Fills the home feed with one of two kinds of section, chosen once by adapterType. Mode 0
 * (SINGLE) binds a list of VideoCollectionEntity rows held in items. Mode 1 (AD) shows at most one
 * native-ad row, and items then holds the attached AdViewHolder instead of a list. In SINGLE mode,
 * singleItem picks between fixed-height three-column grids and horizontal strips whose inner
 * adapter depends on what the row carries. isVisibleToUser, set by the owning screen, gates ad
 * loading and is copied into grid VideoAdapters when they are bound.
 */
package xyz.zenvevik.mobile.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMobileCollectionBinding
import app.ui.binding.ItemMobileNativeAdBinding
import app.dispatch.MultiTypeAdapter
import app.live.ChannelListAdapter
import xyz.zenvevik.feature.sport.SportsViewModel
import xyz.zenvevik.mobile.catalog.GridSpacingDecoration
import xyz.zenvevik.mobile.catalog.VideoAdapter
import xyz.dortavo.api.entity.VideoCollectionEntity
import xyz.dortavo.view.UiUtils

class HomeRowAdapter(
    @JvmField val activity: FragmentActivity,
    val singleItem: Boolean,
    val adapterType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var isVisibleToUser = false
    /**
     * items changes type with the mode. In AD mode it starts null and later tracks the attached
     * holder. In SINGLE mode it is an ArrayList that callers fill directly before notifying.
     */
    @JvmField var items: Any? = when (adapterType) {
        AD -> null
        else -> ArrayList<Any>()
    }

    /**
     * In AD mode the count is 1 when singleItem is true and 0 otherwise, so an ad holder is never
     * created unless singleItem is set.
     */
    override fun getItemCount() = when (adapterType) {
        SINGLE -> (items as ArrayList<*>).size
        else -> if (singleItem) 1 else 0
    }

    /**
     * viewType is ignored; the adapter's mode alone decides which holder is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (adapterType) {
        SINGLE -> HeaderViewHolder(
            ItemMobileCollectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        else -> AdViewHolder(this, ItemMobileNativeAdBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            SINGLE -> {
                val viewHolder = holder as HeaderViewHolder
                @Suppress("UNCHECKED_CAST")
                val item = (items as ArrayList<VideoCollectionEntity>)[position]
                // A row without a title is treated as a banner strip. It hides its title and gets
                // a BannerAdapter in the strip branch.
                val isPlayBar = item.title == null
                val binding = viewHolder.binding
                if (singleItem) {
                    binding.title.visibility = View.VISIBLE
                    binding.title.text = item.title
                    binding.root.setPadding(0, 0, 0, UiUtils.dp2px(60f))
                    (binding.title.parent as View).layoutParams.height = UiUtils.dp2px(48.4f)
                    binding.more.visibility = if (item.isShowMore) View.VISIBLE else View.GONE
                    binding.more.setOnClickListener(app.listeners.HapticClickListener(CollectionClickListener(this, item, 1), 3))

                    val manager = SpanGridLayoutManager(3, 0)
                    binding.items.run {
                        layoutManager = manager
                        isNestedScrollingEnabled = false
                        // Holders are reused across binds. Clearing every decoration first keeps
                        // the channel grid's spacing decoration from stacking up on each rebind.
                        while (this.itemDecorationCount > 0) {
                            removeItemDecorationAt(0)
                        }
                    }
                    val params = binding.items.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = UiUtils.dp2px(20f)
                    if (!item.videoList.isNullOrEmpty()) {
                        // Rounds down to whole rows of three and drops the remainder. With 8
                        // videos, count is 6, which makes 2 rows and a height of 2 × 554.6667dp ≈
                        // 1109.33dp. With 2 videos, count is 0 and the grid is empty with zero
                        // height.
                        val count = 3 * (item.videoList.size / 3)
                        params.height = UiUtils.dp2px((count / 3) * 554.6667f)
                        val adapter = VideoAdapter(
                            activity,
                            0,
                            false,
                            true
                        )
                        // The visibility flag is copied once at bind time. Later changes to
                        // isVisibleToUser don't reach an adapter that is already bound.
                        adapter.needsCheck = isVisibleToUser
                        binding.items.adapter = adapter
                        adapter.setItems(item.videoList.subList(0, count))
                    } else {
                        // A null channel list becomes empty, giving count 0 and zero height. With
                        // 7 channels, count is 6, making 2 rows of 435.55554dp each, about
                        // 871.11dp in total.
                        val channels = item.channel ?: ArrayList()
                        val count = 3 * (channels.size / 3)
                        params.height = UiUtils.dp2px((count / 3) * 435.55554f)
                        binding.items.addItemDecoration(
                            GridSpacingDecoration(
                                3,
                                UiUtils.dp2px(30f),
                                0
                            )
                        )
                        binding.items.adapter = ChannelAdapter(activity, channels.subList(0, count))
                    }
                    binding.items.layoutParams = params
                } else {
                    binding.title.visibility = if (isPlayBar) View.GONE else View.VISIBLE
                    binding.title.text = item.title
                    binding.more.visibility = if (item.isShowMore) View.VISIBLE else View.GONE
                    // Only the first row gets the extra 40dp top padding. Every row gets 50dp
                    // below it.
                    binding.root.setPadding(0, if (position == 0) UiUtils.dp2px(40f) else 0, 0, UiUtils.dp2px(50f))
                    // When isShowMore is false the button is hidden and its wrapped listener is
                    // null, so it does nothing.
                    binding.more.setOnClickListener(app.listeners.HapticClickListener(
                        if (!item.isShowMore) null
                        else CollectionClickListener(this, item, 0)
                    , 3))
                    val manager =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    binding.items.layoutManager = manager
                    // Checks run in order: banner strip, then sport matches, then channels, then
                    // plain videos. A row with both matches and channels shows only the matches.
                    if (isPlayBar) {
                        binding.items.adapter = BannerAdapter(activity, item.videoList)
                    } else if (!item.matches.isNullOrEmpty()) {
                        val adapter =
                            MultiTypeAdapter(
                                4,
                                activity,
                                item.matches
                            )
                        // The ViewModel is scoped to the activity, so click handling shares state
                        // with any other component that asks the same activity for it.
                        val model = ViewModelProvider(activity)[SportsViewModel::class.java]
                        adapter.setOnItemListener(HomeItemClickListener(this, model, item, 0))
                        binding.items.adapter = adapter
                    } else if (!item.channel.isNullOrEmpty()) {
                        val adapter = ChannelListAdapter(activity)
                        binding.items.adapter = adapter
                        val channel = item.channel
                        val channels = adapter.channels
                        // Copies the row's channels into the new adapter's own list and then
                        // notifies, since that adapter reads from its own list.
                        channels.clear()
                        if (channel != null) {
                            channels.addAll(channel)
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        val type = if (isPlayBar) 940 else 320
                        val adapter = VideoAdapter(activity, type, isPlayBar, false)
                        binding.items.adapter = adapter
                        adapter.setItems(item.videoList)
                    }
                }
            }

            else -> {
                // 广告位在挂载到窗口时处理
            }
        }
    }

    /**
     * Stores the attached ad holder in items so the fragment can load or recycle it on resume and
     * pause. The ad loads right away only while the screen is visible.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (adapterType == AD) {
            val adHolder = holder as AdViewHolder
            items = adHolder
            if (isVisibleToUser) adHolder.loadAd()
        } else {
            super.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (adapterType == AD) {
            val adHolder = holder as AdViewHolder
            adHolder.recycle()
            // The identity check keeps an older holder that is detaching from clearing a newer one
            // that attached in the meantime.
            if (items === adHolder) items = null
        } else {
            super.onViewDetachedFromWindow(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (adapterType == AD) {
            (holder as AdViewHolder).recycle()
        } else {
            super.onViewRecycled(holder)
        }
    }

    companion object {
        private const val SINGLE = 0
        private const val AD = 1
    }
}
