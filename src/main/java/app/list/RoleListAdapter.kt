/*
 * Shows either a list of past login emails or a list of role avatars, chosen once by the
 * constructor's type. createBinding and onBindData both branch on the same type, so every item
 * must be a String when type is 0 and a RoleEntity otherwise. Only role items get a
 * FocusDispatcher of kind 0, which sends focus changes to the companion applyFocus.
 */
package app.list

import android.app.Activity
import android.view.ViewGroup
import app.binding.ItemLoginEmailHistoryBinding
import app.binding.RoleItemBinding
import org.drive_hunter.R
import androidx.viewbinding.ViewBinding
import xyz.dortavo.api.entity.RoleEntity
import xyz.dortavo.utils.AvatarUtils
import xyz.dortavo.view.list.SingleTypeAdapter

/**
 * 通用角色列表适配器
 *
 * 根据[type]参数动态切换布局与绑定数据，支持两种展示模式：
 * - type=0：历史邮箱列表（[ItemLoginEmailHistoryBinding]）
 * - type=其他：角色头像列表（[RoleItemBinding]），带焦点放大动画与背景切换
 */
class RoleListAdapter(
    @JvmField val type: Int,
    activity: Activity,
    list: List<Any>,
) : SingleTypeAdapter<Any, ViewBinding>(list, activity) {

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val binding = when (type) {
            // The inflated binding decides which cast onBindData makes, so the two when blocks
            // must stay in step.
            0 -> ItemLoginEmailHistoryBinding.inflate(context.layoutInflater, parent, false)
            else -> RoleItemBinding.inflate(context.layoutInflater, parent, false)
        }
        return binding
    }

    override fun onBindData(binding: ViewBinding, item: Any?, position: Int) {
        when (type) {
            0 -> (binding as ItemLoginEmailHistoryBinding).run {
                rootView.text = item as String
            }

            else -> (binding as RoleItemBinding).run {
                val role = item as RoleEntity
                nameText.text = role.name
                avatarImage.setImageResource(AvatarUtils.getAvatarRes(role.avatarId))
                // The dispatcher is built on every bind so it carries the current position. Email
                // items get no focus listener.
                val clickListener = FocusDispatcher(this@RoleListAdapter, this, position, 0)
                root.onFocusChangeListener = clickListener
            }
        }
    }

    companion object {
        /**
         * 角色条目焦点变化：获得焦点时切换头像背景并放大条目，失去焦点时恢复
         */
        @JvmStatic
        fun applyFocus(
            adapter: RoleListAdapter,
            binding: RoleItemBinding,
            position: Int,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                adapter.onItemListener?.onItemFocus(binding.avatarImage, position)
                binding.avatarImage.setBackgroundResource(R.drawable.shape_radius_white_4_circle)
                // Role avatars use a factor of 1.2, larger than the 1.07 that list cards elsewhere
                // pass. postRefresh below is the matching call on blur.
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.2f, binding.root)
            } else {
                binding.avatarImage.setBackgroundResource(R.color.transparent)
                xyz.dortavo.utils.AppUtils.postRefresh(binding.root)
            }
        }
    }
}
