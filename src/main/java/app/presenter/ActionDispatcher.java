/*
 * Bundles several unrelated callbacks into one object. Each interface method casts the stored
 * target to the type it needs, and where it switches on kind, the kind integer picks the
 * behaviour. One instance can serve as a list key listener, dialog click handler, activity result
 * callback, insets listener, stream mapper, subtitle listener or stream filter. The kind and
 * target given at construction must fit the method that is called, or its cast fails. Results from
 * launched screens, key presses, subtitle loads, insets, dialog buttons and track matching all end
 * up in the target's own fields and methods.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Objects;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import app.ui.binding.ActivityMobileActorBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.LayoutCustomDialogBinding;
import callbacks.ConfirmListener;
import callback.ListKeyListener;
import favorites.LiveSettings;
import app.iptv.ui.IptvListFragment;
import app.iptv.ui.PayFailedUpdater;
import live.ui.LiveFragment;
import app.player.dialog.SeekDialogHelper;
import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.home.HomeActivity;
import xyz.zenvevik.feature.home.HomeViewModel;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.search.MobileActorActivity;
import xyz.dortavo.api.entity.AudioEntity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Shared callback object: {@code kind} selects the behaviour that is run against {@code target}.
 */
public final class ActionDispatcher implements ListKeyListener, BindingDialogBuilder.DialogClick, ActivityResultCallback, OnApplyWindowInsetsListener, com.annimon.stream.function.Function, xyz.dortavo.api.media.SubtitleListener, com.annimon.stream.function.Predicate {

