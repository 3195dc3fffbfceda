/*
 * Shows a channel picker as two lists: categories on one side and the channels of the selected
 * category on the other. The category list starts with recent and favorite pseudo categories (ids
 * -2 and -1) when the playlist has more than one channel, followed by copies of the playlist's
 * categories. Choosing a category runs selectCategory, which calls loadChannels to fill the
 * channel list from preferences or by filtering playlist channels, then marks and scrolls to the
 * channel whose id came in the intent. The playlist is read from the same static IptvPlaylist
 * instance the player activity uses.
 */
package xyz.zenvevik.ui.iptv;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import tasks.ScrollToPositionRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import storage.Prefs;

import databinding.IptvSelectBinding;

import org.drive_hunter.R;

import listeners.ChannelItemListener;

import callbacks.CategoryItemListener;
import callbacks.DeferredRunnable;

import adapter.CategoryAdapter;
import app.channel.ChannelAdapter;

import livetv.IptvPlaylist;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.NonContentActivity;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;

/**
 * Both lists are backed by the fields below, which the adapters hold directly, so each change is
 * followed by a notify call.
 */
public class IptvSelectChannelActivity extends BaseActivity implements NonContentActivity {

    public final ArrayList<LiveCategoryEntity> categories = new ArrayList<>();
    public final ArrayList<LiveChannelEntity> channels = new ArrayList<>();
    public ChannelAdapter channelAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * Index of the selected category, and the row in the channel list to scroll to.
     */
    public int selectedCategoryIndex, channelPosition;
    public IptvPlaylist playlist;
    public int initialGroupId;
    /**
     * Id of the channel playing when the picker opened, or 0 when none was given.
     */
    public int channelId;
    public static final int NO_VALUE = 0;

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        return IptvSelectBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        playlist = IptvPlaylist.instance;
        channelId = getIntent().getIntExtra("id", NO_VALUE);
        // Uses the same -100000000 sentinel as the player activity when no group is passed.
        initialGroupId = getIntent().getIntExtra("groupId", -100000000);
        ((IptvSelectBinding) binding).refreshLayout.setEnableLoadMore(false);
        ((IptvSelectBinding) binding).refreshLayout.setEnableRefresh(false);

        if (!AppConfig.get().isTv) {
            ((IptvSelectBinding) binding).ivBack.setVisibility(View.GONE);
        } else {
            ((IptvSelectBinding) binding).ivBack.setVisibility(View.VISIBLE);
            ((IptvSelectBinding) binding).ivBack.setOnClickListener(v -> finish());
            // In Arabic-language setups the back arrow is mirrored horizontally.
            if (AppConfig.getLanguage().contains("ar")) {
                ((IptvSelectBinding) binding).ivBack.setScaleX(-1f);
            }
        }

        // Adds 5dp spacing between rows in both lists.
        SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(UiUtils.dp2px(5f), NO_VALUE, NO_VALUE);
        ((IptvSelectBinding) binding).rvCategories.setSelectedItemAtCentered(true);
        ((IptvSelectBinding) binding).rvCategories.setAnimation(null);
        ((IptvSelectBinding) binding).rvCategories.addItemDecoration(decoration);
        ((IptvSelectBinding) binding).rvChannels.setSelectedItemAtCentered(true);
        ((IptvSelectBinding) binding).rvChannels.setAnimation(null);
        ((IptvSelectBinding) binding).rvChannels.addItemDecoration(decoration);

        categoryAdapter = new CategoryAdapter(categories, this);
        channelAdapter = new ChannelAdapter(channels, this);
        ((IptvSelectBinding) binding).rvCategories.setAdapter(categoryAdapter);
        ((IptvSelectBinding) binding).rvChannels.setAdapter(channelAdapter);

        categoryAdapter.setOnItemListener(new CategoryItemListener(this, 0));
        channelAdapter.setOnItemListener(new ChannelItemListener(this, 2));

        categories.clear();
        channels.clear();
        if (playlist != null) {
            ArrayList<LiveCategoryEntity> playlistCategories = new ArrayList<>();
            // The recent and favorites entries are added only when the playlist holds more than
            // one channel; their counts come from the stored ids that resolve to channels.
            if (((List<?>) playlist.channels).size() > 1) {
                ArrayList<LiveChannelEntity> recent = playlist.resolveChannels(Prefs.idsOf(Prefs.getSet("iptv_recent_" + playlist.playlistId)));
                playlistCategories.add(new LiveCategoryEntity(
                        -2,
                        AppConfig.get().context.getString(R.string.recent),
                        recent.size()
                ));
                ArrayList<LiveChannelEntity> favorites = playlist.resolveChannels(Prefs.idsOf(Prefs.getSet("iptv_favorites_" + playlist.playlistId)));
                playlistCategories.add(new LiveCategoryEntity(
                        -1,
                        AppConfig.get().context.getString(R.string.favorites),
                        favorites.size()
                ));
            }
            for (LiveCategoryEntity category : (List<LiveCategoryEntity>) playlist.categories) {
                // Each category is cloned and gets its own copy of its channel list, so later
                // changes here do not alter the playlist's objects.
                LiveCategoryEntity copy = category.clone();
                if (category.getChannels() != null) {
                    copy.setChannels(new ArrayList<>(category.getChannels()));
                }
                playlistCategories.add(copy);
            }
            categories.addAll(playlistCategories);
        }
        categoryAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();

