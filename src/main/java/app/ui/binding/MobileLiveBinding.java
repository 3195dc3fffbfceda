/*
 * Inflates the mobile live screen and collects the views the page works with: channel and group
 * lists, player and video containers, control buttons, loading and error indicators, speed text
 * and the subgroup strip. inflate resolves every id in one fixed sequence inside a labeled block.
 * The first lookup that returns null ends the block, and the method throws a NullPointerException
 * naming that id. The sequence also checks live_mark and loading_indicator, so the layout must
 * contain them too for inflation to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * 移动端直播页面绑定类，负责关联布局文件fragment_mobile_live.xml的视图组件
 */
public final class MobileLiveBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;


    /**
     * Alias of rootView; the constructor assigns both from the same FrameLayout argument.
     */
    @NonNull

    public final FrameLayout root;

    @NonNull
    public final RecyclerView channels; // 频道列表

    @NonNull
    public final FrameLayout controls; // 控制条容器

    @NonNull
    public final TextView error; // 错误显示

    @NonNull
    public final ImageView favorite; // 收藏按钮

    @NonNull
    public final ImageView fullscreen; // 全屏按钮

    @NonNull
    public final RecyclerView groups; // 分类列表

    @NonNull
    public final LinearLayout loading; // 加载状态

    @NonNull
    public final FrameLayout pageLoading; // 页面加载状态

    @NonNull
    public final ImageView pip; // PIP按钮

    @NonNull
    public final ImageView playDisabled; // 播放禁用图标

    @NonNull
    public final FrameLayout playerBox; // 播放器容器
    @NonNull
    public final ImageView search; // 搜索按钮

    @NonNull
    public final TextView speed; // 速度显示

    @NonNull
    public final HorizontalScrollView subgroupScroll; // 子分类滚动条

    @NonNull
    public final LinearLayout subgroups; // 子分类列表

    @NonNull
    public final ImageView tv; // TV图标

    @NonNull
    public final FrameLayout videoHost; // 视频容器

    /**
     * 构造函数，初始化所有视图组件
     */
    public MobileLiveBinding(@NonNull FrameLayout rootView,
                             @NonNull RecyclerView channels, @NonNull FrameLayout controls,
                             @NonNull TextView error, @NonNull ImageView favorite,
                             @NonNull ImageView fullscreen, @NonNull RecyclerView groups,
                             @NonNull LinearLayout loading, @NonNull FrameLayout pageLoading,
                             @NonNull ImageView pip, @NonNull ImageView playDisabled,
                             @NonNull FrameLayout playerBox, @NonNull ImageView search,
                             @NonNull TextView speed, @NonNull HorizontalScrollView subgroupScroll,
                             @NonNull LinearLayout subgroups, @NonNull ImageView tv,
                             @NonNull FrameLayout videoHost) {
        // rootView and root receive the same FrameLayout, so either field and getRoot all give one
        // object.
        this.rootView = rootView;
        this.root = rootView;
        this.channels = channels;
        this.controls = controls;
        this.error = error;
        this.favorite = favorite;
        this.fullscreen = fullscreen;
        this.groups = groups;
        this.loading = loading;
        this.pageLoading = pageLoading;
        this.pip = pip;
        this.playDisabled = playDisabled;
        this.playerBox = playerBox;
        this.search = search;
        this.speed = speed;
        this.subgroupScroll = subgroupScroll;
        this.subgroups = subgroups;
        this.tv = tv;
        this.videoHost = videoHost;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than parent. When
        // attachToParent is true, parent must be non-null for the manual addView.
        View root = inflater.inflate(R.layout.fragment_mobile_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the id most recently assigned, and on break the error message uses it. For
        // example, if only speed is missing, every lookup before it succeeds, id is R.id.speed and
        // the exception names speed.
        int id;
        missingId:
        {
            id = R.id.channels;
            // Each cast assumes the layout declares that widget type; a mismatch throws
            // ClassCastException instead of taking the missing-id path.
            RecyclerView channels = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (channels == null) {
                break missingId;
            }

            id = R.id.controls;
            FrameLayout controls = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = (TextView) ViewBindings.findChildViewById(root, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = (ImageView) ViewBindings.findChildViewById(root, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = (ImageView) ViewBindings.findChildViewById(root, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.groups;
            RecyclerView groups = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (groups == null) {
                break missingId;
            }

            // live_mark is required: its absence aborts inflation like any other view in this
            // sequence.
            id = R.id.live_mark;
            ImageView liveMark = (ImageView) ViewBindings.findChildViewById(root, id);
            if (liveMark == null) {
                break missingId;
            }

            id = R.id.loading;
            LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (loading == null) {
                break missingId;
            }

            // loading_indicator is fetched as a plain View and then passed to
            // LoadingIndicatorBinding.bind, so a missing indicator is reported here before bind is
            // reached.
            id = R.id.loading_indicator;
            View loadingIndicator = ViewBindings.findChildViewById(root, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            LoadingIndicatorBinding.bind(loadingIndicator);

            id = R.id.page_loading;
            FrameLayout pageLoading = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (pageLoading == null) {
                break missingId;
            }

            id = R.id.pip;
            ImageView pip = (ImageView) ViewBindings.findChildViewById(root, id);
            if (pip == null) {
                break missingId;
            }

            id = R.id.play_disabled;
            ImageView playDisabled = (ImageView) ViewBindings.findChildViewById(root, id);
            if (playDisabled == null) {
                break missingId;
            }

            id = R.id.player_box;
            FrameLayout playerBox = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (playerBox == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = (ImageView) ViewBindings.findChildViewById(root, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.speed;
            TextView speed = (TextView) ViewBindings.findChildViewById(root, id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.subgroup_scroll;
            HorizontalScrollView subgroupScroll = (HorizontalScrollView) ViewBindings.findChildViewById(root, id);
            if (subgroupScroll == null) {
                break missingId;
            }

            id = R.id.subgroups;
            LinearLayout subgroups = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (subgroups == null) {
                break missingId;
            }

            id = R.id.tv;
            ImageView tv = (ImageView) ViewBindings.findChildViewById(root, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.video_host;
            FrameLayout videoHost = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (videoHost == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly, since many parameters share a
            // type. Swapping favorite and fullscreen, both ImageView, would compile and bind the
            // wrong buttons without any error.
            return new MobileLiveBinding((FrameLayout) root, channels, controls, error, favorite,
                    fullscreen, groups, loading, pageLoading, pip, playDisabled, playerBox,
                    search, speed, subgroupScroll, subgroups, tv, videoHost);
        }
        // Reached only through a break. The message is the fixed prefix followed by the resource
        // name, ending in id/video_host when only the last lookup fails.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
