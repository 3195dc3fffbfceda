/*
 * Binds cast and crew credits into list cells: each CreditsEntity gets a rounded, center-cropped
 * portrait, its name and a role line. Focus changes go to a FocusDispatcher and clicks to a
 * ClickListener. The companion holds static helpers that open the person page and apply or clear
 * the focused look on a cell.
 */
package app.vod

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import app.player.PlayerUrlHelper
import app.binding.ItemCastCrewBinding
import app.list.FocusDispatcher
import org.drive_hunter.R
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.core.player.ClickListener
import xyz.zenvevik.feature.vod.info.PersonActivity
import xyz.dortavo.api.entity.CreditsEntity
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.list.SingleTypeAdapter

/**
 * The list is loosely typed, so onBindData casts each item to CreditsEntity and each binding to
 * ItemCastCrewBinding; any other type throws ClassCastException.
 */
class CreditsAdapter(list: MutableList<*>, activity: Activity) : SingleTypeAdapter<Any, ViewBinding>(list, activity) {

    override fun createBinding(group: ViewGroup): ViewBinding {
        return ItemCastCrewBinding.inflate(context.layoutInflater, group, false)
    }

    override fun onBindData(binding: ViewBinding, data: Any, position: Int) {
        val itemBinding = binding as ItemCastCrewBinding
        val entity = data as CreditsEntity
        itemBinding.rivCc.load(CustomImageView.Request
            .image(PlayerUrlHelper.resolveUrl(entity.profilePath))
            .radius(12)
            .size(200, 250)
            .scaleType(ImageView.ScaleType.CENTER_CROP)
            .placeholder(R.drawable.tv_default_head))
        itemBinding.tvCcName.text = entity.name
        // The character name wins when present, so a crew entry with an empty character and job
        // "Director" shows "Director".
        itemBinding.tvCcCharacter.text = if (entity.character.isNullOrEmpty()) entity.job else entity.character

        itemBinding.root.onFocusChangeListener = FocusDispatcher(this, itemBinding, position, 17)
        itemBinding.root.setOnClickListener(ClickListener(this, entity, 4))
    }

    companion object {
        /**
         * Packs the entity as a Parcelable under the key "person" and starts PersonActivity with
         * the adapter's context.
         */
        @JvmStatic
        fun openPerson(adapter: CreditsAdapter, entity: CreditsEntity) {
            PersonActivity.start(adapter.context, Bundle().apply {
                putParcelable("person", entity)
            })
        }

        /**
         * A focused cell reports its image view and position to the item listener if one is set,
         * gets a white rounded background and a 1.07 float update on its root; an unfocused cell
         * goes back to a transparent background and a refresh.
         */
        @JvmStatic
        fun setFocusState(adapter: CreditsAdapter, binding: ItemCastCrewBinding, position: Int, hasFocus: Boolean) {
            if (hasFocus) {
                adapter.onItemListener?.onItemFocus(binding.rivCc, position)
                binding.rivCc.setBackgroundResource(R.drawable.shape_radius_white_4_12)
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, binding.root)
            } else {
                binding.rivCc.setBackgroundColor(adapter.context.getColor(R.color.transparent))
                xyz.dortavo.utils.AppUtils.postRefresh(binding.root)
            }
        }
    }
}