        // Preselects the category whose id equals the incoming group id, falling back to index 0
        // when none matches; loading is deferred through a runnable posted to the category list.
        if (!categories.isEmpty()) {
            int currentGroup = initialGroupId;
            int index = 0;
            for (int i = 0; i < categories.size(); i++) {
                LiveCategoryEntity category = categories.get(i);
                // The id is null-checked before unboxing for the comparison.
                if (category != null && category.getCategoryId() != null && category.getCategoryId() == currentGroup) {
                    index = i;
                    break;
                }
            }
            selectedCategoryIndex = index;
            categoryAdapter.setSelected(index);
            ((IptvSelectBinding) binding).rvCategories.post(new DeferredRunnable(IptvSelectChannelActivity.this, 0));
            return;
        }

        ((IptvSelectBinding) binding).emptyView.setVisibility(View.VISIBLE);
        ((IptvSelectBinding) binding).rvChannels.setVisibility(View.GONE);
    }

    /**
     * Static helper taking the activity explicitly; out-of-range indexes are ignored.
     */
    public static void selectCategory(IptvSelectChannelActivity activity, int index, boolean focusChannel) {
        if (index < 0) {
            return;
        }
        if (index >= activity.categories.size()) {
            return;
        }
        // Reselecting the current category with channels already loaded skips reloading. Right
        // after initView the index is already set but the list is still empty, so this check falls
        // through and the first load still happens.
        if (activity.selectedCategoryIndex == index && !activity.channels.isEmpty()) {
            activity.categoryAdapter.setSelected(index);
            if (focusChannel) {
                activity.scrollToChannel();
            }
            return;
        }
        activity.selectedCategoryIndex = index;
        activity.categoryAdapter.setSelected(index);
        activity.loadChannels(index, focusChannel);
    }

    /**
     * Fills the channel list for one category, switches between the list and the empty view, and
     * marks the incoming channel if it is present.
     */
    public final void loadChannels(int categoryIndex, boolean focusChannel) {
        channels.clear();
        if (playlist != null && categoryIndex >= 0 && categoryIndex < categories.size()) {
            List<LiveChannelEntity> source;
            // A category without an id maps to the sentinel, which normally matches no channel.
            int cid = categories.get(categoryIndex).getCategoryId() == null ? -100000000 : categories.get(categoryIndex).getCategoryId();
            // -2 and -1 are the pseudo categories for recent and favorite channels
            if (cid == -2) {
                source = playlist.resolveChannels(Prefs.idsOf(Prefs.getSet("iptv_recent_" + playlist.playlistId)));
            } else if (cid == -1) {
                source = playlist.resolveChannels(Prefs.idsOf(Prefs.getSet("iptv_favorites_" + playlist.playlistId)));
            } else {
                // Ordinary categories are built by filtering all playlist channels on category id,
                // in playlist order.
                source = new ArrayList<>();
                for (LiveChannelEntity channel : (List<LiveChannelEntity>) playlist.channels) {
                    if (channel != null && channel.getCategoryId() != null && channel.getCategoryId() == cid) {
                        source.add(channel);
                    }
                }
            }
            channels.addAll(source);
        }
        channelAdapter.notifyDataSetChanged();

        if (channels.isEmpty()) {
            ((IptvSelectBinding) binding).emptyView.setVisibility(View.VISIBLE);
            ((IptvSelectBinding) binding).rvChannels.setVisibility(View.GONE);
            return;
        }

        ((IptvSelectBinding) binding).emptyView.setVisibility(View.GONE);
        ((IptvSelectBinding) binding).rvChannels.setVisibility(View.VISIBLE);

        int currentChannelId = channelId;
        int matchIndex = -1;
        // Finds the row of the channel that was playing; matchIndex stays -1 when it is not in
        // this category.
        for (int i = 0; i < channels.size(); i++) {
            LiveChannelEntity channel = channels.get(i);
            if (channel != null && channel.getId() != null && Objects.equals(channel.getId(), currentChannelId)) {
                matchIndex = i;
                break;
            }
        }
        // The old and new highlighted rows are both refreshed, each only when it falls inside the
        // current item count.
        int oldSelectedIndex = channelAdapter.selectedPosition;
        channelAdapter.selectedPosition = matchIndex;
        if (oldSelectedIndex >= NO_VALUE && oldSelectedIndex < channelAdapter.getItemCount()) {
            channelAdapter.notifyItemChanged(oldSelectedIndex);
        }
        if (matchIndex >= NO_VALUE && matchIndex < channelAdapter.getItemCount()) {
            channelAdapter.notifyItemChanged(matchIndex);
        }
        // With no match the list is positioned at the top, e.g. matchIndex -1 gives 0.
        channelPosition = Math.max(matchIndex, 0);
        if (focusChannel) {
            scrollToChannel();
            return;
        }
        ((IptvSelectBinding) binding).rvChannels.post(new DeferredRunnable(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Empties the backing lists and detaches the adapters before the activity goes away.
        categories.clear();
        channels.clear();
        ((IptvSelectBinding) binding).rvCategories.setAdapter(null);
        ((IptvSelectBinding) binding).rvChannels.setAdapter(null);
        super.onDestroy();
    }

    public final void scrollToChannel() {
        if (channels.isEmpty()) {
            return;
        }
        // Clamps the target to a valid row, e.g. channelPosition 12 with 5 channels scrolls to row
        // 4.
        int position = Math.min(Math.max(channelPosition, NO_VALUE), channels.size() - 1);
        ((IptvSelectBinding) binding).rvChannels.post(new ScrollToPositionRunnable(position, 8, IptvSelectChannelActivity.this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Anchors the window to the bottom corner on the reading side (start for Arabic-language
        // setups, end otherwise) and sizes it to match its parent.
        WindowManager.LayoutParams mLp = getWindow().getAttributes();
        if (AppConfig.getLanguage().contains("ar")) {
            mLp.gravity = Gravity.BOTTOM | Gravity.START;
        } else {
            mLp.gravity = Gravity.BOTTOM | Gravity.END;
        }
        mLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLp);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the picker without a result, so the player activity keeps its current
        // channel.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
