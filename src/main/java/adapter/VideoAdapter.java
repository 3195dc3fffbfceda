/*
 * Binds a list of VideoEntity cards into a RecyclerView, with an optional loading footer as the
 * last row. Card width comes from the caller and height from a fixed ratio. The tablet constructor
 * gives wide cards and an endless looping list, and the other gives tall cards and a finite list.
 * Each bind sizes the card, fills in the rating, highlighted title, thumbnail and new-episode
 * badge, then attaches key, focus and click handlers that receive the item's wrapped index.
 * ItemKeyListener reads itemListener and loop back from this adapter when a key arrives.
 */
package adapter;

import app.dispatch.FocusDispatcher;

import app.sports.ItemClickDispatcher;

import app.player.PlayerUrlHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SearchHighlight;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

import app.ui.binding.LayoutFootLoadingHorBinding;
import app.ui.binding.ItemVideoBinding;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final boolean tablet;
    public boolean loading = false;
    public final Activity activity;
    /**
     * Raw list whose entries are cast to VideoEntity when bound; a null entry shows a shimmer
     * placeholder.
     */
    public final List items;

    /**
     * Search text highlighted in each title; empty by default.
     */
    public String keyword;
    public boolean showFooter = false;
    public final int cardWidth;
    public OnItemListener itemListener;

    /**
     * When true the adapter reports Integer.MAX_VALUE items and wraps positions modulo the list
     * size.
     */
    public final boolean loop;

    public VideoAdapter(int cardWidth, Activity activity, List items) {
        this.tablet = false;
        this.loop = false;
        this.keyword = "";
        this.cardWidth = cardWidth;
        this.activity = activity;
        this.items = items;
    }

    public VideoAdapter(FragmentActivity activity, ArrayList blockVideos, int cardWidth) {
        this.tablet = true;
        this.loop = true;
        this.keyword = "";
        this.cardWidth = cardWidth;
        this.activity = activity;
        this.items = blockVideos;
    }

    public void setFooterVisible(boolean visible) {
        // The footer's index is taken before showFooter changes, because getItemCount shifts with
        // it: with 10 items and the footer shown this is 10; with no footer it is -1.
        int pos = !showFooter ? -1 : getItemCount() - 1;
        if (visible) {
            showFooter = true;
            // showFooter is set first, so getItemCount already counts the footer here.
            notifyItemInserted(getItemCount());
        } else {
            notifyItemRemoved(pos);
            showFooter = false;
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        int result = showFooter ? count + 1 : count;
        // In loop mode the count is Integer.MAX_VALUE whether or not the footer is shown, so the
        // list scrolls without end.
        return loop ? Integer.MAX_VALUE : result;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer (type 2); in loop mode that position is
        // Integer.MAX_VALUE - 1.
        if (showFooter && position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleTypeAdapter.FooterViewHolder) {
            return;
        }
        if (position < 0) return;

        List items = this.items;
        // An empty list is skipped, which also keeps the modulo below from dividing by zero.
        if (items.isEmpty()) return;
        int width = this.cardWidth;
        // Height follows width: for a width of 200, a tablet card is 112 (200 × 0.5647, truncated)
        // and a phone card is 300.
        int height = (int) (width * (this.tablet ? 0.5647058823529412D : 1.5D));
        // Wraps the endless position onto the list: position 12 with 5 items binds item 2, and
        // this wrapped index is what the listeners receive.
        if (this.loop) position %= items.size();

        final VideoEntity video = (VideoEntity) items.get(position);
        ItemVideoBinding binding = ((VideoViewHolder) holder).binding;

        // While the app state is paused, the card root is made unfocusable.
        if (AppState.getInstance().paused)
            UiUtils.setUnFocusable(binding.root);

        ViewGroup.LayoutParams imgParams = binding.thumbnail.getLayoutParams();
        // Layout params are reassigned only when the size differs, which avoids a layout pass on
        // every rebind.
        if (imgParams.width != width || imgParams.height != height) {
            imgParams.width = width;
            imgParams.height = height;
            binding.thumbnail.setLayoutParams(imgParams);
        }

        // A null entry gets a shimmer placeholder and returns before any listener is attached.
        if (video == null) {
            binding.thumbnail.setShimmerImage();
            return;
        }

        View itemView = holder.itemView;
        // The key listener is attached only when an item listener exists, since ItemKeyListener
        // calls it.
        if (this.itemListener != null) {
            itemView.setOnKeyListener(new ItemKeyListener(this, position, holder));
        }


        ViewGroup.LayoutParams params = binding.title.getLayoutParams();
        params.width = width;
        binding.title.setLayoutParams(params);
        // Without a picture URL, the root is sized explicitly to the card height plus 40dp.
        if (video.getVideoPic() == null || video.getVideoPic().isEmpty()) {
            RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) binding.root.getLayoutParams();
            layout.width = width;
            layout.height = height + UiUtils.dp2px(40.0F);
            binding.root.setLayoutParams(layout);
        }
        // For the Arabic language tag, the rating and badge use right-rounded backgrounds.
        boolean arabic = "ar".equals(AppState.getInstance().getLanguageTag());
        if (arabic) {
            binding.ratingLayout.setBackgroundResource(R.drawable.shape_radius_rating_right);
            binding.newEpisode.setBackgroundResource(R.drawable.shape_radius_rating_right);
        }
        if (video.getVoteAverage() != null && !video.getVoteAverage().isEmpty()) {
            try {
                // A parsable rating such as "7.46" shows as "7.5" in the default locale; on a
                // parse error the message is logged and the rating row keeps its current
                // visibility.
                double vote = Double.parseDouble(video.getVoteAverage());
                binding.ratingLayout.setVisibility(View.VISIBLE);
                binding.rating.setText(String.format(Locale.getDefault(), "%.1f", vote));
            } catch (NumberFormatException e) {
                AppUtils.logMessage(e.getMessage());
            }
        } else {
            binding.ratingLayout.setVisibility(View.GONE);
        }

        binding.title.setText(SearchHighlight.text(video.getTitle(), keyword));

        binding.thumbnail.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(video.getVideoPic()))
                .radius(UiUtils.dp2px(12.0F)).size(width, height));

        // For source type 3 the new-episode badge shows when updatedAt, in seconds, is less than
        // two days (172,800,000 ms) old; 1000L makes the multiplication long, so the int seconds
        // do not overflow.
        if (video.getSourceType() == 3) {
            int updateTime = video.getUpdatedAt();
            long timeDiff = System.currentTimeMillis() - 1000L * updateTime;
            binding.newEpisode.setVisibility(timeDiff < 2 * 24 * 60 * 60 * 1000L ? View.VISIBLE : View.GONE);
        } else {
            binding.newEpisode.setVisibility(View.GONE);
        }

        binding.root.setOnFocusChangeListener(new FocusDispatcher(this, binding, position, 7));

        binding.root.setOnClickListener(new ItemClickDispatcher(this, position, video, 2));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Density is adapted for the activity before every inflation.
        UiUtils.adaptActivityDensity(this.activity);
        // Type 2 from getItemViewType is the loading footer; every other type inflates a video
        // card.
        if (viewType == 2) {
            LayoutFootLoadingHorBinding footerBinding = LayoutFootLoadingHorBinding.inflate(
                    this.activity.getLayoutInflater(), parent, false);
            return new SingleTypeAdapter.FooterViewHolder(footerBinding.root);
        }

        ItemVideoBinding video = ItemVideoBinding.inflate(
                LayoutInflater.from(this.activity), parent, false);
        VideoViewHolder holder = new VideoViewHolder(video.root);
        // The binding is stored on the holder because onBindViewHolder reads it from there.
        holder.binding = video;
        return holder;
    }


}
