/*
 * Click handler for the IPTV screen, where the action code picks the behaviour. Action 0 steps
 * back through the screen's modes, 1 and 2 start adding a source, 3 opens a file picker, and 4
 * clears the form and shows mode 2. Action 5 submits the form, and any other code refreshes the
 * view model. All state is read from the activity's mode, binding and viewModel.
 */
package app.iptv;

import android.view.View;

import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;

import app.ui.binding.ActivityMobileIptvBinding;

public final class IptvClickListener implements View.OnClickListener {

    public final MobileIptvActivity activity;
    public final int action;

    public IptvClickListener(MobileIptvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobileIptvActivity activity = this.activity;

        switch (action) {
            case 0 -> {
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;
                int back = activity.mode;
                // Going back from mode 0 closes the activity. Mode 2 goes back to mode 1, and any
                // other mode goes to mode 0.
                if (back == 0) {
                    activity.finish();
                } else {
                    activity.showMode((back == 2) ? 1 : 0);
                }
            }
            case 1, 2 -> {
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;
                activity.checkPremiumThenAdd();
            }
            case 3 -> {
                // The picker accepts any MIME type.
                String[] mimeTypes = {"*/*"};
                activity.pickerLauncher.launch(mimeTypes, null);
            }
            case 4 -> {
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;
                ActivityMobileIptvBinding binding = (ActivityMobileIptvBinding) activity.binding;
                binding.name.setText("");
                ((ActivityMobileIptvBinding) activity.binding).url.setText("");
                // The fields are cleared before mode 2 is shown, so the form opens empty.
                activity.showMode(2);
            }
            case 5 -> {
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;
                // The submit button's enabled state gates the add. IptvStateObserver turns it off
                // while loading or while name or URL is empty, and then a click does nothing.
                if (((ActivityMobileIptvBinding) activity.binding).submit.isEnabled()) {
                    ((MobileIptvViewModel) activity.viewModel).add(((ActivityMobileIptvBinding) activity.binding).name.getText()
                            .toString(), ((ActivityMobileIptvBinding) activity.binding).url.getText().toString());
                }
            }
            default -> {
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;
                ((MobileIptvViewModel) activity.viewModel).refresh();
            }
        }
    }
}
