/*
 * Handles taps on a saved-list row: code 0 opens the entry's video, and every other code removes
 * the entry through the saved-screen view model.
 */
package app.mobile.list;

import android.view.View;

import com.bumptech.glide.MobileNavHelpers;

import xyz.zenvevik.mobile.user.MobileSavedViewModel;
import xyz.dortavo.api.database.entity.MyListEntity;

public final class MyListItemClickListener implements View.OnClickListener {

	public final int action;
	public final MyListAdapter adapter;
	public final MyListEntity entity;

	public MyListItemClickListener(MyListAdapter adapter, MyListEntity entity, int action) {
		this.action = action;
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public final void onClick(View v) {
		// Only 0 opens; any other code, not just 1, falls through to removal.
		switch (action) {
			case 0 -> {
				MyListAdapter adapter = this.adapter;
				adapter.getClass();
				MyListEntity entity = this.entity;
				int id = entity.getVideoId();
				int type = entity.getSourceType();
				// Opens by the entry's video id and source type with no extra arguments.
				MobileNavHelpers.openVideo(adapter.activity, id, type, null);
			}
			default -> {
				MyListAdapter adapter = this.adapter;
				MobileSavedViewModel viewModel = adapter.activity.viewModel;
				viewModel.remove(this.entity);
			}
		}
	}
}
