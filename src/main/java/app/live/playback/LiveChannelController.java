/*
 * Drives a live TV picker with a category list and a channel list, both bound through one
 * SelectChannelBinding. init wires the adapters and listeners and asks the LiveViewModel for
 * categories. onCategoriesLoaded fills the category list with a favorites entry in front and posts
 * a scroll task. loadChannels then either requests one category's channels through the view model,
 * recording that request in the pending fields, or shows the stored favorites. refreshVisibleEpg
 * fetches or redraws programme data for the visible rows, and reset drops the activity, binding
 * and view model, so init must run again before the other methods are used.
 */
package app.live.playback;

import app.dispatch.ItemClickListener;
import app.sports.MultiItemListener;
import app.sports.MultiScrollListener;
import app.sports.ViewTypeAdapter;
import app.ui.binding.SelectChannelBinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


import client.ApiClient;

import org.drive_hunter.R;

import app.channel.ChannelAdapter;

import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class LiveChannelController {
    public BaseActivity activity;
    public ViewTypeAdapter categoryAdapter;
    /**
     * NO_POSITION (-1) in both selection indices means nothing is selected; loadChannels puts the
     * channel index back to it on every call.
     */
    public int selectedCategoryIndex = RecyclerView.NO_POSITION;
    public int selectedChannelIndex = RecyclerView.NO_POSITION;
    public SelectChannelBinding binding;
    public final ArrayList<LiveCategoryEntity> categories = new ArrayList<>();
    public List<LiveChannelEntity> favoriteChannels = new ArrayList<>();
    public final ArrayList<LiveChannelEntity> channels = new ArrayList<>();
    public ChannelAdapter channelAdapter;
    /**
     * Both observers are kept so that init and reset can remove them from the view model's live
     * data. channelObserver is created on the first category request and reused after that.
     */
    public CategoryObserver channelObserver;
    public CategoryObserver categoryObserver;
    public int contentId;
    /**
     * Integer.MIN_VALUE is the cleared value that reset restores; loadChannels overwrites it with
     * the index of the category being requested.
     */
    public int pendingCategoryIndex = Integer.MIN_VALUE;
    public int pendingChannelIndex = RecyclerView.NO_POSITION;
    public boolean pendingFlag;
    /**
     * Id returned by viewModel.getLiveChannel for the latest channel request, or -1 once reset has
     * cleared it.
     */
    public int pendingRequestId = -1;
    public int groupId;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set from init's mode argument.
     */
    public int pageMode = 0;
    public LiveViewModel viewModel;

    /**
     * Observers are removed while viewModel is still set, because the references are nulled only
     * at the end. Adapters are detached from both lists so the emptied lists are no longer drawn.
     * The adapter fields stay set, but refreshVisibleEpg and isActive return early afterwards
     * because activity and binding are null.
     */
    public final void reset() {
        if (viewModel != null) {
            if (categoryObserver != null) {
                viewModel.liveCategory.removeObserver(categoryObserver);
                categoryObserver = null;
            }
            if (channelObserver != null) {
                viewModel.liveChannel.removeObserver(channelObserver);
                channelObserver = null;
            }
        }
        pendingCategoryIndex = Integer.MIN_VALUE;
        pendingFlag = false;
        pendingRequestId = -1;
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // against the torn-down views.
        mainHandler.removeCallbacksAndMessages(null);
        EpgManager.getInstance().release();
        categories.clear();
        channels.clear();
        favoriteChannels.clear();
        if (binding != null) {
            binding.listView.setAdapter(null);
            binding.channelListView.setAdapter(null);
        }
        binding = null;
        activity = null;
        viewModel = null;
    }

    /**
     * Releases EpgManager first, then goes over the visible rows. It stops early if the activity
     * is gone, if the list has no LinearLayoutManager, or if the visible range is not fully inside
     * channels. For example, with first 3, last 7 and ten channels, it examines rows 3 through 7.
     */
    public final void refreshVisibleEpg() {
        EpgManager.getInstance().release();
        if (activity != null && binding != null && channelAdapter != null
                && !activity.isFinishing() && !activity.isDestroyed()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.channelListView.getLayoutManager();
            if (layoutManager == null) return;
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // The find methods return NO_POSITION (-1) when no row is laid out.
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return;
            if (firstVisibleItemPosition >= channels.size() || lastVisibleItemPosition >= channels.size()) return;
            if (firstVisibleItemPosition > lastVisibleItemPosition) return;
            // A channel counts as having current EPG when its extra string contains today's date
            // in yyyy-MM-dd form.
            final String date1 = DateUtils.formatNow("yyyy-MM-dd");
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                // Channels without today's EPG data are fetched, the rest are just redrawn
                if (channels.get(i).getExtra() == null || channels.get(i).getExtra().isEmpty() || !channels.get(i).getExtra().contains(date1)) {
                    int cid = channels.get(i).getId();
                    EpgManager.getInstance().requestEpg(cid, new ResponseCallback(cid, 0, this));
                } else {
                    int pos = i;
                    // The position is checked against the adapter as well as channels. The "epg"
                    // payload lets the adapter rebind only part of the row.
                    if (pos >= 0 && pos < channelAdapter.getItemCount() && channelAdapter.getItem(pos) != null) {
                        channelAdapter.notifyItemChanged(pos, "epg");
                    }
                }
            }
        }
    }

    /**
     * Must run before loadChannels, onCategoriesLoaded or refreshVisibleEpg, because those
     * dereference binding and the adapters. The intent extras "id" and "groupId" default to 0 when
     * absent.
     */
    public final void init(BaseActivity activity, LiveViewModel viewModel, SelectChannelBinding binding, int mode) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.binding = binding;
        pageMode = mode;
        contentId = activity.getIntent().getIntExtra("id", 0);
        groupId = activity.getIntent().getIntExtra("groupId", 0);
        binding.rootView.setEnableLoadMore(false);
        binding.listView.setSelectedItemAtCentered(true);
        binding.listView.setAnimation(null);
        // One 5dp vertical spacing decoration instance is shared by both lists.
        int spaceDp = UiUtils.dp2px(5f);
        RecyclerView.ItemDecoration spacesItemVerDecoration = new SpacesItemVerDecoration(spaceDp, 0, 0);
        binding.listView.addItemDecoration(spacesItemVerDecoration);
        ViewTypeAdapter viewTypeAdapter = new ViewTypeAdapter(8, this.activity, categories);
        // -1 leaves no row highlighted until a selection is made; the channel adapter starts the
        // same way.
        viewTypeAdapter.selectedPosition = -1;
        this.categoryAdapter = viewTypeAdapter;
        binding.listView.setAdapter(viewTypeAdapter);
        binding.channelListView.setSelectedItemAtCentered(true);
        binding.channelListView.setAnimation(null);
        binding.channelListView.addItemDecoration(spacesItemVerDecoration);
        ChannelAdapter channelAdapter = new ChannelAdapter(this.channels, this.activity);
        channelAdapter.selectedPosition = -1;
        this.channelAdapter = channelAdapter;
        binding.channelListView.setAdapter(channelAdapter);
        RemoteApiHelper.getInstance().checkAppVersion();
        UiUtils.showProgressDialog(this.activity);
        // Old categories are cleared and redrawn before new ones are requested, so stale rows are
        // not shown behind the progress dialog.
        categories.clear();
        categoryAdapter.notifyDataSetChanged();
        this.viewModel.getCategory();
        final CategoryObserver observer = new CategoryObserver(this, 0);
        if (this.activity != null && viewModel != null) {
            // Any earlier category observer is removed first, so a repeated init does not leave
            // two observers on liveCategory.
            if (this.categoryObserver != null) {
                this.viewModel.liveCategory.removeObserver(this.categoryObserver);
            }
            this.categoryObserver = observer;
            this.viewModel.liveCategory.observe(this.activity, this.categoryObserver);
        }
        binding.channelListView.addOnScrollListener(new MultiScrollListener(this, 5));
        binding.rootView.setOnRefreshListener(new ChannelRefreshListener(this, 1));
        categoryAdapter.setOnItemListener(new MultiItemListener(this, 4));
        channelAdapter.setOnItemListener(new ItemClickListener(this, 6));
    }

    /**
     * The progress dialog and pull-to-refresh are finished even for an empty result, in which case
     * the previous categories stay. Otherwise the given categories replace the list and a
     * favorites category is inserted at index 0, with id -1 and the favorites count. For example,
     * five categories from the view model become six rows, each shifted down by one.
     */
    public final void onCategoriesLoaded(ArrayList categoriesRes) {
        UiUtils.dismissProgressDialog();
        this.binding.rootView.finishRefresh();
        if (categoriesRes.isEmpty()) return;
        categories.clear();
        categories.addAll(categoriesRes);
        // This favorites list is the one loadChannels later shows on its favorites branch.
        List favoriteChannel = ApiClient.getInstance().getFavoriteChannels();
        this.favoriteChannels = favoriteChannel;
        int favSize = this.favoriteChannels.size();
        final int favoriteCategoryId = -1;
        LiveCategoryEntity favoriteCategory = new LiveCategoryEntity(favoriteCategoryId, this.activity.getString(R.string.favorites), favSize);
        categories.add(0, favoriteCategory);
        categoryAdapter.notifyDataSetChanged();
        LiveCategoryEntity liveCategory = (LiveCategoryEntity) com.annimon.stream.Stream.of(categories)
                .filter(new ChannelRefreshListener(this, 2))
                .findFirst().orElse(null);
        // Falls back to index 0, the favorites entry, when no category passes the filter.
        this.selectedCategoryIndex = liveCategory != null
                ? (categories.indexOf(liveCategory))
                : 0;
        // Posted to the list's message queue so it runs after the notify above, not inside this
        // call.
        binding.listView.post(new ListScrollTask(this, 3));
    }

    /**
     * Lets deferred callbacks check, before touching views, that the given activity is the bound
     * one, still alive, and that reset has not cleared the binding.
     */
    public final boolean isActive(AppCompatActivity expectedActivity) {
        return expectedActivity != null && this.activity == expectedActivity && this.binding != null && !expectedActivity.isFinishing() && !expectedActivity.isDestroyed();
    }

    /**
     * Clears the channel rows and hides the empty view first, so nothing from the previous
     * category remains while loading. categoryIndex only chooses the branch. Any value other than
     * -1 requests the channels of the category at selectedCategoryIndex, while -1 shows the
     * in-memory favorites.
     */
    public final void loadChannels(int categoryIndex, boolean add) {
        channels.clear();
        channelAdapter.notifyDataSetChanged();
        selectedChannelIndex = RecyclerView.NO_POSITION;
        binding.emptyLayout.setVisibility(View.GONE);
        binding.channelListView.setVisibility(View.VISIBLE);
        if (categoryIndex != -1) {
            AppCompatActivity expectedActivity = this.activity;
            // The observer is registered only when none exists, so repeated requests share one
            // observer.
            if (expectedActivity != null && viewModel != null && channelObserver == null) {
                channelObserver = new CategoryObserver(this, 1);
                viewModel.liveChannel.observe(expectedActivity, channelObserver);
            }
            // Records the category, the add flag and the request id of this request in the pending
            // fields.
            pendingCategoryIndex = selectedCategoryIndex;
            pendingFlag = add;
            pendingRequestId = viewModel.getLiveChannel(categories.get(pendingCategoryIndex).getCategoryId());
            return;
        }
        // With no favorites, the channel list is swapped for the empty layout instead.
        if (!favoriteChannels.isEmpty()) {
            channels.addAll(this.favoriteChannels);
            channelAdapter.notifyDataSetChanged();
            binding.channelListView.post(new ListScrollTask(this, 4));
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.channelListView.setVisibility(View.GONE);
        }
    }
}
