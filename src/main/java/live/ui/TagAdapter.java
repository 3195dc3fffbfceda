/*
 * Adapts the fragment's tag list into vertical rows, each holding a horizontal LiveChannelAdapter
 * of that tag's channels, plus a footer row whenever footerView is set. footerView controls the
 * extra last position and its view type 2. footerShown switches binding to placeholder mode, where
 * every row shows the title image and the first tag's list. Each bind creates a new channel
 * adapter and attaches a listener tied to the row; row keys can reach itemListener.
 */
package live.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.TagRowChannelListener;

import java.util.ArrayList;

import app.presenter.ActionDispatcher;
import app.recommend.LiveChannelAdapter;

import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import app.ui.binding.ItemTagVideoBinding;
import app.ui.binding.LayoutFootNoMoreBinding;

public final class TagAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Set by LiveObserver; while it is non-null, the count has one extra last row that reuses this
     * view.
     */
    public View footerView = null;
    public final ArrayList tags;
    /**
     * When true, rows bind as placeholders instead of real tags.
     */
    public boolean footerShown = false;
    /**
     * Receives row key events through TagItemKeyListener; set by the fragment's initListener.
     */
    public ActionDispatcher itemListener;

    public TagAdapter(FragmentActivity activity, ArrayList tags) {
        this.activity = activity;
        this.tags = tags;
    }

    /**
     * Example: 4 tags with footerView set give 5 rows.
     */
    @Override
    public final int getItemCount() {
        int size = tags.size();
        return footerView != null ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 2 only for the last position, and only while footerView is set.
        return footerView != null && position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry no tag data.
        if (holder instanceof SingleTypeAdapter.HeaderViewHolder) {
            return;
        }
        if (holder instanceof SingleTypeAdapter.FooterViewHolder) {
            return;
        }
        // Also skips the footer position, which equals tags.size().
        if (position < 0 || position >= tags.size()) {
            return;
        }

        if (footerShown) {
            // Placeholder rows, all built from the first tag's empty list.
            if (position < tags.size()) {
                TagViewHolder tagViewHolder = (TagViewHolder) holder;
                ItemTagVideoBinding binding = tagViewHolder.binding;
                binding.tvTagTitle.setText("");
                binding.tagTitleImage.setVisibility(View.VISIBLE);
                TvRecyclerView recyclerView = binding.rvTagVideos;
                recyclerView.setAnimation(null);
                SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0F), 0, 0);
                // Added only once, so rebinding a recycled row does not stack spacing.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(decoration);
                }
                LiveChannelAdapter videoAdapter = new LiveChannelAdapter(((TagLiveEntity) tags.get(0)).getVideoList(), activity);
                recyclerView.setAdapter(videoAdapter);
                // The listener keeps the bind-time position to detect the last row.
                videoAdapter.setOnItemListener(new TagItemKeyListener(position, holder, tagViewHolder, this, videoAdapter));
            }
        } else {
            // Real rows hide the title image and show the tag's own title and channels.
            ArrayList tagList = this.tags;
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            Object tagObj = tagList.get(position);
            TagLiveEntity tag = (TagLiveEntity) tagObj;
            int tagId = tag.getTagId();
            ItemTagVideoBinding binding = tagViewHolder.binding;
            binding.tagTitleImage.setVisibility(View.GONE);
            binding.tvTagTitle.setText(tag.getTagTitle());
            TvRecyclerView recyclerView = binding.rvTagVideos;
            recyclerView.setAnimation(null);
            recyclerView.setSelectedItemAtCentered(true);
            SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0F), 0, 0);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(decoration);
            }
            LiveChannelAdapter videoAdapter = new LiveChannelAdapter(tag.getVideoList(), activity);
            recyclerView.setAdapter(videoAdapter);
            // This listener gets the tag id instead of the position.
            videoAdapter.setOnItemListener(new TagRowChannelListener(tagId, holder, tagViewHolder, this, videoAdapter));
        }
    }

    /**
     * Checks the holder's current position first and falls back to a full scan when that row has
     * another id; returns -1 when no tag has the id. Example: the holder at 2 whose tag moved to 3
     * is found by the scan at 3.
     */
    public final int findTagPosition(RecyclerView.ViewHolder holder, int tagId) {
        RecyclerView.ViewHolder i = holder;
        int pos = i.getBindingAdapterPosition();
        if (pos >= 0 && pos < tags.size()) {
            TagLiveEntity tag = (TagLiveEntity) tags.get(pos);
            if (tag.getTagId() == tagId) return pos;
        }
        for (int j = 0; j < tags.size(); j++) {
            TagLiveEntity tag = (TagLiveEntity) tags.get(j);
            if (tag.getTagId() == tagId) return j;
        }
        return -1;
    }

    /**
     * Type 2 reuses footerView when set and otherwise inflates a no-more-data footer; every other
     * type inflates a tag row and stores its binding.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Activity act = activity;
        UiUtils.adaptActivityDensity(act);
        if (viewType != 2) {
            ItemTagVideoBinding bind = ItemTagVideoBinding.inflate(LayoutInflater.from(act), parent, false);
            TagViewHolder tagViewHolder = new TagViewHolder(bind.root);
            tagViewHolder.binding = bind;
            return tagViewHolder;
        }
        if (footerView == null) {
            LayoutInflater inflater = act.getLayoutInflater();
            View root = LayoutFootNoMoreBinding.inflate(inflater, parent, false).root;
            return new SingleTypeAdapter.FooterViewHolder(root);
        }
        return new SingleTypeAdapter.FooterViewHolder(footerView);
    }
}
