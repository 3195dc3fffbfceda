/*
 * Shows the help screen and keeps the remaining-time label in its title bar current. On start it
 * registers with EventBus and asks RemainingDayManager to refresh; the resulting RemainingDayEvent
 * is bound into the title bar on the main thread. It unregisters on stop, so events are received
 * only while the fragment is started.
 */
package help;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.RemainingDayManager;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.view.base.BaseFragment;

import app.ui.binding.FragmentHelpBinding;
import app.ui.binding.LayoutTitleBinding;

public class HelpFragment extends BaseFragment {

    @Override
    public ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHelpBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Logs the screen view, then sets the page title from the help string.
        AppUtils.logScreenView("HelpPage");
        ((FragmentHelpBinding) binding).titleBar.tvPageTitle.setText(getString(org.drive_hunter.R.string.help));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RemainingDayEvent event) {
        // The sticky event is removed so it is not delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(event);

        LayoutTitleBinding titleBinding = ((FragmentHelpBinding) binding).titleBar;
        RemainingDayManager.bindText(titleBinding.llRemainTime, titleBinding.tvRemainTime, titleBinding.tvTriangle, event.remainingText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes before the refresh so the event it posts finds this subscriber;
        // because the subscription is sticky, an event posted earlier is also delivered on
        // registering.
        EventBus.getDefault().register(this);
        RemainingDayManager.getInstance().refresh(requireActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
