package dashboard

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DashboardItemBinding
import app.list.FocusDispatcher
import org.drive_hunter.R
import xyz.dortavo.api.entity.DashboardEntity
import xyz.dortavo.view.list.OnItemListener
import xyz.dortavo.view.list.SingleTypeAdapter

/**
 * DashboardAdapter is an adapter for displaying dashboard items.
 * It extends SingleTypeAdapter and binds items with DashboardItemBinding.
 *
 * @param list the list of dashboard entity items
 * @param activity the context activity
 */
class DashboardAdapter(list: List<DashboardEntity>, activity: Activity) :
    SingleTypeAdapter<Any, androidx.viewbinding.ViewBinding>(list, activity) {

    /**
     * Called when a ViewHolder is bound to a specific item position.
     *
     * @param viewBinding the view binding for the dashboard item
     * @param obj the dashboard entity item at the given position
     * @param position the adapter position of the item
     */
    override fun onBindData(viewBinding: androidx.viewbinding.ViewBinding, obj: Any, position: Int) {
        val binding = viewBinding as DashboardItemBinding
        val item = obj as DashboardEntity
        
        // Adjust item width and height dynamically based on list size
        if (super.dataList.size >= 6) {
            // With six or more items every card gets a fixed 260×150 dp; at density 2.0 that is
            // 520×300 px. Shorter lists keep the size from the layout.
            val layoutParams = binding.root.layoutParams
            val resources = super.context.resources
            val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260f, resources.displayMetrics).toInt()
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, resources.displayMetrics).toInt()
            layoutParams.width = width
            layoutParams.height = height
            binding.root.layoutParams = layoutParams
        }

        // Set item title and focus listener
        binding.tvTitle.text = item.title
        // The listener is replaced on every bind so it reports the position and binding of the
        // current item.
        binding.root.onFocusChangeListener = FocusDispatcher(this, position, binding, 20)
    }

    /**
     * Creates the view binding for a dashboard item.
     *
     * @param parent the parent ViewGroup for the item view
     * @return an instance of DashboardItemBinding
     */
    override fun createBinding(parent: ViewGroup): androidx.viewbinding.ViewBinding = DashboardItemBinding.inflate(
        LayoutInflater.from(super.context), parent, false
    )

    companion object {
        /**
         * Applies focus change styles for a dashboard item.
         * 
         * @param adapter the DashboardAdapter instance
         * @param position the item position
         * @param itemBinding the binding for the item view
         * @param view the view whose focus changed
         * @param hasFocus whether the item is focused or not
         */
        @JvmStatic
        fun applyFocusStyle(
            adapter: DashboardAdapter,
            position: Int,
            itemBinding: DashboardItemBinding,
            view: View,
            hasFocus: Boolean
        ) {
            // Gaining focus notifies the item listener, if one is set, and switches the title to
            // main_text; losing focus sets the title back to white.
            if (hasFocus) {
                // Trigger focus callback
                val onItemListener: OnItemListener? = adapter.onItemListener
                onItemListener?.onItemFocus(view, position)
                // Set focused text color
                itemBinding.tvTitle.setTextColor(adapter.context.getColor(R.color.main_text))
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.1f, itemBinding.root)
            } else {
                // Reset text color
                itemBinding.tvTitle.setTextColor(adapter.context.getColor(R.color.white))
                xyz.dortavo.utils.AppUtils.postRefresh(itemBinding.root)
            }
        }
    }
}
