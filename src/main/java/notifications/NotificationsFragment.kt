/*
 * Shows the view model's notification list in a RecyclerView with pull-to-refresh and load-more.
 * onCreateView inflates the binding, and onViewCreated wires up the list, the refresh listeners
 * and three LiveData observers. The observers copy items into a local list and keep the refresh
 * layout's spinners in step with the view model. onResume and onPause report visibility to the
 * view model.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PhoneScreenAdapter
import app.ui.binding.NotificationsFragmentBinding
import ui.ViewUtils
import xyz.zenvevik.mobile.notification.MobileNotificationViewModel

open class NotificationsFragment: Fragment() {

    /**
     * This is non-null only from onCreateView until onDestroyView, and every `!!` below relies on
     * that window.
     */
    var binding: NotificationsFragmentBinding? = null
    lateinit var viewModel: MobileNotificationViewModel
    val notifications = arrayListOf<Any?>()
    val adapter = PhoneScreenAdapter(this, 5)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NotificationsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached here before the binding
        // is dropped.
        binding!!.items.adapter = null
        binding = null
    }

    final override fun onPause() {
        // This pairs with setVisible(true) in onResume so the view model always knows whether the
        // screen is showing.
        viewModel.setVisible(false)
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        viewModel.setVisible(true)
        // Every resume rebinds all rows, even when the items have not changed.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setUp(binding!!.header)

        // The view model is scoped to this fragment's own store, so it outlives view recreation
        // but is not shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(MobileNotificationViewModel::class.java)

        binding!!.items.layoutManager = LinearLayoutManager(requireContext())
        binding!!.items.adapter = adapter

        binding!!.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding!!.refreshLayout.setOnLoadMoreListener(RefreshListener(this))

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so their
        // `binding!!` is not reached after binding is cleared.
        viewModel.items.observe(viewLifecycleOwner, { items ->
            notifications.clear()
            // Contents are replaced rather than appended, so each emission must carry the full
            // list.
            notifications.addAll(items as Collection<Any?>)
            adapter.notifyDataSetChanged()
        })

        viewModel.loading.observe(viewLifecycleOwner, { loading ->
            if (loading != binding!!.refreshLayout.isRefreshing()) {
                if (loading as Boolean) binding!!.refreshLayout.autoRefresh() else binding!!.refreshLayout.finishRefresh()
            }
        })

        viewModel.hasMore.observe(viewLifecycleOwner, { hasMore ->
            binding!!.refreshLayout.setEnableLoadMore(hasMore as Boolean)
            binding!!.refreshLayout.finishLoadMore()
        })
    }


}
