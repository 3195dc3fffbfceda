/*
 * Shows the help page, logs a screen view and keeps the title bar's remaining-time indicator
 * current through EventBus. onStart registers the fragment and asks RemainingDayHelper for an
 * update, a sticky RemainingDayEvent then fills the title bar views on the main thread, and onStop
 * unregisters again.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentHelpBinding
import org.greenrobot.eventbus.EventBus
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.dortavo.utils.RemainingDayHelper
import xyz.dortavo.utils.event.RemainingDayEvent
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.base.BaseViewModel

class HelpFragment : BaseFragment<BaseViewModel, ViewBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentHelpBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("HelpPage")
        val binding = this.binding as FragmentHelpBinding
        binding.titleBar.tvPageTitle.setText(getString(R.string.help))
    }


    /**
     * Being sticky, an event posted before register() in onStart is still delivered as soon as the
     * fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: RemainingDayEvent) {
        val bus = EventBus.getDefault()
        // Removing the sticky event stops the same text from being delivered again on the next
        // registration.
        bus.removeStickyEvent(event)
        val binding = this.binding as FragmentHelpBinding
        val titleBinding = binding.titleBar
        RemainingDayHelper.showRemainingText(
            titleBinding.llRemainTime,
            titleBinding.tvRemainTime,
            titleBinding.tvTriangle, event.remainingText
        )
    }

    override fun onStart() {
        super.onStart()
        val bus = EventBus.getDefault()
        // Registering first means a RemainingDayEvent produced by the update below reaches this
        // fragment, whether it arrives during the call or later.
        bus.register(this)
        RemainingDayHelper.getInstance().updateRemainingDays(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        val bus = EventBus.getDefault()
        // Unregistering here pairs with register() in onStart; EventBus throws if an already
        // registered subscriber registers again.
        bus.unregister(this)
    }
}
