package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.HelpFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.dortavo.utils.RemainingDayHelper
import xyz.dortavo.utils.event.RemainingDayEvent
import xyz.dortavo.view.base.BaseFragment

class HelpFragment : BaseFragment() {
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return HelpFragmentBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("HelpPage")
        val binding = this.binding as HelpFragmentBinding
        binding.title.pageTitle.setText(getString(R.string.help))
    }


    /**
     * Sticky means the latest RemainingDayEvent is also delivered when the subscriber is
     * registered. MAIN delivery is required because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: RemainingDayEvent) {
        val bus = EventBus.getDefault()
        bus.k(event)
        val binding = this.binding as HelpFragmentBinding
        val titleBinding = binding.title
        RemainingDayHelper.showRemainingText(
            titleBinding.remainTimeLayout,
            titleBinding.remainTimeText,
            titleBinding.triangle, event.remainingText
        )
    }

    override fun onStart() {
        super.onStart()
        val bus = EventBus.getDefault()
        bus.j(this)
        RemainingDayHelper.getInstance().updateRemainingDays(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        val bus = EventBus.getDefault()
        bus.m(this)
    }
}
