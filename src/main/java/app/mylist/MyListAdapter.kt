/*
 * Binds saved My List entries into cards and handles their focus and clicks. onBindData fills the
 * title, rating and poster from each MyListEntity, then attaches a FocusDispatcher of kind 21 and
 * an ItemClickListener. The dispatcher routes focus back to applyFocus, and handleClick chooses
 * between forwarding a click and opening the detail screen. The shared selectable flag drives the
 * badge visibility, the badge scaling on focus and the click behaviour. The owner must therefore
 * rebind items after changing it, as MyListFragment.initData does with notifyDataSetChanged.
 */
package app.mylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.MyListItemBinding
import app.list.FocusDispatcher
import app.player.PlayerUrlHelper
import app.video.ItemClickListener
import java.util.Locale
import org.drive_hunter.R
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.feature.vod.info.VodInfoActivity
import xyz.dortavo.api.database.entity.MyListEntity
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.SingleTypeAdapter

/**
 * 我的列表适配器
 *
 * 根据 [selectable] 状态切换选择/导航两种行为：
 * - 选择模式：显示选择角标，点击事件透传上层
 * - 导航模式：点击直接跳转 [VodInfoActivity] 查看详情
 */
class MyListAdapter(
    list: ArrayList<Any>,
    activity: FragmentActivity,
) : SingleTypeAdapter<Any, ViewBinding>(list, activity) {

    /** 是否处于"选择模式"（true=显示选择角标，false=点击导航到详情页） */
    var selectable = false

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return MyListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun onBindData(binding: ViewBinding, item: Any?, position: Int) {
        // Items must be MyListEntity objects; any other element in the list throws
        // ClassCastException here.
        binding as MyListItemBinding
        val data = item as MyListEntity

        // 选择模式下显示选择角标
        binding.selectBadge.visibility = if (selectable) View.VISIBLE else View.GONE

        // 阿拉伯语时评分角标换用右侧样式的背景
        val languageTAg = AppState.getInstance().languageTag
        val ratingLayout = binding.ratingLayout
        if (languageTAg == "ar") {
            ratingLayout.setBackgroundResource(R.drawable.shape_radius_rating_right)
        }

        // 评分值有效时显示评分角标，只保留一位小数
        if (data.voteAverage != null && data.voteAverage.isNotEmpty()) {
            try {
                val rating = data.voteAverage.toDouble()
                ratingLayout.visibility = View.VISIBLE
                binding.ratingText.text = String.format(Locale.getDefault(), "%.1f", rating)
            } catch (e: Exception) {
                ApkInstaller.logWarning(e.message)
            }
        }

        binding.titleText.text = data.title

        // 宽版背景图为空时回退到普通背景图
        val imagePath = if (data.wideBackdropPath.isNullOrEmpty()) {
            data.backdropPath
        } else {
            data.wideBackdropPath
        }
        // The 340 by 192 dp target size and the 12 dp corner radius are converted to pixels before
        // loading.
        val request = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(imagePath))
            .radius(UiUtils.dp2px(12.0f))
            .size(UiUtils.dp2px(340.0f), UiUtils.dp2px(192.0f))
        binding.posterView.load(request)

        // Position is captured here, so the focus and click handlers report the position from the
        // most recent bind.
        val listener = FocusDispatcher(this, binding, position, 21)
        binding.root.setOnFocusChangeListener(listener)
        binding.root.setOnClickListener(ItemClickListener(this, position, data, 1))

    }

    companion object {
        /**
         * 处理焦点变化：获得焦点时高亮标题与海报背景并放大条目，失去焦点时恢复
         *
         * @param adapter  Adapter 实例
         * @param binding  当前列表项的视图
         * @param position 当前index
         * @param hasFocus 是否获得焦点
         */
        @JvmStatic
        fun applyFocus(
            adapter: MyListAdapter,
            binding: MyListItemBinding,
            position: Int,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                // The listener is told first, then the card is styled. The badge is scaled along
                // with the root only in selection mode, since it is hidden otherwise.
                adapter.onItemListener?.onItemFocus(binding.posterView, position)
                binding.titleText.isSelected = true
                binding.posterView.setBackgroundResource(R.drawable.shape_radius_white_4_12)
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, binding.root)
                if (adapter.selectable) {
                    xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, binding.selectBadge)
                }
            } else {
                binding.titleText.isSelected = false
                val color = adapter.context.getColor(R.color.transparent)
                binding.posterView.setBackgroundColor(color)
                xyz.dortavo.utils.AppUtils.postRefresh(binding.root)
                if (adapter.selectable) {
                    xyz.dortavo.utils.AppUtils.postRefresh(binding.selectBadge)
                }
            }
        }

        /**
         * 处理点击事件
         *
         * - 选择模式：转发给上层处理（透传 [onItemListener]）
         * - 导航模式：直接跳转 [VodInfoActivity] 查看详情
         *
         * @param adapter  Adapter 实例
         * @param position 当前index
         * @param movie    当前的 item 数据
         * @param view     当前的绑定的视图
         */
        @JvmStatic
        fun handleClick(
            adapter: MyListAdapter,
            position: Int,
            movie: MyListEntity,
            view: View,
        ) {
            // 列表处于"选择模式"时，点击事件交给上层处理
            if (adapter.selectable) {
                // In selection mode the method returns early, so a click never opens the detail
                // screen.
                adapter.onItemListener?.onItemClick(view, position)
                return
            }
            // Navigation passes only the entry's videoId and sourceType; the remaining arguments
            // are fixed as null, null and false.
            VodInfoActivity.launch(
                adapter.context,
                movie.videoId,
                movie.sourceType,
                null,
                null,
                false
            )
        }
    }

}
