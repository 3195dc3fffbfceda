/*
 * Binds each KidTopicEntity to a KidsTopicBinding that shows only the entity's icon resource, and
 * gives each row a FocusDispatcher built from the adapter, position, binding and tag 25.
 * applyFocusStyle takes those same values plus the view and the focus flag. On focus it tells the
 * adapter's onItemListener and styles the icon, and on blur it clears the style.
 */
package app.ui.kids

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KidsTopicBinding
import app.list.FocusDispatcher
import org.drive_hunter.R
import androidx.viewbinding.ViewBinding
import xyz.dortavo.api.entity.KidTopicEntity
import xyz.dortavo.view.list.OnItemListener
import xyz.dortavo.view.list.SingleTypeAdapter

class KidsTopicAdapter(list: List<*>?, activity: Activity?) :
    SingleTypeAdapter<KidTopicEntity?, ViewBinding>(list as List<KidTopicEntity?>?, activity) {
    override fun createBinding(parent: ViewGroup): ViewBinding {
        return KidsTopicBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindData(viewBinding: ViewBinding, entity: KidTopicEntity?, position: Int) {
        val binding = viewBinding as KidsTopicBinding
        // Entries must be non-null, because the !! throws on a null item.
        binding.icon.setImageResource(entity!!.getResourceId())
        binding.root.onFocusChangeListener = FocusDispatcher(this, position, binding, 25)
    }

    companion object {
        @JvmStatic
        fun applyFocusStyle(
            adapter: KidsTopicAdapter,
            position: Int,
            binding: KidsTopicBinding,
            v: View?,
            hasFocus: Boolean
        ) {
            // On focus, the listener is told first, then the icon gets the white rounded
            // background and the root a 1.07 scale update. On blur, the background turns
            // transparent and postRefresh runs on the root.
            if (hasFocus) {
                val onItemListener: OnItemListener? = adapter.onItemListener
                if (onItemListener != null) {
                    onItemListener.onItemFocus(v, position)
                }
                binding.icon.setBackgroundResource(R.drawable.shape_radius_white_4_24)
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.07f, binding.root)
            } else {
                binding.icon.setBackgroundColor(
                    adapter.context.getColor(R.color.transparent)
                )
                xyz.dortavo.utils.AppUtils.postRefresh(binding.root)
            }
        }
    }
}
