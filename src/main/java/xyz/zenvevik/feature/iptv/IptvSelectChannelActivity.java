/*
 * Shows a landscape category list beside a channel list so the user can pick a live channel.
 * initView builds the categories from the shared ListenerAdapter: Recent (-2) and Favorites (-1)
 * entries when secondary holds more than one channel, then a copy of each primary category. It
 * then preselects the category matching the "groupId" extra. selectCategory and loadChannels fill
 * channels, either from saved id sets for -2 and -1 or by filtering secondary by category id, and
 * highlight the channel matching the "id" extra. scrollPosition carries that index to
 * scrollToSelectedChannel.
 */
package xyz.zenvevik.feature.iptv;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.channel.ChannelAdapter;
import app.dispatch.ItemClickListener;
import app.iptv.ui.ChannelScrollRunnable;
import app.sports.ActionRunnable;
import app.sports.MultiItemListener;
import app.sports.ViewTypeAdapter;
import app.ui.binding.SelectChannelBinding;
import app.update.ListenerAdapter;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;

public class IptvSelectChannelActivity extends BaseActivity implements NonContentActivity {
    public static final int DEFAULT_VALUE = 0;
    public ListenerAdapter liveManager;

    public ViewTypeAdapter categoryAdapter;
    public ChannelAdapter channelAdapter;
    /**
     * Channel id passed in as "id", or 0 when absent, used to highlight the matching row.
     */
    public int selectedChannelId;
    /**
     * Category to preselect, with -100000000 when the extra is missing.
     */
    public int groupId;

    public final ArrayList<LiveCategoryEntity> categories = new ArrayList<>();
    public final ArrayList<LiveChannelEntity> channels = new ArrayList<>();
    public int selectedCategoryIndex;
    /**
     * Index of the highlighted channel, set to 0 when none matched, and clamped again before
     * scrolling.
     */
    public int scrollPosition = 0;

    @Override
    public final ViewBinding getViewBinding() {
        return SelectChannelBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        liveManager = ListenerAdapter.cachedInstance;
        selectedChannelId = getIntent().getIntExtra("id", 0);
        groupId = getIntent().getIntExtra("groupId", -100000000);

        ((SelectChannelBinding) binding).rootView.setEnableLoadMore(false);
        ((SelectChannelBinding) binding).rootView.setEnableRefresh(false);

        ((SelectChannelBinding) binding).backButton.setVisibility(View.GONE);

        // One decoration instance with 5 dp spacing is added to both lists.
        SpacesItemVerDecoration spacesItemDecoration = new SpacesItemVerDecoration(UiUtils.dp2px(5), 0, 0);
        ((SelectChannelBinding) binding).listView.setSelectedItemAtCentered(true);
        ((SelectChannelBinding) binding).listView.setAnimation(null);
        ((SelectChannelBinding) binding).listView.addItemDecoration(spacesItemDecoration);
        ((SelectChannelBinding) binding).channelListView.setSelectedItemAtCentered(true);
        ((SelectChannelBinding) binding).channelListView.setAnimation(null);
        ((SelectChannelBinding) binding).channelListView.addItemDecoration(spacesItemDecoration);

        // A selectedPosition of -1 means no row is highlighted until a selection is made.
        categoryAdapter = new ViewTypeAdapter(4, this, categories);
        categoryAdapter.selectedPosition = -1;
        channelAdapter = new ChannelAdapter(channels, this);
        channelAdapter.selectedPosition = -1;

        ((SelectChannelBinding) binding).listView.setAdapter(categoryAdapter);
        ((SelectChannelBinding) binding).channelListView.setAdapter(channelAdapter);
        categoryAdapter.setOnItemListener(new MultiItemListener(this, 2));
        channelAdapter.setOnItemListener(new ItemClickListener(this, 4));


        categories.clear();
        channels.clear();
        if (liveManager != null) {
            ArrayList<LiveCategoryEntity> localCategories = new ArrayList<>();
            // Recent and Favorites appear only when secondary holds more than one channel. Each
            // count is the number of saved ids that resolveChannels turns into channels.
            if (((ArrayList<LiveChannelEntity>) liveManager.secondary).size() > 1) {
                int idx = liveManager.index;

                LinkedHashSet<String> recentSet = AppUtils.loadStringSet("iptv_recent_" + idx);
                ArrayList<LiveChannelEntity> recentChannels =
                        liveManager.resolveChannels(AppUtils.parseIntSet(recentSet));
                localCategories.add(new LiveCategoryEntity(-2, AppState.getInstance().context.getString(org.drive_hunter.R.string.recent), recentChannels.size()));

                LinkedHashSet<String> favSet = AppUtils.loadStringSet("iptv_favorites_" + idx);
                ArrayList<LiveChannelEntity> favChannels =
                        liveManager.resolveChannels(AppUtils.parseIntSet(favSet));
                localCategories.add(new LiveCategoryEntity(-1, AppState.getInstance().context.getString(org.drive_hunter.R.string.favorites), favChannels.size()));
            }
            // Copy each category and its channel list.
            for (LiveCategoryEntity source : (ArrayList<LiveCategoryEntity>) liveManager.primary) {
                // The copy gets its own new ArrayList of channels, so later changes to that list
                // here do not touch the source category's list.
                LiveCategoryEntity copy = source.clone();
                if (source.getChannels() != null) {
                    copy.setChannels(new ArrayList<>(source.getChannels()));
                }
                localCategories.add(copy);
            }
            categories.addAll(localCategories);
        }

        categoryAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();

        // Picks the first category whose non-null id equals groupId, or index 0 when none does.
        // Example: with groupId -1 and the two extra entries present, index 1 (Favorites) is
        // chosen.
        if (!categories.isEmpty()) {
            int groupIndex = 0;
            for (int i = 0; i < categories.size(); i++) {
                LiveCategoryEntity category = categories.get(i);
                if (category != null && category.getCategoryId() != null && category.getCategoryId() == groupId) {
                    groupIndex = i;
                    break;
                }
            }
            selectedCategoryIndex = groupIndex;
            categoryAdapter.updateSelection(groupIndex);
            ((SelectChannelBinding) binding).listView.post(new ChannelScrollRunnable(this, 0));
        } else {
            ((SelectChannelBinding) binding).emptyLayout.setVisibility(View.VISIBLE);
            ((SelectChannelBinding) binding).channelListView.setVisibility(View.GONE);
        }
    }

