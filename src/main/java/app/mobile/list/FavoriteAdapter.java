/*
 * Shows each favorite as a preview card with its title and rounded backdrop image, and opens that
 * video's page when the card is tapped. The adapter reads only its own items list, which starts
 * empty, so it shows no cards until something fills it from outside. Holders are created from the
 * activity's inflater and get a fresh click listener on every bind.
 */
package app.mobile.list;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.binding.ItemMobileFavoritePreviewBinding;

import com.bumptech.glide.MobileNavHelpers;

import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

/**
 * The favorites preview row of the account page. ResultObserver kind 3 refills items; a card
 * opens its video like a row of the saved list does.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter {

	public final FragmentActivity activity;
	/**
	 * Each element must be a MyListEntity, because onBindViewHolder casts it; any other type fails
	 * with a ClassCastException on bind.
	 */
	public final ArrayList items = new ArrayList<>();

	public FavoriteAdapter(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemMobileFavoritePreviewBinding binding = ((PreviewHolder) holder).binding;
		MyListEntity entity = (MyListEntity) items.get(position);
		binding.title.setText(entity.getTitle());
		// The 12 dp corner radius and the 400 by 226 dp target size are turned into pixels through
		// UiUtils.dp2px before the request is built.
		binding.image.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(entity.getBackdropPath()))
				.radius(UiUtils.dp2px(12)).size(UiUtils.dp2px(400), UiUtils.dp2px(226)));
		// The listener is replaced on every bind, so a recycled holder opens the entity it now
		// shows; the last argument to openVideo is null here.
		holder.itemView.setOnClickListener(new app.listeners.HapticClickListener(
				v -> MobileNavHelpers.openVideo(activity, entity.getVideoId(), entity.getSourceType(), null), 3));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PreviewHolder(ItemMobileFavoritePreviewBinding.inflate(activity.getLayoutInflater(), parent, false));
	}

	public static final class PreviewHolder extends RecyclerView.ViewHolder {

		public final ItemMobileFavoritePreviewBinding binding;

		public PreviewHolder(ItemMobileFavoritePreviewBinding binding) {
			super(binding.rootView);
			this.binding = binding;
		}
	}
}
