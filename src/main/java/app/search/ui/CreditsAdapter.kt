/*
 * Binds each CreditsEntity to a fixed-size card that shows its name over a background view, and
 * switches that card between focused and unfocused looks. onBindData sizes the card, queues the
 * image work on the background view and attaches a focus listener for the current position.
 * applyFocusState draws or removes the white outline and scales the item.
 */
package app.search.ui

import android.app.Activity
import android.view.ViewGroup

import app.binding.CreditsItemBinding
import app.list.FocusDispatcher

import org.drive_hunter.R

import androidx.viewbinding.ViewBinding

import xyz.zenvevik.feature.live.data.epg.EpgNowTaskRunnable
import xyz.dortavo.api.entity.CreditsEntity
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.SingleTypeAdapter

class CreditsAdapter(videos: List<*>, activity: Activity) : SingleTypeAdapter<Any, ViewBinding>(videos, activity) {

    /**
     * attachToRoot stays false, so the caller adds the returned view to its parent itself.
     */
    override fun createBinding(parent: ViewGroup) = CreditsItemBinding.inflate(context.layoutInflater, parent, false)

    override fun onBindData(binding: ViewBinding, data: Any, position: Int) {

        // Both casts throw if the adapter gets anything other than a CreditsItemBinding and a
        // CreditsEntity.
        binding as CreditsItemBinding
        data as CreditsEntity
        binding.run {

            nameView.text = data.name

            val width: Int = UiUtils.dp2px(250.0f)
            // Height is 1.5 times the width, truncated: if dp2px(250) returns 750 pixels, the card
            // is 750 by 1125.
            val height = (width * 1.5).toInt()


            val imageParams = background.layoutParams
            imageParams.width = width
            imageParams.height = height
            background.layoutParams = imageParams

            // The name label takes the same pixel width as the background.
            val cardParams = nameView.layoutParams
            cardParams.width = width
            nameView.layoutParams = cardParams
            // deferred until the view has been laid out
            background.post(EpgNowTaskRunnable(this, data, width, height, 3))

            // A new listener is set on every bind, so it carries the position this view now shows.
            root.onFocusChangeListener = FocusDispatcher(this@CreditsAdapter, this, position, 11)
        }
    }

    fun applyFocusState(binding: CreditsItemBinding, position: Int, hasFocus: Boolean) {
        binding.nameView.isSelected = hasFocus
        val itemView = binding.root
        val background = binding.background
        if (hasFocus) {
            onItemListener?.onItemFocus(background, position)
            background.setBackgroundResource(R.drawable.shape_radius_white_4_12)
            // enlarge the focused item
            xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, itemView)
        } else {
            val context = this.context
            background.setBackgroundColor(context.getColor(R.color.transparent))
            xyz.dortavo.utils.AppUtils.postRefresh(itemView)
        }
    }
}
