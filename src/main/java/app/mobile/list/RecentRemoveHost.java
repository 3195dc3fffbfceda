/*
 * Binds the records of one home row holder to poster cards, reading them straight from that
 * holder's items rather than from a list of its own. PosterViewHolder.bind fills each card. The
 * click and long click listeners get this adapter and the record, so they can act on it.
 */
package app.mobile.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ItemLongClickListener;
import app.runnable.ClickHandler;
import app.ui.binding.ItemMobileRecentBinding;

import xyz.zenvevik.mobile.home.PosterViewHolder;
import xyz.zenvevik.mobile.home.RecommendRowAdapter;
import xyz.zenvevik.mobile.home.RecommendRowHolder;
import xyz.dortavo.api.database.entity.RecordEntity;

/**
 * Inner poster list of the home screen's recent row. A click opens the record, a long click asks
 * to remove it from the recent list.
 */
public final class RecentRemoveHost extends RecyclerView.Adapter {

	public final RecommendRowAdapter adapter;
	public final RecommendRowHolder section;

	public RecentRemoveHost(RecommendRowAdapter adapter, RecommendRowHolder section) {
		this.adapter = adapter;
		this.section = section;
	}

	@Override
	public final int getItemCount() {
		// The count tracks the holder's live list, so removing a record only shows once
		// RecyclerView is notified of the change.
		return section.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PosterViewHolder poster = (PosterViewHolder) holder;
		// Every element must be a RecordEntity; anything else fails the cast.
		RecordEntity record = (RecordEntity) section.items.get(position);
		poster.bind(record);
		// Both listeners are set again on each bind, so a recycled poster acts on its current
		// record.
		poster.itemView.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(22, this, record), 3));
		poster.itemView.setOnLongClickListener(new ItemLongClickListener(this, record, 3));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PosterViewHolder(ItemMobileRecentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}
}
