/*
 * Serves several phone lists from one RecyclerView adapter. The kind fixed at construction selects
 * the item count, the row layout, how a row is bound and what its clicks do, and host is cast per
 * kind to the screen object whose lists it reads. Download rows (kinds 2 and 3) share one row
 * layout. A tap that pauses a download sets the new status and posts a "progress" payload, and the
 * payload overload answers it by redrawing only the status and subtitle. Delete handlers shrink
 * the host's own list before notifying the removal, and kind 7 repeats its items over a virtual
 * range that the binder maps back with floorMod.
 */
package androidx.recyclerview.widget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import app.listeners.HapticClickListener;
import app.mobile.list.MyListAdapter;
import app.mobile.list.PlaceholderViewHolder;
import app.mobile.list.SavedRecentHost;
import app.profile.ProfileSwitchCallback;
import app.runnable.ClickHandler;
import app.runnable.DetailRequest;
import app.sports.MultiClickListener;
import app.ui.binding.ItemMobileIptvSourceBinding;
import app.ui.binding.ItemMobileMovieHeroBinding;
import app.ui.binding.ItemMobileRoleAvatarBinding;
import app.ui.binding.ItemMobileWideVideoBinding;
import app.ui.binding.LayoutMobileSavedPageBinding;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.zenvevik.mobile.catalog.VideoAdapter;
import xyz.zenvevik.mobile.download.MobileDownloadActivity;
import xyz.zenvevik.mobile.download.MobileDownloadItemActivity;
import xyz.zenvevik.mobile.home.HeroViewHolder;
import xyz.zenvevik.mobile.home.HomeAdapter;
import xyz.zenvevik.mobile.home.SpanGridLayoutManager;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.search.CreditsAdapter;
import xyz.zenvevik.mobile.search.MobileSearchActivity;
import xyz.zenvevik.mobile.search.SearchTabItem;
import xyz.zenvevik.mobile.user.MobileSavedActivity;
import xyz.zenvevik.mobile.user.MobileSavedViewModel;

/**
 * Adapter group of the phone screens; kind picks the list, host is what it reads its data from:
 * 0 avatar grid (ProfileSwitchCallback), 2 download groups, 3 downloaded files, 4 IPTV servers,
 * 6 saved pages, 7 home hero pages, 8 search pages.
 */
public final class PhoneScreenAdapter extends RecyclerView.Adapter {

    /** Kind of the profile avatar grid, the one built from a callback. */
    public static final int KIND_AVATARS = 0;
    /** Avatar ids 0 to 14; the position is the avatar id, as the click listener stores it. */
    public static final int AVATAR_COUNT = 15;

    /**
     * Read by every switch in the adapter; a kind no branch lists gets a count of 0, and its rows
     * would get the placeholder page layout.
     */
    public final int kind;
    /**
     * Cast to a different screen type per kind. Kinds 2 and 3 also remove entries from the host's
     * items list, so that list is shared state between the screen and this adapter.
     */
    public final Object host;

