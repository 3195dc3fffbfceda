/*
 * Binds live TV channels into focusable rows with a zero-padded number, a name, extra text, a
 * premium badge and a logo. The logo loads asynchronously: the row shows a loading view until the
 * ChannelLogoListener callback either hides it or falls back to showInitialLetter.
 * showInitialLetter is also called directly when a channel has no logo. Selection lives in
 * selectedPosition and is changed through setSelectedPosition, which rebinds the old and new rows.
 * A bind with non-empty payloads refreshes only the extra text.
 */
package app.live;

import client.ApiClient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ChannelBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.SingleTypeAdapter;

import androidx.viewbinding.ViewBinding;

import category.CategoryManager;

/**
 * Adapter for displaying live TV channels
 */
public final class LiveChannelAdapter extends SingleTypeAdapter
{

	public int selectedPosition = RecyclerView.NO_POSITION;

	public LiveChannelAdapter(final ArrayList<LiveChannelEntity> channels, final AppCompatActivity presenter)
	{
		super(channels, presenter);
	}

	@Override
	public final ViewBinding createBinding(ViewGroup parent)
	{
		return ChannelBinding.inflate(LayoutInflater.from(context), parent, false);
	}

	@Override public final void onBindData(ViewBinding binding, Object data, final int position)
	{
		ChannelBinding itemBinding = (ChannelBinding) binding;
		LiveChannelEntity channel = (LiveChannelEntity) data;

		// Ids are padded to five digits, so id 42 shows as 00042, and longer ids print all their
		// digits. An id of zero or less shows nothing.
		itemBinding.numberText.setText(channel.getId() > 0 ? String.format(Locale.getDefault(), "%05d", channel.getId()) : "");

		if(position == selectedPosition)
		{
			itemBinding.selectedMark.setVisibility(View.VISIBLE);
			// The selected row's background depends on focus at bind time, so a rebind while the
			// row is focused keeps the focus background.
			itemBinding.root.setBackgroundResource(itemBinding.root.isFocused() ? R.drawable.shape_group_new_focus : R.drawable.shape_group_new);
		}
		else
		{
			itemBinding.selectedMark.setVisibility(View.GONE);
			itemBinding.root.setBackgroundResource(R.color.transparent);
		}


		// Levels 1 and 2 each get their own badge. Any other value hides the badge, so a recycled
		// row never keeps an old one.
		int premiumLevel = ApiClient.getPremiumLevel(channel);
		if(premiumLevel == 1)
		{
			itemBinding.premiumIcon.setVisibility(View.VISIBLE);
			itemBinding.premiumIcon.setImageResource(R.drawable.icon_premium);
		}
		else if(premiumLevel == 2)
		{
			itemBinding.premiumIcon.setVisibility(View.VISIBLE);
			itemBinding.premiumIcon.setImageResource(R.drawable.icon_premium_2);
		}
		else
		{
			itemBinding.premiumIcon.setVisibility(View.GONE);
		}


		// A new listener is built per bind, so the recycled view reports its current position to
		// onItemFocusChange.
		itemBinding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, itemBinding, 7));


		String extra = channel.getExtra();
		// A null or empty extra clears the text, so a recycled row never shows another channel's
		// value.
		itemBinding.extraText.setText((extra != null && !channel.getExtra().isEmpty()) ? channel.getExtra() : "");


		itemBinding.nameText.setText(channel.getName());

		if(channel.getLogo() != null && !channel.getLogo().isEmpty())
		{
			itemBinding.logoImage.setVisibility(View.VISIBLE);
			itemBinding.initialText.setVisibility(View.GONE);
			// The loading view stays visible until the logo listener reports ready or failed; on
			// failure the initial letter replaces the logo.
			itemBinding.loadingView.setVisibility(View.VISIBLE);

			// The logo is requested at 68 by 68 dp with 12 dp corner radius and is fitted inside
			// those bounds.
			itemBinding.logoImage.load(CustomImageView.Request.raw(channel.getLogo()).radius(UiUtils.dp2px(12.0F))
					.size(UiUtils.dp2px(68.0F), UiUtils.dp2px(68.0F))
					.scaleType(ImageView.ScaleType.FIT_CENTER)
					.listener(new ChannelLogoListener(this, itemBinding, channel)));
		}
		else
		{
			showInitialLetter(itemBinding, channel.getName());
		}
	}

	@Override
	public final void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final int position, final List payloads)
	{
		final BaseRecycleViewAdapter.BaseViewHolder holder = (BaseRecycleViewAdapter.BaseViewHolder) viewHolder;
		// An empty payload list means a full rebind. Any payload, whatever it holds, refreshes
		// only the extra text and leaves the number, selection, badge and logo as they were.
		if(payloads.isEmpty())
		{
			super.onBindViewHolder(holder, position, payloads);
		}
		else
		{
			// Partial update: only the extra text changes
			LiveChannelEntity channel = (LiveChannelEntity) getItem(position);
			ChannelBinding itemBinding = (ChannelBinding) holder.binding;
			// If the holder has no binding, the partial update is skipped.
			if(itemBinding != null) itemBinding.extraText.setText(channel.getExtra());
		}
	}

	/**
	 * Stores the new index before notifying, so the rebinds see it. The previous row is notified
	 * only when it was a real position (above -1). For example, selecting 3 after 5 rebinds rows 5
	 * and 3, while selecting from NO_POSITION rebinds row 3 only.
	 */
	public final void setSelectedPosition(int position)
	{
		int lastSelectedPosition = selectedPosition;
		selectedPosition = position;
		if(lastSelectedPosition > -1)
		{
			notifyItemChanged(lastSelectedPosition);
		}
		notifyItemChanged(position);
	}


	public static void onItemFocusChange(LiveChannelAdapter adapter, int position, ChannelBinding binding, View view, boolean hasFocus) {
		if (hasFocus) {
			if (adapter.onItemListener != null) {
				adapter.onItemListener.onItemFocus(view, position);
			}
			binding.root.setBackgroundResource(R.drawable.shape_group_new_focus);
		} else {
			// Losing focus restores the unfocused selection background on the selected row and
			// transparency on all others, the same states onBindData sets.
			binding.root.setBackgroundResource(adapter.selectedPosition == position ? R.drawable.shape_group_new : R.color.transparent);
		}
	}
	/**
	 * Stops the loading view, hides the logo and shows the first ASCII letter or digit of the
	 * name. For example, "Sky One" strips to "SkyOne" and shows "S". A null or empty name, or one
	 * with no such characters, shows nothing.
	 */
	public static void showInitialLetter(ChannelBinding binding, String name) {
		binding.loadingView.stop();
		binding.logoImage.setVisibility(View.GONE);
		binding.initialText.setVisibility(View.VISIBLE);
		if (name != null && !name.isEmpty()) {
			String letters = name.replaceAll("[^a-zA-Z0-9]", "");
			binding.initialText.setText(letters.isEmpty() ? "" : letters.substring(0, 1));
		} else {
			binding.initialText.setText("");
		}
	}
}
