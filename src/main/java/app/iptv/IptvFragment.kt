/*
 * Shows a list of IPTV servers with a header row and three side panels, and reacts to IptvListener
 * callbacks with toasts and focus changes. initView builds the bindings and a ServerAdapter over
 * the shared items list. initData and initListener dereference those bindings with !!, so they
 * need initView to have run first. initData hides the panels, shows a progress dialog, requests
 * the list from IptvViewModel and observes liveIptvList. The callbacks dismiss the dialog and
 * clear every pending mainHandler task before posting their own work, so an older queued focus or
 * toast does not run after a newer result.
 */
package app.iptv

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBinding
import app.ui.binding.FooterServerAddBinding
import app.ui.binding.AddIptvBinding
import app.ui.binding.FragmentIptvBinding
import app.ui.binding.IptvListBinding
import app.ui.binding.IptvProgressBinding
import app.ui.binding.LayoutIptvCompleteBinding
import app.list.AdapterItemListener
import app.list.ChangeObserver
import app.list.LoginKeyListener
import iptv.IptvListener
import org.drive_hunter.R
import stream.ui.adapter.ServerAdapter
import xyz.dortavo.api.database.entity.ServerEntity
import xyz.dortavo.api.viewmodel.IptvViewModel
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment

class IptvFragment : BaseFragment<IptvViewModel, ViewBinding>(), IptvListener {

    @JvmField var leftPanelBinding: AddIptvBinding? = null
    @JvmField var listBinding: IptvListBinding? = null
    @JvmField var rightPanelBinding: IptvProgressBinding? = null
    @JvmField var bottomPanelBinding: LayoutIptvCompleteBinding? = null
    /**
     * The adapter reads this same list, so changes to it show up once showList calls
     * notifyDataSetChanged.
     */
    @JvmField val items: ArrayList<ServerEntity> = ArrayList<ServerEntity>()
    @JvmField var adapter: ServerAdapter? = null
    @JvmField var resultLauncher: ActivityResultLauncher<android.content.Intent>? = null
    @JvmField var headerBinding: FooterServerAddBinding? = null
    @JvmField var firstItemView: View? = null
    @JvmField var secondItemView: View? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingIndex = 0
    @JvmField var selectedIndex: Int? = null

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Kept as one instance so onProgress can post it and removeCallbacksAndMessages(null) can
     * cancel it.
     */
    val focusRunnable = Runnable {
        focusSelectedItem()
    }

    fun focusSelectedItem() {
        if (listBinding != null && adapter != null) {
            // Without servers only the last adapter item is left to focus
            val targetIndex = if (items.isEmpty()) {
                adapter!!.itemCount - 1
            } else {
                START_INDEX
            }

            // With no servers and an empty adapter, itemCount - 1 is -1, so nothing is selected.
            if (targetIndex < START_INDEX) return

            // Clearing focus first makes requestFocus move focus back into the list even if it
            // already held it.
            listBinding!!.rvIptvList.clearFocus()
            listBinding!!.rvIptvList.requestFocus()
            listBinding!!.rvIptvList.setSelection(targetIndex)

            // The 80 ms delay gives the list time to lay out the selected position; if no view
            // holder exists by then, the safe calls leave focus unchanged.
            listBinding!!.rvIptvList.postDelayed({

                val holder = listBinding!!.rvIptvList.findViewHolderForAdapterPosition(targetIndex)
                val itemView = holder?.itemView
                itemView?.requestFocus()

            }, 80)
        }
    }

    fun showList(showSuccess: Boolean) {
        listBinding!!.root.visibility = View.VISIBLE
        // An empty server list is refreshed too, so rows of servers gone since are dropped.
        adapter!!.notifyDataSetChanged()

        // Only a successful load moves focus, so a refresh that reports no success leaves the
        // user's current focus alone.
        if (showSuccess) {
            focusSelectedItem()
        }
    }

    override fun focus() {
        super.focus()
        focusSelectedItem()
    }

    override fun getViewBinding(inflater: LayoutInflater,parent: ViewGroup?): ViewBinding {
        return FragmentIptvBinding.inflate(inflater, parent, false)
    }

    override fun onError(error: String) {
        UiUtils.dismissProgressDialog()
        mainHandler!!.removeCallbacksAndMessages(null)

        mainHandler!!.post {
            UiUtils.showCustomToast(
                requireActivity(),
                error,
                UiUtils.getPaddingBottom(context),
                R.drawable.red_toast_backgoround
            )
        }
    }

    /**
     * Returning true consumes the back press; false lets the caller handle it, as it does before
     * the bindings exist or when no panel is visible.
     */
    override fun handleBackPressed(): Boolean {
        if (leftPanelBinding == null || rightPanelBinding == null || bottomPanelBinding == null || listBinding == null) {
            return false
        }
        // Only the first visible panel, checked in the order left, right, bottom, is passed to
        // postClearAnimation.
        if (leftPanelBinding!!.root.visibility == View.VISIBLE || rightPanelBinding!!.root!!.visibility == View.VISIBLE || bottomPanelBinding!!.root.visibility == View.VISIBLE) {
            if (leftPanelBinding!!.root.visibility == View.VISIBLE) {
                xyz.dortavo.utils.AppUtils.postClearAnimation(leftPanelBinding!!.root)
            } else if ((rightPanelBinding!!.root.visibility == View.VISIBLE)) {
                xyz.dortavo.utils.AppUtils.postClearAnimation(rightPanelBinding!!.root)
            } else if (bottomPanelBinding!!.root.visibility == View.VISIBLE) {
                xyz.dortavo.utils.AppUtils.postClearAnimation(bottomPanelBinding!!.root)
            }
            // Focus goes back to the list root after the panel has been handled.
            xyz.dortavo.utils.AppUtils.postRunnable(listBinding!!.root) {
                if (firstItemView!!.visibility == View.VISIBLE) {
                    firstItemView!!.requestFocus()
                }
            }
            return true
        }
        return false
    }

