/*
 * Binds network entries into focusable filter rows. Position 0 shows an all-networks text label,
 * and every other row shows the network's SVG logo. Each row gets a ClickListener and a
 * FocusChangeHandler built with this adapter and its entity. The static openNetwork starts the VOD
 * library screen for a network id, and onItemFocusChange forwards focus gains to the item listener
 * and recolours the label and logo.
 */
package app.vod2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.binding.FilterItemBinding;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.ClickListener;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

import app.player.PlayerUrlHelper;

import app.live.adapter.FocusChangeHandler;

import androidx.viewbinding.ViewBinding;

/**
 * Adapter for displaying network categories
 */
public final class NetworkAdapter extends SingleTypeAdapter
{

	public NetworkAdapter(final List<VideoCategoryEntity.NetworkEntity> networks, final Activity presenter)
	{
		super(networks, presenter);
	}

	@Override
	public final ViewBinding createBinding(ViewGroup parent)
	{
		return FilterItemBinding.inflate(LayoutInflater.from(context), parent, false);
	}

	@Override public final void onBindData(ViewBinding binding, Object data, final int position)
	{
		FilterItemBinding itemBinding = (FilterItemBinding) binding;
		VideoCategoryEntity.NetworkEntity network = (VideoCategoryEntity.NetworkEntity) data;

		itemBinding.root.setBackgroundResource(R.drawable.selector_network);

		// Position 0 is treated as the all entry whatever data it holds, and its logo view is
		// hidden.
		if(position == 0)
		{
			itemBinding.logoImage.setVisibility(View.GONE);
			itemBinding.titleText.setVisibility(View.VISIBLE);
            itemBinding.titleText.setText(context.getString(R.string.All_Network));
		}
		else
		{
			itemBinding.logoImage.setVisibility(View.VISIBLE);
			itemBinding.titleText.setVisibility(View.GONE);
			// The logo URL is resolved through PlayerUrlHelper and drawn untinted (null) in the
			// unfocused state.
			UiUtils.setSvgPicture(itemBinding.logoImage, PlayerUrlHelper.resolveUrl(network.getLogo()), null);
		}

		itemBinding.root.setOnClickListener(new ClickListener(this, network, 9));
		itemBinding.root.setOnFocusChangeListener(new FocusChangeHandler(this, position, itemBinding, network, 5));
	}

	public static void openNetwork(NetworkAdapter adapter, VideoCategoryEntity.NetworkEntity network) {
		// Passes 3, then -1 in the slot where TagAdapter.onTagClick passes a tag id, then the
		// network id.
		VodLibraryActivity.startActivity(adapter.context, 3, -1, network.getId());
	}

	public static void onItemFocusChange(NetworkAdapter adapter, int position, FilterItemBinding binding, VideoCategoryEntity.NetworkEntity network, View view, boolean hasFocus) {
		if (hasFocus) {
			if (adapter.onItemListener != null) {
				adapter.onItemListener.onItemFocus(view, position);
			}
			// Focus switches the text and the logo tint to main_text; losing focus restores white
			// text and an untinted logo. Both branches reload the SVG.
			binding.titleText.setTextColor(adapter.context.getColor(R.color.main_text));
			UiUtils.setSvgPicture(binding.logoImage, PlayerUrlHelper.resolveUrl(network.getLogo()), R.color.main_text);
		} else {
			binding.titleText.setTextColor(adapter.context.getColor(R.color.white));
			UiUtils.setSvgPicture(binding.logoImage, PlayerUrlHelper.resolveUrl(network.getLogo()), null);
		}
	}
}
