/*
 * Lists watch records on the saved screen's history page as wide rows. Each row shows the title,
 * the play time formatted by the activity, and a rounded cover image. A tap opens either the
 * series or the single video, and a long click offers removal. The constructor keeps the caller's
 * list itself, so changes made through the activity are the rows shown here.
 */
package app.mobile.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.channel.ItemLongClickListener;
import app.ui.binding.ItemMobileWideVideoBinding;

import xyz.zenvevik.mobile.user.MobileSavedActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

/**
 * Rows of the saved screen's history page. A click opens the record, a long click asks to remove
 * it from the recent list.
 */
public final class SavedRecentHost extends RecyclerView.Adapter {

	public final MobileSavedActivity activity;
	/**
	 * This is the same list object the activity passed in; it is not copied.
	 */
	public final ArrayList items;

	public SavedRecentHost(MobileSavedActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		WideVideoViewHolder item = (WideVideoViewHolder) holder;
		RecordEntity record = (RecordEntity) items.get(position);
		ItemMobileWideVideoBinding binding = item.binding;
		binding.title.setText(record.getTitle());
		binding.subtitle.setText(MobileSavedActivity.formatDuration(activity, record.getPlayTime()));
		// Rows on this page hide the delete button, so the only way to remove a row is the long
		// click.
		binding.btnDelete.setVisibility(View.GONE);
		binding.cover.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(record.getVideoPic()))
				.radius(UiUtils.dp2px(12)).size(UiUtils.dp2px(400), UiUtils.dp2px(226)));
		// Records with a series id open the series, the others the single video.
		boolean isSeries = record.getSeriesId() != null && record.getSeriesId().intValue() > 0;
		// For example, a series id of null or 0 gives false and opens the single video, while a
		// series id of 7 gives true and opens the series.
		item.itemView.setOnClickListener(new app.listeners.HapticClickListener(new RecordClickListener(this, record, isSeries), 3));
		// This row passes kind 2 to ItemLongClickListener, where the home screen's recent row
		// passes 3.
		item.itemView.setOnLongClickListener(new ItemLongClickListener(this, record, 2));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new WideVideoViewHolder(ItemMobileWideVideoBinding.inflate(activity.getLayoutInflater(), parent, false));
	}
}
