/*
 * Binds live-channel entries into a single-type list: createBinding inflates
 * ItemLiveChannelBinding, and onBindData fills it from a LiveChannelEntity. An entry that is null
 * or has no id is drawn as a shimmer placeholder and ignores clicks. A real channel gets a name
 * and a rounded logo. Focus and click are passed to the inherited onItemListener along with the
 * bound position.
 */
package app.recommend

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.binding.ItemLiveChannelBinding
import app.player.PlayerUrlHelper
import org.drive_hunter.R
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.SingleTypeAdapter

class LiveChannelAdapter(items: List<LiveChannelEntity?>, context: Activity) :
    SingleTypeAdapter<Any, ViewBinding>(items, context) {

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return ItemLiveChannelBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindData(binding: ViewBinding?, item: Any?, position: Int) {
        val itemBinding = binding as ItemLiveChannelBinding
        val channel = item as LiveChannelEntity?
        if (channel == null || channel.id == null) {
            // A null entry, or one without an id, is a placeholder, so only the shimmer is set and
            // the name text is left untouched.
            itemBinding.image.setShimmerImage()
        } else {
            itemBinding.name.text = if (channel.name != null) channel.name else ""
            val logoUrl =
                PlayerUrlHelper.resolveUrl(channel.logo.replace("http://", "https://"))
            itemBinding.image.load(
                CustomImageView.Request.image(logoUrl)
                    .radius(UiUtils.dp2px(12f))
                    .size(UiUtils.dp2px(250f), UiUtils.dp2px(250f))
                    .scaleType(ImageView.ScaleType.FIT_CENTER)
            )
        }
        // Listeners are set again on every bind because holders are reused. Each closure captures
        // this bind's position and channel, and the focus branch pairs postFloatUpdate on gain
        // with postRefresh on loss for the same root view.
        itemBinding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onItemListener?.onItemFocus(itemBinding.root, position)
                itemBinding.image.setBackgroundResource(R.drawable.shape_radius_white_4_12)
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, itemBinding.root)
                itemBinding.name.isSelected = true
            } else {
                itemBinding.image.setBackgroundColor(context.getColor(R.color.transparent))
                xyz.dortavo.utils.AppUtils.postRefresh(itemBinding.root)
                itemBinding.name.isSelected = false
            }
        }
        itemBinding.root.setOnClickListener {
            // Placeholder items without an id are not clickable
            if (channel != null && channel.id != null) {
                onItemListener?.onItemClick(itemBinding.root, position)
            }
        }
    }

}
