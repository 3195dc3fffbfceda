/*
 * Binds SeriesEntity episodes into thumbnail cards that show watch progress, a title and a play
 * icon. onBindData fills each card and attaches a FocusDispatcher for its position.
 * updateFocusState applies the focused or unfocused look to one card. A null item is drawn as a
 * shimmer placeholder and gets no focus listener.
 */
package app.vod;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.ItemEpisodeInfoBinding;
import app.list.FocusDispatcher;
import app.player.PlayerUrlHelper;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class EpisodeCardAdapter extends SingleTypeAdapter<SeriesEntity, ViewBinding> {
    public EpisodeCardAdapter(List<SeriesEntity> list, Activity context) {
        super(list, context);
    }

    /**
     * Only gaining focus notifies the listener; losing focus just restores the unfocused look,
     * hiding the play icon and clearing the frame.
     */
    public static void updateFocusState(EpisodeCardAdapter adapter, int index, ItemEpisodeInfoBinding b, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, index);
            }

            b.ivPlay.setVisibility(View.VISIBLE);
            b.flThumbnail.setBackgroundResource(R.drawable.shape_main_3);

            b.tvTitle.setSelected(true);
            b.tvTitle.setTextColor(adapter.context.getResources().getColor(R.color.main_text));
            b.tvTitle.setBackgroundResource(R.drawable.shape_main_bottom);
        } else {
            b.ivPlay.setVisibility(View.GONE);
            b.flThumbnail.setBackgroundResource(R.color.transparent);

            b.tvTitle.setSelected(false);
            b.tvTitle.setTextColor(adapter.context.getResources().getColor(R.color.white));
            b.tvTitle.setBackgroundResource(R.drawable.shape_black_99_bottom);
        }
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return ItemEpisodeInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, SeriesEntity item, int position) {
        ItemEpisodeInfoBinding binding = (ItemEpisodeInfoBinding) viewBinding;

        // Null items act as placeholders; each shown view is reset because a recycled binding may
        // still hold an earlier episode's state.
        if (item == null) {
            binding.ivThumbnail.setShimmerImage();
            binding.pbProgress.setProgress(0);

            binding.tvTitle.setText("");
            binding.tvTitle.setBackgroundResource(R.color.transparent);
            binding.ivPlay.setVisibility(View.GONE);

            binding.flThumbnail.setBackgroundResource(R.color.transparent);
        } else {
            binding.tvTitle.setBackgroundResource(R.color.black_99);
            // Progress is set only when some playback exists, with runtime as the maximum; for
            // example, runtime 3600 and current 900 fill a quarter of the bar.
            if (item.getCurrentDuration() > 0) {
                var max = item.getRuntime();
                binding.pbProgress.setMax(max);
                binding.pbProgress.setProgress(item.getCurrentDuration());
            }

            binding.ivPlay.setBackgroundResource(R.mipmap.play_icon);

            // The listener captures this position, so focus callbacks report the index the card
            // was bound at.
            var focusChangeListener = new FocusDispatcher(this, position, binding, 14);

            binding.rootView.setOnFocusChangeListener(focusChangeListener);

            // Example: episode 3 named Pilot gives "E3: Pilot".
            var name = "E" + item.getEpisodeNumber() + ": " + item.getName();
            binding.tvTitle.setText(name);

            // The cover URL passes through PlayerUrlHelper.resolveUrl. The request asks for a 400
            // by 225 dp image, a 16:9 box, with 10 dp rounded corners.
            var request = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(item.getCover()))
                    .radius(UiUtils.dp2px(10f))
                    .size(UiUtils.dp2px(400f), UiUtils.dp2px(225f));
            binding.ivThumbnail.load(request);
        }
    }
}