    public final int kind;
    /**
     * Receiver of every action; its runtime type must match the cast of the chosen kind, for
     * example IptvListFragment for kind 11 or HomeActivity for kind 27.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object arg) {
        // Maps a video source to its quality label, so a stream of sources becomes display
        // strings; target must be a VideoSourceSelector.
        ContentVideoSource s = (ContentVideoSource) arg;
        // The label always comes from the selector.
        switch (kind) {
            default: return ((VideoSourceSelector) target).qualityLabel(s);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            // Kind 11 handles a picked document. It gets persistent read and write access and is
            // copied to a temporary file. The path is then handed to PayFailedUpdater, which is
            // posted on the search panel root so it runs after this callback returns.
            case 11: {
                ActivityResult activityResult = (ActivityResult) result;
                IptvListFragment fragment = (IptvListFragment) target;
                // Only RESULT_OK reloads; any other result leaves the list untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // The intent and its data URI can each be null, for instance on OK without a
                    // selection; either case is skipped.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        fragment.requireActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        String path = AppUtils.copyUriToTemp(fragment.context, uri);
                        fragment.searchPanelBinding.root.post(new PayFailedUpdater(fragment, path, 1));
                    }
                }
                break;
            }
            // Kind 12 receives a bare Uri, which is null when the picker is cancelled; only a
            // non-null one is imported.
            case 12: {
                Uri uri = (Uri) result;
                MobileIptvActivity activity = (MobileIptvActivity) target;
                if (uri != null) {
                    try {
                        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e) {
                        // the import still runs when the permission cannot be persisted
                    }
                    activity.viewModel.importLocal(uri);
                }
                break;
            }
            // Kind 27 reapplies density on any result. On RESULT_OK it refreshes the user info and
            // resets the menu to the home entry, then shows and focuses it.
            case 27: {
                ActivityResult result1 = (ActivityResult) result;
                HomeActivity activity = (HomeActivity) target;
                UiUtils.adaptActivityDensity(activity);
                if (result1.getResultCode() == Activity.RESULT_OK) {
                    HomeViewModel viewModel = activity.viewModel;
                    MainBinding binding = (MainBinding) activity.binding;
                    viewModel.setUserInfo(activity, binding.tvUser, binding.avatar);
                    activity.resetMenuStyle();
                    activity.currentMenu = "menu_home";
                    MainBinding menuBinding = (MainBinding) activity.binding;
                    activity.selectedView = menuBinding.llHome;
                    activity.setMenuTextStyle(menuBinding.tvHome, R.color.main_color, Typeface.BOLD);
                    HomeActivity.setMenuIcon(((MainBinding) activity.binding).ivHome, activity.currentMenu);
                    activity.showMenuFragment();
                    activity.requestFragmentFocus();
                }
                break;
            }
            // Any other kind targets MainTvActivity and settles currentMenu and pendingMenu once
            // the launched screen returns.
            default: {
                ActivityResult result1 = (ActivityResult) result;
                MainTvActivity activity = (MainTvActivity) target;
                UiUtils.adaptActivityDensity(activity);
                if (result1.getResultCode() == Activity.RESULT_OK) {
                    // The live menu swaps nothing. With a check result, the last watched channel
                    // opens and pendingMenu falls back to currentMenu. Without one, a progress
                    // dialog shows and pendingMenu stays menu_live.
                    if (Objects.equals(activity.pendingMenu, "menu_live")) {
                        if (AppState.getInstance().getCheckResult() != null) {
                            LiveActivity.launchLastWatched(activity);
                            activity.pendingMenu = activity.currentMenu;
                        } else {
                            UiUtils.showProgressDialog(activity);
                        }
                    } else {
                        // Swaps the two menus, e.g. menu_home and menu_search become menu_search
                        // and menu_home, before showing and marking the new current one.
                        String temp = activity.currentMenu;
                        activity.currentMenu = activity.pendingMenu;
                        activity.pendingMenu = temp;
                        activity.showCurrentFragment();
                        activity.updateMenuIcon(activity.currentMenu, true);
                    }
                } else {
                    // A non-OK result drops the pending choice, so both fields name the menu
                    // already shown.
                    activity.pendingMenu = activity.currentMenu;
                }
                break;
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent, int position, int category) {
        // Returning true consumes the key; false lets the view handle it as usual.
        LiveFragment fragment = (LiveFragment) target;
        // Only key-down counts. Left on a category-0 item stores the focused view and hands focus
        // to the activity, while up at position 0 moves focus to the categories. Left with another
        // category fails both tests and returns false.
        if (category == 0 && UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.focusView = view;
            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
        }
        else if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
            if (onFragmentScrollListener != null) {
                onFragmentScrollListener.onCategoryFocus();
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void onSubtitlesLoaded(java.util.ArrayList subtitles) {
        // Converts each entity to a SubtitleInfo of name, getTurboUrl and type, keeping order. A
        // null target does nothing, and an empty input delivers an empty list.
        DownloadManager.SubtitleCallback main = (DownloadManager.SubtitleCallback) target;
        if (null != main) {
            ArrayList<DownloadManager.SubtitleInfo> subtitleList = new ArrayList<>();
            for (SubtitleEntity sub : (ArrayList<SubtitleEntity>) subtitles) {
                subtitleList.add(new DownloadManager.SubtitleInfo(
                        sub.getName(),
                        sub.getTurboUrl(),
                        sub.getType()));
            }
            main.onSubtitleFetched(subtitleList);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (kind) {
            default: {
                BaseActivity activity = (MobileActorActivity) target;
                // The top inset is added to every height. With 24 px, the header becomes
                // dpToPx(56) plus 24 px and gets 24 px top padding, and the app bar height and
                // collapsing minimum height grow by 24 px too.
                int statusBarHeight = windowInsets.getInsets(1).top;
                ((ActivityMobileActorBinding) activity.binding).appBar.getLayoutParams().height = UiUtils.dp2px(930.0f) + statusBarHeight;
                ((ActivityMobileActorBinding) activity.binding).collapsing.setMinimumHeight(UiUtils.dp2px(250.0f) + statusBarHeight);

                ((ActivityMobileActorBinding) activity.binding).header.getLayoutParams().height = LiveSettings.dpToPx(activity, 56) + statusBarHeight;
                ((ActivityMobileActorBinding) activity.binding).header.setPadding(0, statusBarHeight, 0, 0);

                ((ActivityMobileActorBinding) activity.binding).appBar.requestLayout();
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsets;
            }
        }
    }

    @Override
    public void onClick(ViewBinding binding,
                        AlertDialog dialog,
                        View view) {
        switch (kind) {
            // Kind 3 confirms through the target and then dismisses. Every other kind hands
            // binding, target and dialog to SeekDialogHelper.resetSeekOnCancel.
            case 3:
                ((ConfirmListener) target).onConfirm(); dialog.dismiss();  return;
            default: SeekDialogHelper.resetSeekOnCancel((LayoutCustomDialogBinding) binding, (ItemAndDialogListener) target, dialog); return;
        }
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            // Kind 23 needs both index and group index to equal the target track's, so index 2 in
            // group 0 and index 2 in group 1 differ.
            case 23: {
                AudioEntity entity = (AudioEntity) item;
                return entity.getIndex() == ((ITrackInfo) target).getIndex() && ((ITrackInfo) target).getGroupIndex() == entity.getGroupIndex();
            }
            default: {
                // Other kinds match subtitles by title alone, so every entry with that title
                // passes.
                SubtitlePlayEntity entity = (SubtitlePlayEntity) item;
                SubtitlePlayEntity selected = (SubtitlePlayEntity) target;
                return entity.getTitle().equals(selected.getTitle());
            }
        }
    }


}
