/*
 * Handles the saved screen's buttons by action code: back, edit toggle, clear-all with
 * confirmation, and switching between its two pages.
 */
package app.mobile.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.user.MobileSavedActivity;


import com.bumptech.glide.MiscHelpers;

public final class SavedActivityClickListener implements View.OnClickListener {

	public final int action;
	public final MobileSavedActivity activity;

	public SavedActivityClickListener(MobileSavedActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobileSavedActivity activity = this.activity;
		switch (action) {
			case 0 -> {
				activity.finish();
			}
			case 1 -> {
				// Flipping dirty changes the button label, and every cached adapter is fully
				// rebound so each row reads the new edit state.
				activity.dirty = !activity.dirty;
				activity.binding.edit.setText(activity.dirty ? R.string.nf_done : R.string.nf_edit);
				Iterator<RecyclerView.Adapter> adapters = activity.cachedFragments.iterator();
				while (adapters.hasNext()) {
					RecyclerView.Adapter adapter = adapters.next();
					adapter.notifyDataSetChanged();
				}
			}
			case 2 -> {
				String prompt = activity.getString(R.string.nf_clear_all);
				// Clearing only starts after the user confirms; the dialog then runs
				// ActionRunnable code 0, which clears the saved records and empties the recent
				// list.
				MiscHelpers.showConfirmDialog(activity, prompt, new ActionRunnable(activity, 0));
			}
			case 3 -> {
				// Codes 3 and default pick page 0 or 1 with a smooth scroll; every other code, not
				// only 4, goes to page 1.
				activity.binding.pages.setCurrentItem(0, true);
			}
			default -> {
				activity.binding.pages.setCurrentItem(1, true);
			}
		}
	}
}
