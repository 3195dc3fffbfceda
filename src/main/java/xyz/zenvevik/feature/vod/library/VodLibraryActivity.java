/*
 * Shows a paged seven-column grid of videos, filtered by source type, category, type, year, genre,
 * sort, network and order. Each filter is picked in SelectTagActivity through one of six result
 * launchers, registered in initView with request codes 1001 to 1006. initView reads the launch
 * extras, builds the grid and fills items with 21 null placeholders, and initData asks the view
 * model for genres. loadVideos sends no query until orderBy, sortFilter, typeFilter, yearFilter
 * and a non-zero networkId are all set; on page 1 it resets the list before requesting. Filter
 * state, tag lists and pageInfo are public fields, and every observer, callback and listener
 * object is built with this activity.
 */
package xyz.zenvevik.feature.vod.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import app.video.VideoListAdapter;

import com.google.android.gms.internal.pal.CommonHelpers;

import app.presenter.FilterClickListener;
import app.presenter.VodLibraryRefreshListener;
import app.presenter.VodLibraryRunnable;
import app.tasks.VodLibraryObserver;
import app.tasks.FocusHighlightListener;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog.AppDialogs;

import bindings.VodLibraryActivityBinding;
import app.binding.VodLibraryBinding;

import app.vod.ItemFocusListener;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class VodLibraryActivity extends BaseActivity<VideoActionViewModel, VodLibraryActivityBinding> {

    /**
     * Read from the "sourceType" extra, with a default of 2. A value of 2 titles the screen as
     * movies, and any other value as series.
     */
    public int sourceType;
    public static final int DEFAULT_VALUE = 0;
    public int categoryId = DEFAULT_VALUE - 1;
    public String typeFilter;
    public String yearFilter;
    public String orderBy = null;
    public String genreFilter = null;
    public String sortFilter;
    /**
     * 0 means no network has been chosen, and loadVideos returns early while it stays 0.
     */
    public int networkId = DEFAULT_VALUE;
    public ActivityResultLauncher categoryLauncher, yearLauncher, genreLauncher, sortLauncher, networkLauncher, regionLauncher;

    public int categoryIndex = DEFAULT_VALUE, yearIndex = DEFAULT_VALUE, genreIndex = DEFAULT_VALUE, sortIndex = DEFAULT_VALUE,
            networkIndex = DEFAULT_VALUE, regionIndex = DEFAULT_VALUE;

    /**
     * The 21 here matches the number of null placeholders that clearItems puts in.
     */
    public final PageInfo pageInfo = PageInfo.init(21);

    public VideoListAdapter adapter;
    public final ArrayList<VideoEntity> items = new ArrayList<>();
    public VodLibraryBinding gridBinding;
    public final ArrayList categoryTags = new ArrayList<>();
    public final ArrayList yearTags = new ArrayList<>();
    public final ArrayList genreTags = new ArrayList<>();
    public final ArrayList sortTags = new ArrayList<>();
    public final ArrayList networkTags = new ArrayList<>();
    public final ArrayList regionTags = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int pendingCount = DEFAULT_VALUE;

    /**
     * Reacts only to a D-pad down press. If the list has items, it focuses the grid's first child,
     * when that child exists, and scrolls to the top. It returns true for every such press, even
     * with an empty list, so the key is always consumed.
     */
    public static boolean focusGridOnDown(VodLibraryActivity activity, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (!activity.items.isEmpty()) {
            View v = CommonHelpers.childAt(activity.gridBinding.p, 0);
            if (v != null) {
                v.requestFocus();
                activity.gridBinding.p.scrollToPosition(0);
            }
        }
        return true;
    }

    public final VodLibraryRunnable retryAction = new VodLibraryRunnable(this, 4);

    /**
     * Lowercases with Locale.ROOT so the match does not depend on the device locale. For example,
     * "Top Rated" becomes "top rated" and maps to R.string.Top_rated, the singular and plural
     * aliases map to the same string, unknown labels come back unchanged, and null gives an empty
     * string.
     */
    public static String translateLabel(Activity activity, String value) {
        if (value == null) {
            return "";
        }

        int resId;
        switch (value.toLowerCase(Locale.ROOT)) {
            case "release date":
                resId = R.string.Release_date;
                break;
            case "children aged 7 and above":
                resId = R.string.suit_for_7;
                break;
            case "all audio":
                resId = R.string.all_audio;
                break;
            case "all years":
            case "all year":
                resId = R.string.All_years;
                break;
            case "top rated":
                resId = R.string.Top_rated;
                break;
            case "all networks":
            case "all network":
                resId = R.string.All_Network;
                break;
            case "suitable for babies aged 2–6":
                resId = R.string.suit_for_2;
                break;
            case "top 10 movies in the today":
                resId = R.string.top_10_movie_in_today;
                break;
            case "new on today":
                resId = R.string.new_on_today;
                break;
            case "top 10 tv in the today":
                resId = R.string.top_10_tv_in_today;
                break;
            case "all region":
                resId = R.string.All_region;
                break;
            case "newly added":
                resId = R.string.Newly_added;
                break;
            default:
                return value;
        }

        return activity.getString(resId);
    }

    /**
     * orderBy is set to null on purpose, so initView reads null and loadVideos does nothing until
     * orderBy gets a value.
     */
    public static void startActivity(Activity context, int type, int categoryId, int networkId) {
        Intent intent = new Intent(context, VodLibraryActivity.class);
        intent.putExtra("sourceType", type);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("networkId", networkId);
        intent.putExtra("orderBy", (String) null);
        context.startActivity(intent);
    }


    public final void loadVideos() {
        // genreFilter and categoryId are not checked here, so a null genre or a -1 category still
        // lets the request go out.
        if (orderBy == null || sortFilter == null || networkId == DEFAULT_VALUE || typeFilter == null || yearFilter == null) {
            return;
        }
        // Page 1 starts a fresh result set. It clears the no-more-data state and puts the 21
        // placeholders back, so old results vanish before the response arrives.
        if (pageInfo.getPage() == 1) {
            gridBinding.b.setVisibility(View.GONE);
            gridBinding.o.resetNoMoreData();
            clearItems();
        }
        viewModel.getVideoList(this, sourceType, categoryId, typeFilter, yearFilter, sortFilter, genreFilter, networkId, orderBy, pageInfo.getPage(), pageInfo.getPageSize());
        viewModel.liveVideos.observe(this, new VodLibraryObserver(this, 2));
    }

    /**
     * Under the AndroidX Activity Result API, launchers must be registered before the activity
     * reaches STARTED, which is why initView creates all six. The request code goes into the
     * callback so it can tell the filters apart.
     */
    public final ActivityResultLauncher registerLauncher(int requestCode) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TagResultCallback(requestCode, this));
    }


    /**
     * A selectType of 1004, the network launcher's code, sends isNetwork=true, which switches
     * SelectTagActivity to its grid layout. The blur view is made visible after the launch.
     */
    public final void openSelectTag(ActivityResultLauncher launcher, int selectType, ArrayList<String> dataList, int selectIndex) {
        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putStringArrayListExtra("selectList", dataList);
        intent.putExtra("selectIndex", selectIndex);
        intent.putExtra("isNetwork", selectType == 1004);
        launcher.launch(intent, null);
        binding.f.setVisibility(View.VISIBLE);
    }

    public final void bindFilterFocus(ConstraintLayout layout, int type, TextView tv, ImageView rightIcon) {
        layout.setOnFocusChangeListener(new FocusHighlightListener(this, tv, rightIcon, layout, type));
    }

    /**
     * An itemId of 0 (DEFAULT_VALUE) gives the black_9 text and icon on selector_tag. Any other id
     * gives white on selector_tag_white.
     */
    public final void applyFilterState(View view, int itemId, TextView tvText, ImageView rightIcon) {
        if (itemId == DEFAULT_VALUE) {
            int color = getColor(R.color.black_9);
            tvText.setTextColor(color);
            UiUtils.setSvgPicture(rightIcon, R.drawable.drop_down, R.color.black_9);
            view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_tag, null));
        } else {
            int color = getColor(R.color.white);
            tvText.setTextColor(color);
            UiUtils.setSvgPicture(rightIcon, R.drawable.drop_down, R.color.white);
            view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_tag_white, null));
        }
    }

    /**
     * Swaps the contents for 21 nulls and then does a full refresh. A null at index 0 tells
     * onKeyDown that there is no real data yet, and the dislike handler skips nulls.
     */
    public final void clearItems() {
        items.clear();
        for (int i = 0; i < 21; i++) {
            items.add(null);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final VodLibraryActivityBinding getViewBinding() {
        return VodLibraryActivityBinding.inflate(getLayoutInflater(), null, false);
    }


    @Override
    public final void initData() {
        super.initData();
        viewModel.getGenre(sourceType);
        viewModel.liveGenre.observe(this, new VodLibraryObserver(this, 0));
    }

    @Override
    public final void initListener() {
        super.initListener();
        // Refresh and load-more each get their own VodLibraryRefreshListener instance.
        binding.b.setOnClickListener(new FilterClickListener(this, 6));
        gridBinding.o.setOnRefreshListener(new VodLibraryRefreshListener(this));
        gridBinding.o.setOnLoadMoreListener(new VodLibraryRefreshListener(this));
        adapter.itemListener = new ItemFocusListener(this, 2);
    }

    @Override
    public final void initView() {
        sourceType = getIntent().getIntExtra("sourceType", 2);
        categoryId = getIntent().getIntExtra("categoryId", DEFAULT_VALUE - 1);
        networkId = getIntent().getIntExtra("networkId", DEFAULT_VALUE);
        orderBy = getIntent().getStringExtra("orderBy");
        // The rest of setup uses gridBinding, and initListener uses both gridBinding and adapter,
        // so both must be assigned here before initListener runs.
        gridBinding = binding.c;

        Drawable windowBackground = getWindow().getDecorView().getBackground();
        BlurView blurView = binding.f;
        BlurTarget blurTarget = binding.d;
        // Replace the blur view's controller with one bound to the blur target
        blurView.setupWith(blurTarget).setFrameClearDrawable(windowBackground);

        if (sourceType == 2) {
            binding.e.setText(getString(R.string.search_movie));
        } else {
            binding.e.setText(getString(R.string.series));
        }

        // Seven columns with 10dp gaps; the spacing decoration gets false as its third argument,
        // where the picker's grid uses true.
        int spanCount = 7;
        V7GridLayoutManager gridLayoutManager = new V7GridLayoutManager(this, spanCount);

        int spacing = 10;
        int spacingPixels = UiUtils.dp2px(spacing);
        gridBinding.p.setSelectedItemAtCentered(true);
        gridBinding.p.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacingPixels, false));
        gridBinding.p.setLayoutManager(gridLayoutManager);

        // Each grid item is 240dp, converted to pixels before it reaches the adapter.
        int itemSize = UiUtils.dp2px(240);
        adapter = new VideoListAdapter(itemSize, this, items);
        gridBinding.p.setAdapter(adapter);

        // The codes are given explicitly: sort uses 1005 and network uses 1004, which must stay
        // equal to the 1004 that openSelectTag checks.
        categoryLauncher = registerLauncher(1001);
        yearLauncher = registerLauncher(1002);
        genreLauncher = registerLauncher(1003);
        sortLauncher = registerLauncher(1005);
        networkLauncher = registerLauncher(1004);
        regionLauncher = registerLauncher(1006);

        // Must run after setAdapter, because clearItems calls adapter.notifyDataSetChanged.
        clearItems();

        // In paused mode the six filter views stop taking focus and an extra button is shown. For
        // language tags containing "ar", the button is mirrored with scaleX -1.
        if (AppState.getInstance().paused) {
            UiUtils.setUnFocusable(gridBinding.j);
            UiUtils.setUnFocusable(gridBinding.l);
            UiUtils.setUnFocusable(gridBinding.m);
            UiUtils.setUnFocusable(gridBinding.n);
            UiUtils.setUnFocusable(gridBinding.k);
            UiUtils.setUnFocusable(gridBinding.i);
            binding.b.setVisibility(View.VISIBLE);
            if (AppState.getInstance().getLanguageTag().contains("ar")) {
                binding.b.setScaleX(-1);
            }
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when not paused and the grid holds real data (a non-null first item). If focus is
        // outside the five checked filter views, Back moves focus to the first of them, scrolls to
        // the top and is consumed; otherwise it falls through to the default.
        if (!AppState.getInstance().paused && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!items.isEmpty() && items.get(DEFAULT_VALUE) != null) {
                if (!gridBinding.j.hasFocus() && !gridBinding.l.hasFocus() && !gridBinding.m.hasFocus() && !gridBinding.n.hasFocus() && !gridBinding.k.hasFocus()) {
                    gridBinding.j.requestFocus();
                    int index = DEFAULT_VALUE;
                    gridBinding.p.scrollToPosition(index);
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent messageEvent) {
        AppDialogs.showLoginExpiredDialog(this, new VodLibraryRefreshListener(this));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DislikeEvent messageEvent) {
        // Leaves the grid alone when the stored dislike list is empty.
        ArrayList<Integer> disLikeList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        if (disLikeList.isEmpty()) {
            return;
        }
        // Walks backwards so each removal does not shift entries still to be checked. For example,
        // with [A,B,C] and B and C disliked, i=2 removes C, i=1 removes B, and A stays at 0.
        for (int i = items.size() - 1; i >= 0; i--) {
            VideoEntity videoEntity = items.get(i);
            if (videoEntity != null) {
                if (disLikeList.contains(videoEntity.getVideoId())) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }
}
