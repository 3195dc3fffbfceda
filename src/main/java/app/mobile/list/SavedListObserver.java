/*
 * Watches the saved screen's two lists and refreshes its adapter only when the changed list is the
 * one now shown.
 */
package app.mobile.list;

import androidx.lifecycle.Observer;

import java.util.List;

import xyz.zenvevik.mobile.user.MobileSavedActivity;

public final class SavedListObserver implements Observer {

	public final int action;
	public final MobileSavedActivity activity;

	public SavedListObserver(MobileSavedActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object raw) {
		int action = this.action;
		List value = (List) raw;
		switch (action) {
			// Code 0 acts only while history is shown, any other code only while it is not; null
			// values are ignored in both.
			case 0 -> {
				MobileSavedActivity activity = this.activity;
				if (activity.showHistory && value != null) {
					activity.refreshAdapter();
				}
			}
			default -> {
				MobileSavedActivity activity = this.activity;
				if (!activity.showHistory && value != null) {
					activity.refreshAdapter();
				}
			}
		}
	}
}
