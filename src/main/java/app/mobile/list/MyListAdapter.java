/*
 * Binds saved "my list" entries into the wide video card layout on the saved screen, one
 * MyListEntity per row. Each bind reads the activity's dirty flag to show or hide the delete
 * button and shift the content, so toggling edit mode takes a full rebind. Clicks are sent to
 * MyListItemClickListener, which either opens the video or asks the view model to remove the
 * entry.
 */
package app.mobile.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.user.MobileSavedActivity;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

import app.listeners.HapticClickListener;
import app.ui.binding.ItemMobileWideVideoBinding;


import androidx.core.content.res.ResourcesCompat;

public final class MyListAdapter extends RecyclerView.Adapter {

	public final MobileSavedActivity activity;
	/**
	 * The list reference is kept as given, so changes the caller makes to it show up once it
	 * notifies this adapter; every element must be a MyListEntity.
	 */
	public final ArrayList items;

	public MyListAdapter(MobileSavedActivity activity, ArrayList items) {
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
		// The cast holds because onCreateViewHolder only ever creates WideVideoViewHolder,
		// whatever the view type.
		MyListEntity entity = (MyListEntity) items.get(position);
		item.binding.title.setText(entity.getTitle());
		ItemMobileWideVideoBinding binding = item.binding;
		TextView title = binding.title;
		MobileSavedActivity activity = this.activity;
		// The font is looked up on every bind and applied with style 0, the normal weight.
		Typeface typeface = ResourcesCompat.getFont(activity, R.font.mobile_arial);
		int style = 0;
		title.setTypeface(typeface, style);
		// The wide card layout is reused here without subtitle or play button.
		binding.subtitle.setVisibility(View.GONE);
		binding.play.setVisibility(View.GONE);
		View status = binding.statusContainer;
		// Both width and height of the status container are set through the same params object,
		// making it a 44dp square that holds the forward arrow.
		ViewGroup.LayoutParams statusParams = status.getLayoutParams();
		statusParams.width = UiUtils.dp2px(44);
		ViewGroup.LayoutParams thirdParams = status.getLayoutParams();
		thirdParams.height = UiUtils.dp2px(44);
		binding.status.setImageResource(R.drawable.nf_icon_arrow_forward_ios);
		String backdrop = entity.getBackdropPath();
		String url = coil3.network.ViewHelpers.imageUrl(backdrop);
		// The backdrop path is turned into a full URL and loaded with 12dp corners at a 400x226 dp
		// target size.
		CustomImageView.Request imgReq = CustomImageView.Request.image(url).radius(UiUtils.dp2px(12)).size(UiUtils.dp2px(400), UiUtils.dp2px(226));
		binding.cover.load(imgReq);
		// In edit mode the delete button shows and the content slides 140dp left to
		// uncover it.
		int visibility = activity.dirty ? View.VISIBLE : View.GONE;
		View deleteButton = binding.btnDelete;
		deleteButton.setVisibility(visibility);
		float translationX = activity.dirty ? UiUtils.dp2px(-140) : 0.0f;
		binding.content.setTranslationX(translationX);
		View itemView = item.itemView;
		// Action 0 opens the video from a tap on the whole row; action 1, on the delete button,
		// removes the entry. The haptic wrapper codes 3 and 0 are passed on as they stand.
		MyListItemClickListener openListener = new MyListItemClickListener(this, entity, style);
		itemView.setOnClickListener(new app.listeners.HapticClickListener(openListener, 3));
		MyListItemClickListener deleteListener = new MyListItemClickListener(this, entity, 1);
		deleteButton.setOnClickListener(new HapticClickListener(deleteListener, style));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MobileSavedActivity activity = this.activity;
		LayoutInflater inflater = activity.getLayoutInflater();
		ItemMobileWideVideoBinding binding = ItemMobileWideVideoBinding.inflate(inflater, parent, false);
		return new WideVideoViewHolder(binding);
	}
}
