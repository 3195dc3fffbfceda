/*
 * RecyclerView adapter for video posters, with two modes chosen by constructor. One is a finite
 * portrait list with an optional loading footer. The other is a compact carousel that reports
 * Integer.MAX_VALUE items and wraps positions onto the list. onCreateViewHolder builds a footer or
 * item holder by view type. onBindViewHolder sizes the poster, fills the title, rating and badge,
 * and attaches the click, key, long-click and focus listeners. Those listeners read the public
 * itemListener and loading fields.
 */
package app.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.FootLoadingHorBinding;
import app.binding.VideoItemBinding;
import app.list.FocusDispatcher;
import app.player.PlayerUrlHelper;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public final boolean compact;
    public final Activity activity;
    public boolean loading;
    public boolean showFooter;
    public final List items;
    /**
     * When true, positions wrap modulo the list size and the footer is ignored by getItemCount.
     */
    public final boolean infinite;
    public OnItemListener itemListener;
    public final int itemWidth;

    /**
     * Finite, non-compact mode; the list is used directly rather than copied, in both
     * constructors.
     */
    public VideoListAdapter(int itemWidth, Activity activity, List videos) {
        this.loading = false;
        this.showFooter = false;
        this.infinite = false;
        this.compact = false;
        this.itemWidth = itemWidth;
        this.activity = activity;
        this.items = videos;
    }

    public VideoListAdapter(FragmentActivity activity, ArrayList videos, int itemWidth) {
        this.loading = false;
        this.showFooter = false;
        this.itemWidth = itemWidth;
        this.activity = activity;
        this.items = videos;
        this.infinite = true;
        this.compact = true;
    }

    public final void setLoadingFooter(boolean show) {
        // The footer position is taken before showFooter is cleared, because getItemCount drops by
        // one afterwards; e.g. 10 items with the footer shown give position 10.
        int loadingFooterPos = !this.showFooter ? -1 : getItemCount() - 1;
        if (show) {
            this.showFooter = true;
            notifyItemInserted(getItemCount());
        } else {
            this.notifyItemRemoved(loadingFooterPos);
            this.showFooter = false;
        }
    }

    @Override
    public final int getItemCount() {
        int count = this.items.size();
        count = this.showFooter ? count + 1 : count;
        // Infinite mode ignores both the real size and the footer.
        return this.infinite ? 0x7FFFFFFF : count;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 2 is the footer and 1 a video item. In infinite mode the footer can only fall
        // at Integer.MAX_VALUE - 1.
        return this.showFooter && position == this.getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleTypeAdapter.FooterViewHolder) {
            return;
        }
        // Negative positions and an empty list leave the holder unchanged, and the empty check
        // keeps the modulo below from dividing by zero.
        if (position < 0) {
            return;
        }
        List videos = this.items;
        if (videos.isEmpty()) {
            return;
        }
        // Compact posters are landscape and plain ones portrait; e.g. width 200 gives height 112
        // compact or 300 plain, truncated to int.
        int itemHeight = (int) ((double) this.itemWidth * (this.compact ? 0.5647058823529412 : 1.5));
        if (this.infinite) {
            position %= videos.size();
        }
        VideoEntity video = (VideoEntity) videos.get(position);
        VideoItemBinding bind = ((ItemViewHolder) holder).binding;
        if (AppState.getInstance().paused || AppState.getInstance().firstLaunch) {
            UiUtils.setUnFocusable(bind.root);
        }
        ViewGroup.LayoutParams layoutParams = bind.posterImage.getLayoutParams();
        if (layoutParams.width != this.itemWidth || layoutParams.height != itemHeight) {
            layoutParams.width = this.itemWidth;
            layoutParams.height = itemHeight;
            bind.posterImage.setLayoutParams(layoutParams);
        }
        // A null entry gets a shimmer placeholder and no text or listeners.
        if (video == null) {
            bind.posterImage.setShimmerImage();
            return;
        }
        View itemView = holder.itemView;
        // Key and long-click listeners capture the already wrapped position. The long click is
        // attached only while paused.
        if (this.itemListener != null) {
            if (AppState.getInstance().paused) {
                itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
            }
            itemView.setOnKeyListener(new ItemKeyListener(this, position, holder));
        }
        ViewGroup.LayoutParams titleParams = bind.titleText.getLayoutParams();
        titleParams.width = this.itemWidth;
        bind.titleText.setLayoutParams(titleParams);
        // Without a picture, the root is sized to the poster width and to the poster height plus
        // 40 dp.
        if (video.getVideoPic() == null || video.getVideoPic().isEmpty()) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) bind.root.getLayoutParams();
            params.width = this.itemWidth;
            params.height = itemHeight + UiUtils.dp2px(40.0f);
            bind.root.setLayoutParams(params);
        }

        if ("ar".equals(AppState.getInstance().getLanguageTag())) {
            bind.ratingLayout.setBackgroundResource(R.drawable.shape_radius_rating_right);
            bind.updateBadge.setBackgroundResource(R.drawable.shape_radius_rating_right);
        }
        // An unparsable rating is only logged and leaves the rating visibility as it was. "8"
        // shows as 8.0, or as 8,0 in a locale with a decimal comma.
        if (video.getVoteAverage() != null && !video.getVoteAverage().isEmpty()) {
            try {
                double rating = Double.parseDouble(video.getVoteAverage());
                bind.ratingLayout.setVisibility(View.VISIBLE);
                bind.ratingText.setText(String.format(Locale.getDefault(), "%.1f", rating));
            } catch (NumberFormatException e) {
                ApkInstaller.logWarning(e.getMessage());
            }
        } else {
            bind.ratingLayout.setVisibility(View.GONE);
        }

        bind.titleText.setText(video.getTitle());
        bind.posterImage.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(video.getVideoPic()))
                .radius(UiUtils.dp2px(12.0f)).size(this.itemWidth, itemHeight));

        // Only source type 3 can show the badge. updatedAt is in seconds, hence the multiplication
        // by 1000.
        if (video.getSourceType() == 3) {
            int ut = video.getUpdatedAt();
            // show the badge when updated within the last 48 hours
            bind.updateBadge.setVisibility(System.currentTimeMillis() - ((long) ut * 1000L) < 172800000L ?
                    View.VISIBLE : View.GONE);
        } else {
            bind.updateBadge.setVisibility(View.GONE);
        }

        // Both listeners are recreated on every bind, so they carry this row's current video and
        // wrapped position.
        bind.root.setOnFocusChangeListener(new FocusDispatcher(this, bind, position, 13));
        bind.root.setOnClickListener(new ItemClickListener(this, position, video, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Activity activity = this.activity;
        UiUtils.adaptActivityDensity(activity);
        // Any view type other than 2 yields a video item holder, and its binding is stored for
        // onBindViewHolder to read.
        if (viewType == 2) {
            FootLoadingHorBinding binding = FootLoadingHorBinding.inflate(activity.getLayoutInflater(), parent, false);
            return new SingleTypeAdapter.FooterViewHolder(binding.rootView);
        } else {
            VideoItemBinding binding = VideoItemBinding.inflate(LayoutInflater.from(activity), parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(binding.root);
            itemViewHolder.binding = binding;
            return itemViewHolder;
        }
    }
}
