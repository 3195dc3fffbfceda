/*
 * Shows a vertical list in which each row is one collection, displayed in its own horizontal
 * TvRecyclerView, with an optional header view at the top and an optional footer at the end. The
 * row type comes from the collection's contents: a non-empty video list first, then a non-empty
 * channel list, and otherwise matches. Binding a row creates a new inner adapter and stores it in
 * adaptersByPosition under the collection index, so removeVideos can later notify that row. The
 * static loadMore methods send paged GET requests, store each PageInfo by collection id and give
 * the callback the current refreshCount. reset clears both maps and increments that counter.
 */
package xyz.zenvevik.legacy.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.FootNoMoreBinding;
import app.binding.ListBinding;

import app.livetv.ChannelAdapter;
import app.sports.ui.SportsItemAdapter;
import app.video.ItemKeyListener;
import app.video.VideoListAdapter;
import adapters.ItemClickListener;

import xyz.dortavo.adult.AppEventListener;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class VideoCollectionAdapter extends RecyclerView.Adapter {

    public final List<VideoCollectionEntity> collections;
    public final Activity activity;
    /**
     * Last PageInfo sent for each collection, keyed by the cid string passed to the loadMore
     * methods.
     */
    public final HashMap<String, PageInfo> pageInfos;
    /**
     * Inner row adapters keyed by collection index, which is the list position minus the header
     * offset. Entries are written during bind and cleared by reset.
     */
    public final HashMap adaptersByPosition;

    /**
     * When non-null, the header takes position 0 and moves every collection row down by one
     * position.
     */
    public View headerView;
    public boolean compactMode = false;
    public boolean footerVisible = false;
    public boolean autoLoad;
    // Generation counter handed to page requests; bumped on reset.
    public int refreshCount;

    public listener.ListKeyListener focusListener;
    public listener.ItemKeyListener keyListener;
    public listener.ItemFocusListener listener;
    public AppEventListener primaryCallback;
    public AppEventListener secondaryCallback;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it must be followed by the
     * matching notify call.
     */
    public VideoCollectionAdapter(FragmentActivity context, List list) {
        this.autoLoad = false;
        this.pageInfos = new HashMap();
        this.adaptersByPosition = new HashMap();
        this.refreshCount = 0;
        this.activity = context;
        this.collections = list;
    }

    // Requests the next page of a live channel collection and appends it to the row.
    public static void loadMoreChannels(VideoCollectionAdapter adapter, String cid, PageInfo info, TvRecyclerView view, ChannelAdapter channelAdapter) {
        // Read before the request is sent, so the callback holds the generation that was current
        // when this page was asked for.
        int generation = adapter.refreshCount;
        // Shows the row's footer and scrolls to its last item so the footer comes into view while
        // the page loads.
        channelAdapter.setFooterShown(true);
        view.scrollToPosition(channelAdapter.getItemCount() - 1);
        adapter.pageInfos.put(cid, info);
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        int page = info.getPage();
        int pageSize = info.getPageSize();
        // Kind flag 1 marks this callback as a channel load; loadMoreVideos passes 0.
        PageLoadCallback callback = new PageLoadCallback(adapter, generation, channelAdapter, info, cid, 1);
        HashMap map = new HashMap<>();
        map.put("cid", cid);
        // Page values are sent as strings; for example page 2 with size 20 sends "2" and "20".
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        RemoteApiHelper.sendGet("collection/live/list", api.buildHeaders(), map,
                new RemoteResponseHandler(api, "collection/live/list", map, callback, 25));
    }

    // Requests the next page of a video collection and appends it to the row.
    public static void loadMoreVideos(VideoCollectionAdapter adapter, String cid, PageInfo info, TvRecyclerView view, VideoListAdapter videoListAdapter) {
        int generation = adapter.refreshCount;
        // Same flow as loadMoreChannels, but uses the video row's loading footer and the media
        // endpoint.
        videoListAdapter.setLoadingFooter(true);
        view.scrollToPosition(videoListAdapter.getItemCount() - 1);
        adapter.pageInfos.put(cid, info);
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        int page = info.getPage();
        int pageSize = info.getPageSize();
        PageLoadCallback callback = new PageLoadCallback(adapter, generation, videoListAdapter, info, cid, 0);
        HashMap map = new HashMap<>();
        map.put("cid", cid);
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        RemoteApiHelper.sendGet("collection/media/list", api.buildHeaders(), map,
                new RemoteResponseHandler(api, "collection/media/list", map, callback, 22));
    }

    /**
     * After the increment, a generation captured by an earlier loadMore call no longer equals
     * refreshCount.
     */
    public final void reset() {
        this.pageInfos.clear();
        this.adaptersByPosition.clear();
        this.refreshCount++;
    }

    public VideoCollectionAdapter(ArrayList list, FragmentActivity context, boolean autoLoad) {
        this(context, list);
        this.autoLoad = autoLoad;
    }

    public final void setFooterVisible(boolean state) {
        try {
            // The footer position is taken while the footer is still counted; for example 5
            // collections plus a header give 6 rows, so the footer sits at 6.
            int position = this.footerVisible ? getItemCount() - 1 : -1;
            if (state) {
                // The flag is set before the notify call so getItemCount already includes the
                // footer and the inserted index is the last one.
                if (!this.footerVisible) {
                    this.footerVisible = true;
                    notifyItemInserted(getItemCount() - 1);
                }
            } else if (position != -1) {
                notifyItemRemoved(position);
                this.footerVisible = false;
            }
        } catch (Exception unused) {
        }
    }

    public final void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        notifyDataSetChanged();
    }

    // Drops the videos with the given ids from every collection row.
    public final void removeVideos(ArrayList videoIds) {
        // Checks every row, because the same video id may appear in more than one collection.
        for (int i = 0; i < this.collections.size(); i++) {
            List<VideoEntity> videoList = this.collections.get(i).getVideoList();
            if (videoList != null && !videoList.isEmpty()) {
                // Runs backwards so removing index j does not shift entries not yet visited. With
                // [a,b,c] and ids b and c, j=2 removes c and notifies 2, then j=1 removes b and
                // notifies 1.
                for (int j = videoList.size() - 1; j >= 0; j--) {
                    VideoEntity entity = videoList.get(j);
                    // Null entries are skipped; ids are matched with the equals check that
                    // contains uses.
                    if (entity != null && videoIds.contains(entity.getVideoId())) {
                        videoList.remove(j);
                        // Looked up by collection index i, the same key bind uses. Rows that were
                        // never bound have no entry and get no notify call.
                        RecyclerView.Adapter rowAdapter = (VideoListAdapter) this.adaptersByPosition.get(i);
                        if (rowAdapter != null) {
                            rowAdapter.notifyItemRemoved(j);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // For example 5 collections with a header and a visible footer give 5 + 1 + 1 = 7
        // positions.
        int size = this.collections.size();
        if (this.headerView != null) {
            size++;
        }
        return this.footerVisible ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int i) {
        // The footer is checked first, so with no header and no collections a visible footer gets
        // type 2 at position 0.
        if (this.footerVisible && i == getItemCount() - 1) {
            return 2;
        }
        View view = this.headerView;
        if (view != null && i == 0) {
            return 0;
        }
        if (view != null) {
            i--;
        }
        // A non-empty video list gives 1001 even if channels or matches are also present.
        if (this.collections.get(i).getVideoList() != null
                && !this.collections.get(i).getVideoList().isEmpty()) {
            return 1001;
        }
        if (this.collections.get(i).getChannel() != null
                && !this.collections.get(i).getChannel().isEmpty()) {
            return 1002;
        }
        // Also returned when every list is empty or null; the default bind branch then reads
        // matches.
        return 1003;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Header and footer show fixed content, so they need no binding.
        if (holder instanceof SingleTypeAdapter.HeaderViewHolder) {
            return;
        }
        if (holder instanceof SingleTypeAdapter.FooterViewHolder) {
            return;
        }
        // Compact mode shows the placeholder with an empty title. It wires no more button or
        // listeners and does not register row adapters. It indexes collections by i minus the
        // header offset.
        if (this.compactMode) {
            if (this.headerView != null) {
                i--;
            }
            // The size check and the non-null checks skip positions with no collection data; those
            // holders stay as they were last bound.
            if (i < this.collections.size() && this.collections.get(i) != null
                    && (this.collections.get(i).getVideoList() != null
                    || this.collections.get(i).getMatches() != null
                    || this.collections.get(i).getChannel() != null)) {
                CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
                collectionViewHolder.binding.titleView.setText("");
                ListBinding listBinding = collectionViewHolder.binding;
                listBinding.placeholderView.setVisibility(View.VISIBLE);
                TvRecyclerView tvRecyclerView = listBinding.recyclerView;
                // A recycled row view may still carry a scroll listener bound to another
                // collection index.
                tvRecyclerView.clearOnScrollListeners();
                SpacesItemHorDecoration spacesItemHorDecoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0f), 0, 0);
                // Recycled views keep their decorations, so one is added only when none is
                // present; otherwise spacing would build up with each rebind.
                if (tvRecyclerView.getItemDecorationCount() == 0) {
                    tvRecyclerView.addItemDecoration(spacesItemHorDecoration);
                }
                if (this.collections.get(i).getVideoList() != null && !this.collections.get(i).getVideoList().isEmpty()) {
                    List<VideoEntity> videoList = this.collections.get(i).getVideoList();
                    tvRecyclerView.setAdapter(new VideoListAdapter(UiUtils.dp2px(250.0f), this.activity, videoList));
                } else if (this.collections.get(i).getMatches() != null && !this.collections.get(i).getMatches().isEmpty()) {
                    List<MatchEntity> matches = this.collections.get(i).getMatches();
                    tvRecyclerView.setAdapter(new SportsItemAdapter(2, this.activity, matches));
                } else if (this.collections.get(i).getChannel() != null && !this.collections.get(i).getChannel().isEmpty()) {
                    List<LiveChannelEntity> channels = this.collections.get(i).getChannel();
                    tvRecyclerView.setAdapter(new ChannelAdapter(channels, this.activity));
                }
            }
            return;
        }

        CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
        viewHolder.binding.placeholderView.setVisibility(View.GONE);

        // With a header, position 3 maps to collection index 2; without one, the index equals the
        // position.
        int headerViewOffsetPosition = headerView != null ? i - 1 : i;

        // Gets the raw position, because getItemViewType removes the header offset itself.
        switch (getItemViewType(i)) {
            case 1001: {
                final ListBinding binding = viewHolder.binding;
                binding.titleView.setText(this.collections.get(headerViewOffsetPosition).getTitle());

                // The more button is shown only when the collection's isShowMore is true.
                binding.moreButton.setVisibility(this.collections.get(headerViewOffsetPosition).isShowMore() ? View.VISIBLE : View.GONE);

                View moreButton = binding.moreButton;
                moreButton.setOnClickListener(new ItemClickListener(this, headerViewOffsetPosition, 6));
                moreButton.setOnKeyListener(new ItemKeyListener(this, viewHolder, headerViewOffsetPosition));
                // Colours the more button as the built row's more arrow is coloured on focus
                // (app.sports.FocusChangeListener default kind): main_text when focused, white
                // otherwise.
                moreButton.setOnFocusChangeListener((v, hasFocus) -> binding.moreButton.setTextColor(
                        androidx.core.content.ContextCompat.getColor(v.getContext(), hasFocus ? org.drive_hunter.R.color.main_text : org.drive_hunter.R.color.white)));

                SpacesItemHorDecoration spacesItemHorDecoration2 = new SpacesItemHorDecoration(UiUtils.dp2px(6.0f), 0, UiUtils.dp2px(6.0f));

                TvRecyclerView recyclerView = binding.recyclerView;
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(spacesItemHorDecoration2);
                }
                recyclerView.clearOnScrollListeners();

                List videoList = this.collections.get(headerViewOffsetPosition).getVideoList();

                VideoListAdapter videoListAdapter = new VideoListAdapter(UiUtils.dp2px(250.0f), this.activity, videoList);

                recyclerView.setAdapter(videoListAdapter);
                // Registered so removeVideos can notify this row when its videos are dropped.
                this.adaptersByPosition.put(headerViewOffsetPosition, videoListAdapter);
                // The scroll listener is added, and the more button made unfocusable, only when
                // AppState's paused flag is true.
                if (AppState.getInstance().paused) {
                    UiUtils.setUnFocusable(moreButton);
                    recyclerView.addOnScrollListener(new VideoListScrollListener(this, videoListAdapter, headerViewOffsetPosition, binding));
                }

                // Gives the item listener the collection index, binding, holder and row adapter so
                // item events can be linked back to this row.
                videoListAdapter.itemListener = new VideoItemListener(this, headerViewOffsetPosition, binding, viewHolder, videoListAdapter);

                return;
            }
            case 1002: {
                final ListBinding binding = viewHolder.binding;
                binding.placeholderView.setVisibility(View.GONE);
                binding.titleView.setText(this.collections.get(headerViewOffsetPosition).getTitle());

                SpacesItemHorDecoration itemDecoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0f), 0, UiUtils.dp2px(6.0f));
                TvRecyclerView recyclerView = binding.recyclerView;
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(itemDecoration);
                }
                recyclerView.clearOnScrollListeners();

                List channels = this.collections.get(headerViewOffsetPosition).getChannel();
                ChannelAdapter channelAdapter = new ChannelAdapter(channels, this.activity);
                // Stored under the collection index like the other row adapters; removeVideos
                // reads this map too.
                adaptersByPosition.put(headerViewOffsetPosition, channelAdapter);
                recyclerView.setAdapter(channelAdapter);
                if (AppState.getInstance().paused) {
                    // As with video rows, this scroll listener is attached only while the paused
                    // flag is set.
                    recyclerView.addOnScrollListener(new LoadMoreScrollListener(headerViewOffsetPosition, viewHolder, this, channelAdapter));
                }
                channelAdapter.itemListener = new LiveChannelItemListener(headerViewOffsetPosition, viewHolder, this, channelAdapter);
                return;
            }
            // Reached for type 1003, which covers rows whose video and channel lists are both null
            // or empty.
            default:
                final ListBinding binding = viewHolder.binding;
                binding.titleView.setText(this.collections.get(headerViewOffsetPosition).getTitle());

                // Uses the single-argument decoration with 15dp spacing, unlike the 6dp spacing of
                // the other row types.
                SpacesItemHorDecoration itemDecoration = new SpacesItemHorDecoration(UiUtils.dp2px(15.0f));
                TvRecyclerView recyclerView = binding.recyclerView;
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(itemDecoration);
                }
                recyclerView.clearOnScrollListeners();

                List matches = this.collections.get(headerViewOffsetPosition).getMatches();
                final SportsItemAdapter sportsItemAdapter = new SportsItemAdapter(2, this.activity, matches);
                recyclerView.setAdapter(sportsItemAdapter);
                // Stored for this index as well, which replaces any adapter recorded for the same
                // collection in an earlier bind.
                this.adaptersByPosition.put(headerViewOffsetPosition, sportsItemAdapter);
                sportsItemAdapter.setOnItemListener(new MatchItemListener(this, binding, headerViewOffsetPosition));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Screen density is adjusted before every inflation so new rows use the activity's
        // adjusted metrics.
        UiUtils.adaptActivityDensity(this.activity);
        // Type 0 builds the header holder only when headerView is set.
        if (viewType == 0 && this.headerView != null) {
            return new SingleTypeAdapter.HeaderViewHolder(this.headerView);
        }
        if (viewType == 2) {
            return new SingleTypeAdapter.FooterViewHolder(FootNoMoreBinding.inflate(this.activity.getLayoutInflater(), viewGroup, false).rootView);
        }
        // Row types 1001 to 1003 share one layout; the binding is kept on the holder so
        // onBindViewHolder can reach its views.
        ListBinding inflate = ListBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        CollectionViewHolder collectionViewHolder = new CollectionViewHolder(inflate.rootLayout);
        collectionViewHolder.binding = inflate;
        return collectionViewHolder;
    }
}
