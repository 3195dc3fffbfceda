/*
 * Opens a watched record when its row is tapped, either as a single video or as the series it
 * belongs to, and passes along the last-played video id.
 */
package app.mobile.list;

import android.os.Bundle;
import android.view.View;

import xyz.dortavo.api.database.entity.RecordEntity;

import com.bumptech.glide.MobileNavHelpers;

public final class RecordClickListener implements View.OnClickListener {

	public final SavedRecentHost owner;
	public final RecordEntity record;
	public final boolean isSeries;

	public RecordClickListener(SavedRecentHost owner, RecordEntity record, boolean isSeries) {
		this.owner = owner;
		this.record = record;
		this.isSeries = isSeries;
	}

	@Override
	public final void onClick(View v) {
		SavedRecentHost owner = this.owner;
		owner.getClass(); // NPE check
		Bundle bundle = new Bundle();
		RecordEntity record = this.record;
		// lastPlayId is always the record's own video id, even when a series is opened, so the
		// player can resume that episode.
		bundle.putInt("lastPlayId", record.getVideoId());
		boolean isSeries = this.isSeries;
		// A series record opens its series id with type 3; otherwise the video id with type 2: a
		// record with series 40 and video 812 opens 40 as type 3 when isSeries is set.
		int id = isSeries ? record.getSeriesId() : record.getVideoId();
		int type = isSeries ? 3 : 2;
		MobileNavHelpers.openVideo(owner.activity, id, type, bundle);
	}
}
