/*
 * Adapter for a vertical list in which each collection becomes a row: a title plus a horizontal
 * RecyclerView whose child adapter is picked by content (videos, live channels or matches). An
 * optional headerView takes position 0 and an optional loading footer takes the last position, so
 * a row's collection index is its position minus one when a header exists. Child adapters are kept
 * in childAdapterMap by collection index for removeVideos. Per-collection paging state lives in
 * pageInfoMap, which CollectionItemListener and the load runnables share. reset() clears both maps
 * and raises loadGeneration so that replies to requests already sent are ignored.
 */
package xyz.zenvevik.feature.home.adapter;

import app.sports.FocusChangeListener;
import app.sports.MultiClickListener;
import app.sports.SportsListener;

import app.dispatch.MultiTypeAdapter;

import app.update.ListenerAdapter;

import app.ui.binding.ItemTagVideoBinding;
import app.ui.binding.LayoutFootNoMoreBinding;

import adapter.ItemKeyListener;
import adapter.VideoAdapter;

import loader.ChannelLoader;

import listener.ItemFocusListener;
import listener.ListKeyListener;

import ui.fragment.AdultListListener;

import live.ui.ChannelAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class HomeCollectionAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 2;
    /**
     * Content view types, picked in getItemViewType by which list of the collection is non-empty;
     * videos win over channels, and anything else counts as matches.
     */
    private static final int TYPE_VIDEO = 1001;
    private static final int TYPE_CHANNEL = 1002;
    private static final int TYPE_MATCH = 1003;

    public boolean enabled = false;
    public SportsListener footerHelper;
    /**
     * When true, onBindViewHolder takes its separate expanded branch, which shows the title image,
     * indexes collections by raw position and records no child adapters or item listeners.
     */
    public boolean expanded = false;
    public ItemFocusListener clickListener;
    public ListKeyListener keyListener;
    public final ArrayList<VideoCollectionEntity> collections;
    public final FragmentActivity activity;
    /**
     * Paging state keyed by collection id as a string; CollectionItemListener and the runnables
     * write it, and reset() clears it.
     */
    public final HashMap<String, PageInfo> pageInfoMap = new HashMap<>();
    /**
     * Child adapter last bound for each collection index (not adapter position); removeVideos
     * looks up rows here to send removal notices.
     */
    public final HashMap<Integer, RecyclerView.Adapter> childAdapterMap = new HashMap<>();
    public ConstraintLayout headerView;
    public AdultListListener videoDecoration;
    public AdultListListener channelDecoration;
    /**
     * Whether getItemCount() counts an extra footer row at the end.
     */
    public boolean loadingFooter = false;
    /**
     * Raised by reset(); load callbacks carry the value from send time. A request sent at 2 whose
     * reply arrives after one reset sees 3 and its runnable does nothing.
     */
    public int loadGeneration = 0;

    public HomeCollectionAdapter(
            FragmentActivity activity,
            ArrayList<VideoCollectionEntity> arrayList
    ) {
        this.activity = activity;
        this.collections = arrayList;
    }

    public HomeCollectionAdapter(FragmentActivity activity, ArrayList<VideoCollectionEntity> arrayList, boolean enabled) {
        this(activity, arrayList);
        this.enabled = enabled;
    }

    public final void reset() {
        pageInfoMap.clear();
        childAdapterMap.clear();
        // Raising the generation after clearing keeps the generation-checked runnables from
        // putting old PageInfo back into the emptied map.
        loadGeneration++;
    }

    public final void showLoadingFooter(boolean show) {
        try {
            int pos;
            // pos is the footer's current position while it is shown and -1 otherwise; it is taken
            // before the flag changes so it still points at the footer.
            if (!loadingFooter) {
                pos = -1;
            } else {
                pos = this.getItemCount() - 1;
            }
            if (show) {
                // Showing it again while it is shown is a no-op.
                if (loadingFooter) {
                    return;
                }
                this.loadingFooter = true;
                // Called after the flag is set, so getItemCount() already counts the footer, which
                // sits at the last index.
                notifyItemInserted(this.getItemCount() - 1);
            } else {
                // Hiding when no footer is shown does nothing.
                if (pos == -1) {
                    return;
                }
                this.notifyItemRemoved(pos);
                this.loadingFooter = false;
            }
        } catch (Exception unused) {
        }
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A full refresh is needed because every row binds differently depending on the flag.
        this.notifyDataSetChanged();
    }

    public final void removeVideos(ArrayList<Integer> videoIds) {
        for (int i = 0; i < collections.size(); i++) {
            VideoCollectionEntity collection = collections.get(i);
            List<VideoEntity> videos = collection.getVideoList();
            if (videos != null && !videos.isEmpty()) {
                // Walks backwards so removing index j does not shift entries that are still to be
                // checked; null entries and ids not in videoIds are kept.
                for (int j = videos.size() - 1; j >= 0; j--) {
                    VideoEntity video = videos.get(j);
                    if (video == null || !videoIds.contains(video.getVideoId())) {
                        continue;
                    }
                    videos.remove(j);
                    // Looked up by collection index i, the same key onBindViewHolder writes; a row
                    // that was never bound has no entry and gets no notification.
                    RecyclerView.Adapter adapter = (VideoAdapter) childAdapterMap.get(i);
                    if (adapter != null) {
                        adapter.notifyItemRemoved(j);
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // For example, 3 collections plus a header and a shown footer give 5.
        int count = collections.size();
        if (headerView != null) {
            count += 1;
        }
        if (loadingFooter) {
            count += 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer check comes first so that the last position is never read as a collection
        // while the footer is shown.
        if (loadingFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // With a header, position 2 maps to collection index 1.
        int index = headerView != null ? position - 1 : position;
        if (collections.get(index).getVideoList() != null && !collections.get(index).getVideoList().isEmpty()) {
            return TYPE_VIDEO;
        }
        if (collections.get(index).getChannel() != null && !collections.get(index).getChannel().isEmpty()) {
            return TYPE_CHANNEL;
        }
        return TYPE_MATCH;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry fixed views and need no binding.
        if (holder instanceof SingleTypeAdapter.HeaderViewHolder) return;
        if (holder instanceof SingleTypeAdapter.FooterViewHolder) return;
        if (this.expanded) {
            if (position >= collections.size() || collections.get(position) == null) {
                return;
            }
            if (collections.get(position).getVideoList() == null && collections.get(position).getMatches() == null && collections.get(position).getChannel() == null) {
                return;
            }
            CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
            collectionHolder.binding.tvTagTitle.setText("");
            collectionHolder.binding.tagTitleImage.setVisibility(View.VISIBLE);
            ItemTagVideoBinding binding = collectionHolder.binding;
            // Drops scroll listeners left over from an earlier binding of this recycled view.
            binding.rvTagVideos.clearOnScrollListeners();
            SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0f), 0, 0);
            // Added only when the list has none, so a recycled row keeps the spacing from its
            // first bind instead of stacking a second decoration.
            if (binding.rvTagVideos.getItemDecorationCount() == 0) {
                binding.rvTagVideos.addItemDecoration(decoration);
            }
            if (collections.get(position).getVideoList() != null && !collections.get(position).getVideoList().isEmpty()) {
                List<VideoEntity> videos = collections.get(0).getVideoList();
                binding.rvTagVideos.setAdapter(new VideoAdapter(UiUtils.dp2px(250.0f), activity, videos));
            } else if (collections.get(position).getMatches() != null && !collections.get(position).getMatches().isEmpty()) {
                List<MatchEntity> list = collections.get(position).getMatches();
                binding.rvTagVideos.setAdapter(new MultiTypeAdapter(4, activity, list));
            } else if (collections.get(position).getChannel() != null && !collections.get(position).getChannel().isEmpty()) {
                List<LiveChannelEntity> channels = collections.get(position).getChannel();
                binding.rvTagVideos.setAdapter(new ChannelAdapter(activity, channels));
            }
            return;

        }
        CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
        collectionHolder.binding.tagTitleImage.setVisibility(View.GONE);
        int index = headerView != null ? position - 1 : position;
        // The view type decides which child adapter and listeners this row gets.
        int type = getItemViewType(position);
        if (type == TYPE_CHANNEL) {
            collectionHolder.binding.tagTitleImage.setVisibility(View.GONE);
            ItemTagVideoBinding binding = collectionHolder.binding;
            binding.tvTagTitle.setText(collections.get(index).getTitle());

            SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0f), 0, UiUtils.dp2px(6.0f));
            if (binding.rvTagVideos.getItemDecorationCount() == 0) {
                binding.rvTagVideos.addItemDecoration(decoration);
            }
            binding.rvTagVideos.clearOnScrollListeners();
            List<LiveChannelEntity> channels = collections.get(index).getChannel();
            ChannelAdapter channelAdapter = new ChannelAdapter(activity, channels);
            // Recorded under the collection index so removeVideos can reach this child adapter.
            childAdapterMap.put(index, channelAdapter);
            binding.rvTagVideos.setAdapter(channelAdapter);
            final int index2 = index;
            AppState.getInstance().getClass();
            // Channel rows get a ChannelLoader for their child adapter instead of a
            // CollectionItemListener.
            channelAdapter.loader = new ChannelLoader(this, index2, collectionHolder, channelAdapter);
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            ItemTagVideoBinding binding = collectionHolder.binding;
            binding.tvTagTitle.setText(collections.get(index).getTitle());
            // Visibility follows isShowMore, the same flag CollectionItemListener checks before
            // sending up-key focus to ivMore.
            binding.ivMore.setVisibility(collections.get(index).isShowMore() ? View.VISIBLE : View.GONE);
            binding.ivMore.setOnClickListener(new MultiClickListener(index, 9, this));
            View view = binding.ivMore;
            view.setOnKeyListener(new ItemKeyListener(this, collectionHolder, index));
            binding.ivMore.setOnFocusChangeListener(new FocusChangeListener(collectionHolder, 10));

            SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0f), 0, UiUtils.dp2px(6.0f));
            if (binding.rvTagVideos.getItemDecorationCount() == 0) {
                binding.rvTagVideos.addItemDecoration(decoration);
            }
            binding.rvTagVideos.clearOnScrollListeners();
            List<VideoEntity> videos = collections.get(index).getVideoList();
            VideoAdapter videoAdapter = new VideoAdapter(UiUtils.dp2px(250.0f), activity, videos);
            binding.rvTagVideos.setAdapter(videoAdapter);
            childAdapterMap.put(index, videoAdapter);
            final int index2 = index;
            AppState.getInstance().getClass();
            // Ties the child list's focus and key events to this row index, which the listener
            // uses to find the collection and its PageInfo for paging.
            videoAdapter.itemListener = new CollectionItemListener(this, index2, binding, collectionHolder, videoAdapter);
        } else {
            ItemTagVideoBinding binding = collectionHolder.binding;
            binding.tvTagTitle.setText(collections.get(index).getTitle());
            // Match rows use a single 15 dp spacing, unlike the 6 dp of video and channel rows.
            SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(15.0f));

            if (binding.rvTagVideos.getItemDecorationCount() == 0) {
                binding.rvTagVideos.addItemDecoration(decoration);
            }
            binding.rvTagVideos.clearOnScrollListeners();
            List<MatchEntity> matches = collections.get(index).getMatches();
            MultiTypeAdapter matchAdapter = new MultiTypeAdapter(4, activity, matches);

            binding.rvTagVideos.setAdapter(matchAdapter);
            childAdapterMap.put(index, matchAdapter);
            matchAdapter.setOnItemListener(new ListenerAdapter(this, binding, index));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UiUtils.adaptActivityDensity(activity);
        // A header type yields a header holder only while headerView is set; otherwise it falls
        // through to the row layout.
        if (viewType == TYPE_HEADER && headerView != null) {
            return new SingleTypeAdapter.HeaderViewHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            LayoutFootNoMoreBinding footBinding = LayoutFootNoMoreBinding.inflate(activity.getLayoutInflater(), parent, false);
            return new SingleTypeAdapter.FooterViewHolder(footBinding.root);
        }
        ItemTagVideoBinding binding = ItemTagVideoBinding.inflate(LayoutInflater.from(activity), parent, false);
        CollectionViewHolder holder = new CollectionViewHolder(binding.root);
        // onBindViewHolder reads binding on every CollectionViewHolder, so it must be set before
        // the holder is returned.
        holder.binding = binding;
        return holder;
    }
}