    /**
     * Nothing checks that host matches kind; a mismatch only surfaces as a ClassCastException at
     * the first count or bind.
     */
    public PhoneScreenAdapter(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * The avatar binder checks the callback for null, so a null callback gives a grid with no
     * avatar marked as selected.
     */
    public PhoneScreenAdapter(ProfileSwitchCallback callback) {
        this(callback, KIND_AVATARS);
    }

    /** Holds the row's view binding. */
    public static final class BindingHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the general ViewBinding type; each binder casts it back to the binding class its
         * kind inflated in onCreateViewHolder.
         */
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        // RecyclerView calls this repeatedly, so each kind reads its host's list live rather than
        // caching a size.
        switch (kind) {
            case KIND_AVATARS:
                return AVATAR_COUNT;
            case 2:
                return ((MobileDownloadActivity) host).items.size();
            case 3:
                return ((MobileDownloadItemActivity) host).items.size();
            case 4:
                return ((MobileIptvActivity) host).pendingItems.size();
            case 6:
                // Page 0 series, page 1 movies, as the saved screen's tabs select them.
                return 2;
            case 7: {
                // The hero carousel reads the item list of the home adapter it belongs to.
                int size = ((HeroViewHolder) host).adapter.items.size();
                // Two or more items get a virtual range around the middle index the hero starts at.
                return size >= 2 ? size * 600 : size;
            }
            case 8:
                // One page per search tab; each page is a nested RecyclerView filled in the kind 8
                // binder.
                return ((MobileSearchActivity) host).suggestionViews.size();
            default:
                return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row within one kind uses the same layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (kind) {
            case KIND_AVATARS:
                return new BindingHolder(ItemMobileRoleAvatarBinding.inflate(inflater, parent, false));
            // Both download screens share the wide video row, which lets loadCover, bindEditMode
            // and the payload branch serve both kinds.
            case 2:
            case 3:
                return new BindingHolder(ItemMobileWideVideoBinding.inflate(inflater, parent, false));
            case 4:
                return new BindingHolder(ItemMobileIptvSourceBinding.inflate(inflater, parent, false));
            case 6:
                return new BindingHolder(LayoutMobileSavedPageBinding.inflate(inflater, parent, false));
            case 7:
                return new BindingHolder(ItemMobileMovieHeroBinding.inflate(inflater, parent, false));
            // Kind 8 lands here. The inflated root is cast to RecyclerView, so
            // layout_mobile_list_page must have a RecyclerView as its root, and the kind 8 binder
            // casts itemView back to it.
            default: {
                RecyclerView page = (RecyclerView) inflater.inflate(R.layout.layout_mobile_list_page, parent, false);
                return new PlaceholderViewHolder(page);
            }
        }
    }

    /**
     * Any non-empty payload list takes the short path, whatever the payload says. Title, cover,
     * edit mode and click listeners stay as the last full bind left them.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A "progress" payload only redraws the download state of the row.
        if ((kind == 2 || kind == 3) && !payloads.isEmpty()) {
            ItemMobileWideVideoBinding row = (ItemMobileWideVideoBinding) ((BindingHolder) holder).binding;
            if (kind == 2) {
                MobileDownloadActivity activity = (MobileDownloadActivity) host;
                // On the group screen each entry is itself a List of DownloadFile, one group per
                // video.
                List group = (List) activity.items.get(position);
                MobileDownloadActivity.bindDownloadStatus(activity, row, group);
                row.subtitle.setText(MobileDownloadActivity.buildSubtitle(activity, group));
            } else {
                MobileDownloadItemActivity activity = (MobileDownloadItemActivity) host;
                DownloadFile file = (DownloadFile) activity.items.get(position);
                MobileDownloadItemActivity.bindItemStatus(activity, row, file);
                row.subtitle.setText(MobileDownloadItemActivity.buildItemSubtitle(activity, file));
            }
            return;
        }
        // An empty payload list, or any other kind, falls through to the full bind.
        onBindViewHolder(holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case KIND_AVATARS: {
                ItemMobileRoleAvatarBinding item = (ItemMobileRoleAvatarBinding) ((BindingHolder) holder).binding;
                // The position doubles as the avatar id, which matches the count of 15.
                coil3.network.ViewHelpers.showAvatar(item.ivAvatar, position, false);
                ProfileSwitchCallback callback = (ProfileSwitchCallback) host;
                // Compares against the screen's current selection at bind time, so a change of
                // selection shows only after the rows are rebound.
                boolean selected = callback != null && callback.activity.selectedPosition == position;
                item.viewSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
                item.root.setOnClickListener(new HapticClickListener(new MultiClickListener(position, 2, this), 3));
                return;
            }
            case 2: {
                MobileDownloadActivity activity = (MobileDownloadActivity) host;
                ItemMobileWideVideoBinding row = (ItemMobileWideVideoBinding) ((BindingHolder) holder).binding;
                // The group is assumed non-empty; get(0) on an empty group would throw
                // IndexOutOfBoundsException. The first file supplies the title and cover for the
                // whole group.
                List group = (List) activity.items.get(position);
                DownloadFile first = (DownloadFile) group.get(0);
                row.title.setText(first.getTitle());
                loadCover(row, first.getBackdropPath());
                row.subtitle.setText(MobileDownloadActivity.buildSubtitle(activity, group));
                MobileDownloadActivity.bindDownloadStatus(activity, row, group);
                // Edit mode is read at bind time, so toggling it on the screen takes effect only
                // once the rows are rebound.
                bindEditMode(row, activity.editMode);
                // The lambdas capture the holder and not the position, so the click resolves the
                // row's current position when it fires, even after earlier rows were removed.
                row.getRoot().setOnClickListener(new HapticClickListener(v -> onDownloadClick(holder), 3));
                row.btnDelete.setOnClickListener(new HapticClickListener(v -> onDeleteClick(holder), 3));
                return;
            }
            case 3: {
                MobileDownloadItemActivity activity = (MobileDownloadItemActivity) host;
                ItemMobileWideVideoBinding row = (ItemMobileWideVideoBinding) ((BindingHolder) holder).binding;
                DownloadFile file = (DownloadFile) activity.items.get(position);
                row.title.setText(file.getTitle());
                // Episode rows show the episode picture, while group rows show the backdrop.
                loadCover(row, file.getEpisodePic());
                row.subtitle.setText(MobileDownloadItemActivity.buildItemSubtitle(activity, file));
                MobileDownloadItemActivity.bindItemStatus(activity, row, file);
                bindEditMode(row, activity.editMode);
                row.getRoot().setOnClickListener(new HapticClickListener(v -> onDownloadClick(holder), 3));
                row.btnDelete.setOnClickListener(new HapticClickListener(v -> onDeleteClick(holder), 3));
                return;
            }
            case 4: {
                ItemMobileIptvSourceBinding row = (ItemMobileIptvSourceBinding) ((BindingHolder) holder).binding;
                // Reads the screen's pendingItems list, the same list getItemCount counts.
                ServerEntity server = (ServerEntity) ((MobileIptvActivity) host).pendingItems.get(position);
                row.name.setText(server.getServerName());
                row.details.setText(server.getBaseUrl());
                // The menu offers delete for this server (ClickHandler kind 8).
                row.menu.setOnClickListener(new HapticClickListener(new ClickHandler(8, this, server), 3));
                return;
            }
            case 6: {
                bindSavedPage((LayoutMobileSavedPageBinding) ((BindingHolder) holder).binding, position);
                return;
            }
            case 7: {
                HeroViewHolder hero = (HeroViewHolder) host;
                ItemMobileMovieHeroBinding page = (ItemMobileMovieHeroBinding) ((BindingHolder) holder).binding;
                // floorMod maps a virtual position back onto a real item. For example, with 5
                // items the count is 3000 and position 1502 shows item 1502 mod 5 = 2.
                VideoInfoEntity entity = (VideoInfoEntity) hero.adapter.items.get(Math.floorMod(position, hero.adapter.items.size()));
                HomeAdapter.loadPoster(hero.adapter, page.image, entity.getVideoPic());
                page.title.setText(entity.getTitle());
                // Passes the adapter and the shown entity so the click handler knows which video
                // was tapped.
                page.root.setOnClickListener(new HapticClickListener(new ClickHandler(20, this, entity), 3));
                return;
            }
            case 8: {
                MobileSearchActivity activity = (MobileSearchActivity) host;
                SearchTabItem tab = activity.suggestionViews.get(position);
                RecyclerView page = (RecyclerView) holder.itemView;
                // Video tabs use the same grid as the recommendations; the people tab lists credits.
                if (tab.items != null) {
                    // Each bind builds a new adapter and layout manager, so a recycled page is
                    // completely replaced rather than updated.
                    VideoAdapter videos = new VideoAdapter(activity, 0, false, true, 1020f, 3);
                    page.setLayoutManager(new SpanGridLayoutManager(3, 5));
                    page.setAdapter(videos);
                    videos.setItems(tab.items);
                } else {
                    page.setLayoutManager(new LinearLayoutManager(activity));
                    page.setAdapter(new CreditsAdapter(activity, tab.sections));
                }
                return;
            }
        }
    }

    /**
     * Turns the stored path into an image URL and requests it with 12dp corners at 400 by 226 dp.
     */
    public final void loadCover(ItemMobileWideVideoBinding row, String path) {
        row.cover.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(path))
                .radius(UiUtils.dp2px(12)).size(UiUtils.dp2px(400), UiUtils.dp2px(226)));
    }

    /** Edit mode shows the delete button and slides the content 140dp to uncover it. */
    public static void bindEditMode(ItemMobileWideVideoBinding row, boolean editMode) {
        row.btnDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Moves the content left by 140dp, uncovering the delete button laid out behind it.
        row.content.setTranslationX(editMode ? UiUtils.dp2px(-140) : 0.0f);
    }

    /** Pauses a running download and resumes a paused one; a group of episodes opens its list. */
    public final void onDownloadClick(RecyclerView.ViewHolder holder) {
        // NO_POSITION means the row was removed or its layout is pending, and then the click is
        // ignored.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DownloadFile file;
        if (kind == 2) {
            MobileDownloadActivity activity = (MobileDownloadActivity) host;
            List group = (List) activity.items.get(position);
            file = (DownloadFile) group.get(0);
            // Only a group whose first file has source type 2 is handled inline, as a single
            // download. A null or any other source type opens the per-episode screen for that
            // video id.
            if (file.getSourceType() == null || file.getSourceType() != 2) {
                activity.startActivity(new Intent(activity, MobileDownloadItemActivity.class).putExtra("id", file.getVideoId()));
                return;
            }
        } else {
            file = (DownloadFile) ((MobileDownloadItemActivity) host).items.get(position);
        }
        // A null status becomes 0, which matches neither branch, so the tap does nothing.
        int status = file.getStatus() == null ? 0 : file.getStatus();
        // Statuses 42, 43 and 44 are paused. The status is set to 45 and the row is redrawn
        // through the payload path before the manager is asked to pause. The pause goes by video
        // id on the group screen and by episode id on the item screen.
        if (status == 44 || status == 43 || status == 42) {
            file.setStatus(45);
            notifyItemChanged(position, "progress");
            DownloadManager.getInstance().pauseDownloadTask(kind == 2 ? file.getVideoId() : file.getEpisodeId());
        } else if (status == 45 || status == 47) {
            // DetailRequest 10 resumes by video id, 12 by episode id.
            new DetailRequest(kind == 2 ? 10 : 12, host, file).run();
        }
    }

    /** Removes the row's download (the group's first file on the group screen). */
    public final void onDeleteClick(RecyclerView.ViewHolder holder) {
        // Same stale-row guard as onDownloadClick.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Both screens keep their rows in an ArrayList on the host, and that list is edited in
        // place here.
        ArrayList items = kind == 2 ? ((MobileDownloadActivity) host).items : ((MobileDownloadItemActivity) host).items;
        Object item = items.get(position);
        // On the group screen only the group's first file is passed to the manager.
        DownloadFile file = (DownloadFile) (kind == 2 ? ((List) item).get(0) : item);
        DownloadManager.getInstance().deleteDownloadTask(file.getId());
        // The entry leaves the host list before notifyItemRemoved, so that getItemCount already
        // agrees with the removal when RecyclerView checks it.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /** Page 0 lists series, page 1 movies (source type 2): my list's entries, or history's records. */
    public final void bindSavedPage(LayoutMobileSavedPageBinding page, int position) {
        // Builds the page from the view model's current LiveData values; later changes show only
        // after the page is rebound.
        MobileSavedActivity activity = (MobileSavedActivity) host;
        MobileSavedViewModel viewModel = (MobileSavedViewModel) activity.viewModel;
        // A fresh list on every bind, shared by both branches so the empty view below can test it.
        ArrayList filtered = new ArrayList<>();
        if (!activity.showHistory) {
            List favorites = (List) viewModel.favorites.getValue();
            if (favorites != null) {
                for (Object o : favorites) {
                    MyListEntity entity = (MyListEntity) o;
                    // A null source type counts as a series.
                    boolean movie = entity.getSourceType() != null && entity.getSourceType() == 2;
                    // Page 0 keeps the entries that are not movies and page 1 keeps the movies.
                    // For example, an entry of source type 2 fails the test on page 0 and passes
                    // it on page 1.
                    if (movie == (position == 1)) {
                        filtered.add(entity);
                    }
                }
            }
            // A new adapter is built on every bind of the page.
            MyListAdapter adapter = new MyListAdapter(activity, filtered);
            page.items.setLayoutManager(new LinearLayoutManager(activity));
            page.items.setAdapter(adapter);
            // Kept so the edit toggle can rebind every page.
            activity.cachedFragments.add(adapter);
        } else {
            // The history page lists the watch records of the page's kind.
            List recent = (List) viewModel.recent.getValue();
            if (recent != null) {
                for (Object o : recent) {
                    RecordEntity record = (RecordEntity) o;
                    // Same source type rule as the my-list branch, applied to watch records.
                    boolean movie = record.getSourceType() != null && record.getSourceType() == 2;
                    if (movie == (position == 1)) {
                        filtered.add(record);
                    }
                }
            }
            page.historyItems.setLayoutManager(new LinearLayoutManager(activity));
            page.historyItems.setAdapter(new SavedRecentHost(activity, filtered));
        }
        // Only the list for the current mode is visible; the other stays bound but hidden.
        page.items.setVisibility(activity.showHistory ? View.GONE : View.VISIBLE);
        page.historyItems.setVisibility(activity.showHistory ? View.VISIBLE : View.GONE);
        // The empty view follows the filtered list of whichever mode is shown, so it appears when
        // that page kind has no entries.
        page.empty.getRoot().setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
