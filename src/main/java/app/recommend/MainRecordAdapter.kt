/*
 * Binds recently watched records into a single-type list and picks the card layout from the
 * record's type. Type 2 shows a video thumbnail with a watch-progress bar. Any other type hides
 * the thumbnail, shows a framed logo and zeroes the bar. onBindData routes focus and click to the
 * static companion handlers, which branch on the same type so the highlight lands on whichever
 * view the bind made visible.
 */
package app.recommend

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.binding.ItemRecordBinding
import app.player.PlayerUrlHelper
import org.drive_hunter.R
import xyz.dortavo.api.entity.MainRecordEntity
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.SingleTypeAdapter

class MainRecordAdapter(items: List<MainRecordEntity?>, context: Activity) :
    SingleTypeAdapter<Any, ViewBinding>(items, context) {

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return ItemRecordBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindData(binding: ViewBinding?, item: Any?, position: Int) {
        val itemBinding = binding as ItemRecordBinding
        // The item is cast as non-null, so a null entry in the list throws here.
        val data = item as MainRecordEntity
        if (data.type == 2) {
            // The bar is scaled to the record's own length: with totalTime 600 and playTime 150 it
            // shows a quarter filled.
            itemBinding.pbProgress.max = data.totalTime
            itemBinding.pbProgress.progress = data.playTime

            itemBinding.ivVideo.visibility = View.VISIBLE
            itemBinding.flLiveLogo.visibility = View.GONE

            val url = PlayerUrlHelper.resolveUrl(data.logo)
            itemBinding.ivVideo.load(
                CustomImageView.Request.image(url)
                    .radius(UiUtils.dp2px(12f))
                    .size(UiUtils.dp2px(316f), UiUtils.dp2px(180f))
            )

        } else {
            // Holders are reused, so the bar is reset to 0 of 100 here. Otherwise a previous
            // video's progress would show on this card.
            itemBinding.pbProgress.max = 100
            itemBinding.pbProgress.progress = 0

            itemBinding.ivVideo.visibility = View.GONE
            itemBinding.flLiveLogo.visibility = View.VISIBLE
            itemBinding.flDelete.setBackgroundResource(R.drawable.shape_radius_white_12)

            // A non-empty logo is loaded as a raw request with the default picture as placeholder.
            // A null or empty logo first clears any earlier image and then shows the default
            // picture directly.
            if (!TextUtils.isEmpty(data.logo)) {
                itemBinding.ivLogo.load(
                    CustomImageView.Request.raw(data.logo ?: "")
                        .radius(UiUtils.dp2px(12f))
                        .size(UiUtils.dp2px(150f), UiUtils.dp2px(150f))
                        .scaleType(ImageView.ScaleType.FIT_CENTER)
                        .placeholder(R.mipmap.default_pic)
                )
            } else {
                itemBinding.ivLogo.clearImage()
                itemBinding.ivLogo.imageView.setImageResource(R.mipmap.default_pic)
            }
        }
        itemBinding.tvVideoTitle.text = data.name
        // The handlers are static and take the adapter, binding and record as arguments, so each
        // closure carries only this bind's values.
        itemBinding.rootView.setOnFocusChangeListener { view, hasFocus ->
            handleItemFocus(this, position, itemBinding, data, view, hasFocus)
        }
        itemBinding.rootView.setOnClickListener { view ->
            handleItemClick(this, position, view)
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: MainRecordAdapter, position: Int, view: View) {
            adapter.onItemListener?.onItemClick(view, position)
        }

        /**
         * On focus gain the title is selected, onItemListener is notified, and the styling goes to
         * ivVideo for type 2 or to flLiveLogo otherwise, matching what onBindData showed. On focus
         * loss the same view is reset and no listener is called.
         */
        @JvmStatic
        fun handleItemFocus(adapter: MainRecordAdapter, position: Int, itemBinding: ItemRecordBinding,
                            data: MainRecordEntity, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                adapter.onItemListener?.onItemFocus(view, position)
                itemBinding.tvVideoTitle.isSelected = true
                if (data.type == 2) {
                    itemBinding.ivVideo.setBackgroundResource(R.drawable.shape_radius_white_4_12)
                    xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, itemBinding.ivVideo)
                } else {
                    itemBinding.flLiveLogo.setBackgroundResource(R.drawable.shape_radius_white_4_12)
                    xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, itemBinding.flLiveLogo)
                }
            } else {
                itemBinding.tvVideoTitle.isSelected = false
                if (data.type == 2) {
                    itemBinding.ivVideo.setBackgroundResource(R.color.transparent)
                    xyz.dortavo.utils.AppUtils.postRefresh(itemBinding.ivVideo)
                } else {
                    itemBinding.flLiveLogo.setBackgroundResource(R.color.transparent)
                    xyz.dortavo.utils.AppUtils.postRefresh(itemBinding.flLiveLogo)
                }
            }
        }
    }
}