    public static void selectCategory(IptvSelectChannelActivity activity, int position, boolean focusChannels) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= activity.categories.size()) {
            return;
        }
        // Choosing the current category again while its channels are loaded only refreshes the
        // highlight and optionally scrolls, with no reload.
        if (activity.selectedCategoryIndex == position && !activity.channels.isEmpty()) {
            activity.categoryAdapter.updateSelection(position);
            if (focusChannels) {
                activity.scrollToSelectedChannel();
            }
            return;
        }
        activity.selectedCategoryIndex = position;
        activity.categoryAdapter.updateSelection(position);
        activity.loadChannels(position, focusChannels);
    }

    public final void loadChannels(int position, boolean focusChannels) {
        channels.clear();
        if (liveManager != null && position >= 0 && position < categories.size()) {
            // A null category id maps to -100000000. That value matches neither -2 nor -1, so it
            // takes the filtering branch.
            Integer categoryId = categories.get(position).getCategoryId();
            int catId;
            if (categoryId == null) {
                catId = -100000000;
            } else {
                catId = categoryId;
            }
            ArrayList<LiveChannelEntity> resolved;
            // Recent and Favorites are read from preferences on every load, so ids saved since
            // initView are included.
            if (catId == -2) {
                int idx = liveManager.index;
                LinkedHashSet<String> ids = AppUtils.loadStringSet("iptv_recent_" + idx);
                resolved = liveManager.resolveChannels(AppUtils.parseIntSet(ids));
            } else if (catId == -1) {
                int idx = liveManager.index;
                LinkedHashSet<String> ids = AppUtils.loadStringSet("iptv_favorites_" + idx);
                resolved = liveManager.resolveChannels(AppUtils.parseIntSet(ids));
            } else {
                ArrayList<LiveChannelEntity> local = new ArrayList<>();
                // Keeps every channel in secondary whose non-null category id equals catId, in
                // secondary's order.
                for (LiveChannelEntity channel : (ArrayList<LiveChannelEntity>) liveManager.secondary) {
                    if (channel != null && channel.getCategoryId() != null && channel.getCategoryId() == catId) {
                        local.add(channel);
                    }
                }
                resolved = local;
            }
            channels.addAll(resolved);
        }
        channelAdapter.notifyDataSetChanged();

        if (channels.isEmpty()) {
            ((SelectChannelBinding) binding).emptyLayout.setVisibility(View.VISIBLE);
            ((SelectChannelBinding) binding).channelListView.setVisibility(View.GONE);
        } else {
            ((SelectChannelBinding) binding).emptyLayout.setVisibility(View.GONE);
            ((SelectChannelBinding) binding).channelListView.setVisibility(View.VISIBLE);

            // Index of the channel whose id equals selectedChannelId, or -1 when it is absent from
            // this category.
            int selected = -1;
            for (int i = 0; i < channels.size(); i++) {
                LiveChannelEntity channel = channels.get(i);
                if (channel != null && channel.getId() != null && Objects.equals(channel.getId(), selectedChannelId)) {
                    selected = i;
                    break;
                }
            }
            // The old and new highlighted rows are both redrawn. The bounds checks skip -1 and any
            // old index beyond the new list's size.
            int origin = channelAdapter.selectedPosition;
            channelAdapter.selectedPosition = selected;
            if (origin >= 0 && origin < channelAdapter.getItemCount()) {
                channelAdapter.notifyItemChanged(origin);
            }
            if (selected >= 0 && selected < channelAdapter.getItemCount()) {
                channelAdapter.notifyItemChanged(selected);
            }
            // Example: no match gives selected -1, so scrollPosition becomes 0 and the first row
            // is scrolled to.
            scrollPosition = Math.max(selected, 0);
            // With focusChannels the list scrolls to the highlighted row; otherwise a
            // ChannelScrollRunnable is posted on the channel list.
            if (focusChannels) {
                scrollToSelectedChannel();
            } else {
                ((SelectChannelBinding) binding).channelListView.post(new ChannelScrollRunnable(this, 1));
            }
        }
    }

    public final void scrollToSelectedChannel() {
        if (channels.isEmpty()) {
            return;
        }
        // Clamps scrollPosition into 0..size-1; for example 7 with 5 channels becomes 4. The
        // scroll is then posted to run on a later pass of the main thread.
        int target = scrollPosition;
        target = Math.max(target, 0);
        target = Math.min(target, channels.size() - 1);
        final int targetPosition = target;
        ((SelectChannelBinding) binding).channelListView.post(new ActionRunnable(targetPosition, 7, this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window fills the screen with gravity at bottom-start when the language tag contains
        // "ar", and at bottom-end otherwise.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            params.gravity = Gravity.BOTTOM | Gravity.START;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.END;
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the picker at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // Both lists are emptied and the adapters detached before the base class tears down.
        categories.clear();
        channels.clear();
        ((SelectChannelBinding) binding).listView.setAdapter(null);
        ((SelectChannelBinding) binding).channelListView.setAdapter(null);
        super.onDestroy();
    }
}
