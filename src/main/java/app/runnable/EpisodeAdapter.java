/*
 * Binds episode cards with a thumbnail, watch progress and a numbered title, and restyles a card
 * when focus moves. onBindData either draws a placeholder for a null item or fills the card and
 * attaches a FocusDispatcher. applyFocusState switches the play icon, frame background and title
 * styling between the focused and unfocused looks.
 */
package app.runnable;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.drive_hunter.R;

import app.dispatch.FocusDispatcher;
import app.player.PlayerUrlHelper;
import app.ui.binding.EpisodeInfoBinding;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class EpisodeAdapter extends SingleTypeAdapter {

    // Restyles an episode card when it gains or loses focus
    public static void applyFocusState(EpisodeAdapter adapter, int position, EpisodeInfoBinding binding, View view, boolean hasFocus) {
        // Focus is reported to the item listener first, with the card view and position, before
        // any style changes.
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }

            binding.ivPlay.setVisibility(View.VISIBLE);
            binding.flThumbnail.setBackgroundResource(R.drawable.shape_main_3);

            TextView title = binding.tvTitle;
            // The focused title is marked selected and switched to the main text color on the
            // bottom-shaped background.
            title.setSelected(true);
            title.setTextColor(adapter.context.getResources().getColor(R.color.main_text));
            title.setBackgroundResource(R.drawable.shape_main_bottom);

        } else {
            // Losing focus hides the play icon, clears the frame, and shows a white title on the
            // translucent black bottom shape.
            adapter.getClass();
            binding.ivPlay.setVisibility(View.GONE);
            binding.flThumbnail.setBackgroundResource(R.color.transparent);

            TextView title = binding.tvTitle;
            title.setSelected(false);
            title.setTextColor(adapter.context.getResources().getColor(R.color.white));
            title.setBackgroundResource(R.drawable.shape_black_99_bottom);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        // Inflates from the parent's context rather than from the adapter's activity.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return EpisodeInfoBinding.inflate(inflater, parent, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object obj, int position) {
        EpisodeInfoBinding stickyBinding = (EpisodeInfoBinding) viewBinding;
        SeriesEntity item = (SeriesEntity) obj;

        int itemPosition = position;

        // A null item is a loading slot: shimmer thumbnail, empty progress and title, and no play
        // icon. It returns before any focus listener or image request is set.
        if (item == null) {
            stickyBinding.ivThumbnail.setShimmerImage();
            stickyBinding.pbProgress.setProgress(0);
            TextView tvTitle = stickyBinding.tvTitle;
            tvTitle.setText("");
            tvTitle.setBackgroundResource(R.color.transparent);
            stickyBinding.ivPlay.setVisibility(View.GONE);
            stickyBinding.flThumbnail.setBackgroundResource(R.color.transparent);
            return;
        }

        stickyBinding.tvTitle.setBackgroundResource(R.color.black_99);

        int currentDuration = item.getCurrentDuration();
        // Progress is written only for an episode that has been started. For example, runtime 2400
        // and current 600 fill a quarter of the bar.
        if (currentDuration > 0) {
            int progressMax = item.getRuntime();
            stickyBinding.pbProgress.setMax(progressMax);
            stickyBinding.pbProgress.setProgress(currentDuration);
        }

        stickyBinding.ivPlay.setBackgroundResource(R.mipmap.play_icon);

        // Restyle the card whenever its focus changes
        FocusDispatcher focusCallback = new FocusDispatcher(this, itemPosition, stickyBinding, 10);
        stickyBinding.root.setOnFocusChangeListener(focusCallback);

        // The title is E plus the episode number, a colon and the name, for example E3: Pilot.
        String episodeTitle = "E" + item.getEpisodeNumber() + ": " + item.getName();
        stickyBinding.tvTitle.setText(episodeTitle);

        String imageUrl = PlayerUrlHelper.resolveUrl(item.getCover());

        // The thumbnail is requested at 400 by 225 dp (16:9) with 10 dp corners, each value
        // converted to pixels.
        CustomImageView.Request imgRequest = CustomImageView.Request.image(imageUrl)
                .radius(UiUtils.dp2px(10.0F))
                .size(UiUtils.dp2px(400.0F), UiUtils.dp2px(225.0F));

        stickyBinding.ivThumbnail.load(imgRequest);
    }

    public EpisodeAdapter(List<?> arrayList, Activity activity) {
        super(arrayList, activity);
    }
}