    override fun onProgress(progress: Int, message: String?) {
        val firstHandler = mainHandler

        // Progress 0 queues the list focus before the toast. Both go through mainHandler, so they
        // run in that order. For example, onProgress(0, msg) focuses the list and then shows the
        // toast, while onProgress(50, msg) only shows the toast.
        if (progress == START_INDEX){
            firstHandler!!.post(focusRunnable)
        }
        firstHandler!!.post {
            UiUtils.showCustomToast(
                requireActivity(),
                message,
                UiUtils.getPaddingBottom(requireContext()),
                R.drawable.green_toast_backgoround
            )
        }
    }


    override fun initData() {
        super.initData()
        xyz.dortavo.utils.AppUtils.postRunnable(listBinding!!.root, null)
        // Starting with every panel hidden makes handleBackPressed return false until one is
        // opened.
        leftPanelBinding!!.root.visibility = View.GONE
        rightPanelBinding!!.root.visibility = View.GONE
        bottomPanelBinding!!.root.visibility = View.GONE
        UiUtils.showProgressDialog(requireActivity())
        (viewModel as IptvViewModel?)!!.getIptvList(
            requireActivity()
        )
        (viewModel as IptvViewModel?)!!.liveIptvList
            .observe(
                viewLifecycleOwner,
                ChangeObserver(
                    this,
                    1
                )
            )
    }

    override fun initListener() {
        super.initListener()
        // headerBinding.root is the same view handed to ServerAdapter in initView, so these
        // listeners act on that list row.
        headerBinding!!.root.setOnClickListener(ButtonClickListener(this, 0))
        headerBinding!!.root.setOnKeyListener(LoginKeyListener(this, 1))
        adapter!!.onItemListener = AdapterItemListener(this, 1)
        leftPanelBinding!!.importLocalButton.setOnClickListener(ButtonClickListener(this, 1))
        leftPanelBinding!!.addButton.setOnClickListener(ButtonClickListener(this, 2))
        bottomPanelBinding!!.tvDone.setOnClickListener(ButtonClickListener(this, 3))
    }

    override fun initView() {
        headerBinding = FooterServerAddBinding.inflate(layoutInflater, null, false)

        val binding = this.binding as FragmentIptvBinding
        leftPanelBinding = binding.addIptv
        bottomPanelBinding = binding.iptvComplete
        listBinding = binding.iptvList
        rightPanelBinding = binding.iptvProgress
        firstItemView = listBinding!!.root
        // In the paused state the import button is shown, four controls are made unfocusable and
        // two of them get the shape_login_select background.
        if (AppState.getInstance().isPaused) {
            leftPanelBinding!!.importLocalButton.visibility = View.VISIBLE
            UiUtils.setUnFocusable(headerBinding!!.root)
            UiUtils.setUnFocusable(leftPanelBinding!!.importLocalButton)
            UiUtils.setUnFocusable(bottomPanelBinding!!.tvDone)
            UiUtils.setUnFocusable(leftPanelBinding!!.addButton)
            leftPanelBinding!!.addButton.setBackgroundResource(R.drawable.shape_login_select)
            bottomPanelBinding!!.tvDone.setBackgroundResource(R.drawable.shape_login_select)
        }
        listBinding!!.rvIptvList.addItemDecoration(SpacesItemHorDecoration(25, 0, 0))
        listBinding!!.rvIptvList.setSelectedItemAtCentered(true)
        // The adapter holds the items list itself and the header view inflated above.
        adapter = ServerAdapter(
            items,
            requireActivity(),
            headerBinding!!.root
        )
        listBinding!!.rvIptvList.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onInit() {
        super.onInit()
        // AndroidX throws if this is registered after the fragment has started. The callback
        // ignores the result and reloads the server list.
        resultLauncher = registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            (viewModel as IptvViewModel?)!!.getIptvList(requireActivity())
        }
    }

    override fun onChannelsLoaded(server: ServerEntity?, index: Int) {
        UiUtils.dismissProgressDialog()
        mainHandler!!.removeCallbacksAndMessages(null)
        // Posted after the queue is cleared, so this update is not cancelled along with the older
        // tasks.
        mainHandler!!.post {
            selectedIndex = index
        }
        // With a null server, only the dialog is dismissed and the index is recorded.
        if (server != null) {
            (viewModel as IptvViewModel?)!!
                .optionIptv(requireActivity(), server!!.serverName, server!!.rootPath,false)
        }
    }

    override fun onAuthRequired(
        serverName: String,
        statusCode: Int?,
        message: String
    ) {
        // Like onError, this drops any queued focus or toast so that only the auth message is
        // shown.
        UiUtils.dismissProgressDialog()
        mainHandler!!.removeCallbacksAndMessages(null)
        mainHandler!!.post {
            UiUtils.showCustomToast(
                requireActivity(),
                message,
                UiUtils.getPaddingBottom(requireContext()),
                R.drawable.red_toast_backgoround
            )
        }
    }


}
