package app.mobile.list;

import android.view.View;

import xyz.zenvevik.mobile.user.MobileTvGuideActivity;

/**
 * Header of the TV guide screen: action 0 is the title, action 1 the back button. Both close the
 * screen, which has nothing else to go back to.
 */
public final class GuideClickListener implements View.OnClickListener {

	public final int action;
	public final MobileTvGuideActivity activity;

	public GuideClickListener(MobileTvGuideActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0 -> activity.finish();
			default -> activity.finish();
		}
	}
}
