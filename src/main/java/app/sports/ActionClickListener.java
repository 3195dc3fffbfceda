/*
 * Turns a click into one of many screen actions, chosen by a kind number fixed at construction.
 * onClick casts the stored target to the class that kind expects. It then finishes an activity,
 * starts another screen, dismisses a popup or dialog, toggles a layout or edit state, or reports a
 * closed native ad. Any kind without its own case treats the target as a Runnable and runs it. The
 * kind and target type must agree, because a mismatch only fails as a ClassCastException at click
 * time.
 */
package app.sports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.MaterialDatePicker;

import org.drive_hunter.R;

import account.UserFragment;
import app.epg.listener.EpgController;
import history.HistoryFragment;
import live.ui.LiveFragment;
import mylist.MyListAdapter;
import mylist.MyListFragment;
import app.ui.home.HomeFragment;

import xyz.zenvevik.feature.ads.NativeAdLoadListener;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.zenvevik.feature.home.HomeActivity;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.feature.live.playback.PlaybackActivity;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.live.tablet.ChannelListActivity;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.live.tablet.SelectChannelActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.log.LocalLogActivity;
import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.zenvevik.feature.subscription.SubscriptionActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.mobile.MobilePageActivity;
import xyz.zenvevik.mobile.catalog.MobileCatalogActivity;
import xyz.zenvevik.mobile.catalog.MobileLibraryActivity;
import xyz.zenvevik.mobile.home.AdLoadToken;
import xyz.zenvevik.mobile.user.MobileGameActivity;
import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.view.base.BaseFragment;

import app.ui.binding.HomeCollectionBinding;
import app.ui.binding.TvSettingItemBinding;

/**
 * Each instance stores a target (Fragment / Activity / Dialog / Adapter /
 * Binding / Runnable) and invokes a specific action on it when the view is
 * clicked, selected by the {@link #kind} tag.
 */
public final class ActionClickListener implements View.OnClickListener {
    /** Selects which action this instance performs. */
    public final int kind;
    /** The target of the action. */
    @NonNull public final Object target;

    /**
     * Nothing is checked here. Kind numbers are not contiguous and unused numbers fall to the
     * Runnable default, so a target meant for a listed kind must be built with exactly that
     * number.
     */
    public ActionClickListener(@NonNull Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                LeagueSortActivity activity = (LeagueSortActivity) target;
                // The drag state is reset in the activity before the view model saves the league
                // list, then RESULT_OK tells the launcher to reload.
                activity.resetDragState();
                ((SportsViewModel) activity.viewModel).saveLeagueOrder(activity.leagues);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 1: {
                SportsFragment fragment = (SportsFragment) target;
                // The activity opened here is the one kind 0 finishes with RESULT_OK, and that
                // result comes back through the fragment's own launcher; the null argument means
                // no launch options.
                fragment.resultLauncher.launch(new Intent(fragment.requireActivity(), LeagueSortActivity.class), null);
                return;
            }
            case 2:
                ((DownloadItemActivity) target).finish();
                return;
            case 3:
                ((SubscriptionActivity) target).finish();
                return;
            case 4: {
                // The target is cast to UserFragment but only used through BaseFragment's context
                // field, which must be set when the click arrives.
                BaseFragment fragment = (UserFragment) target;
                fragment.context.startActivity(new Intent(fragment.context, RoleActivity.class));
                return;
            }
            case 9:
                ((AdultLibraryActivity) target).finish();
                return;
            case 10:
                ((TvSettingItemBinding) target).root.requestFocus();
                return;
            case 11: {
                LiveFragment fragment = (LiveFragment) target;
                fragment.startActivity(new Intent(fragment.requireActivity(), ChannelListActivity.class));
                return;
            }
            case 12: {
                HomeFragment fragment = (HomeFragment) target;
                // randomVideo must already be loaded, since its id and source type are read on
                // every click; the remaining arguments are fixed as two nulls and false.
                VodInfoActivity.launch(
                        fragment.requireActivity(),
                        fragment.randomVideo.getId(),
                        fragment.randomVideo.getSourceType(), null, null, false);
                return;
            }
            case 13:
                ((MobilePageActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 14:
                ((EPGView) target).dismissPopup();
                return;
            case 15:
                ((EpgController) target).dismissDialog();
                return;
            case 16: {
                PlaybackActivity activity = (PlaybackActivity) target;
                // destroyPlayer runs before finish, so it happens on the click itself rather than
                // in a later lifecycle callback.
                activity.destroyPlayer();
                activity.finish();
                return;
            }
            case 17:
                ((CategorySettingActivity) target).finish();
                return;
            case 18: {
                LivePlayActivity activity = (LivePlayActivity) target;
                // Playback is stopped before the channel picker opens. The picker receives the
                // current channel's id and category id under the keys id and groupId, and its
                // result returns to this activity with request code 100.
                activity.videoView.stop();
                Intent intent = new Intent(activity, SelectChannelActivity.class);
                intent.putExtra("id", activity.channel.getId());
                intent.putExtra("groupId", activity.channel.getCategoryId());
                activity.startActivityForResult(intent, 100);
                return;
            }
            case 19:
                ((MobileGameActivity) target).finish();
                return;
            case 21:
                ((LiveActivity) target).toggleFullscreen(true);
                return;
            case 22:
                ((LocalLogActivity) target).finish();
                return;
            case 23: /* native ad closed by the user */
                // The dismissal is reported first, then the card height is posted as 0.0; any
                // Throwable from that call is caught and dropped, so the report stands even if the
                // height update fails.
                PangleAdManager.reportAdInteraction("native_ad", "Dismissed");
                try {
                    ((AdLoadToken) target).postHeight(0.0);
                } catch (Throwable ignored) {
                }
                return;
            case 24:
                // sidebarCollapsed decides the direction: an expanded sidebar collapses and a
                // collapsed one expands, so repeated clicks alternate.
                if (!((HomeActivity) target).sidebarCollapsed) {
                    ((HomeActivity) target).collapseSidebar();
                } else {
                    ((HomeActivity) target).expandSidebar();
                }
                return;
            case 25: { /* toggle edit mode of the visible collection page */
                xyz.zenvevik.feature.home.HomeFragment homeFragment = (xyz.zenvevik.feature.home.HomeFragment) target;
                // The visible page is found by tag from the selected category's source type; for
                // example, source type 3 gives the tag fragment3. If that lookup returns null or
                // another fragment class, neither branch runs, editMode keeps its value and the
                // label is simply rewritten.
                int sourceType = ((CategoryEntity) homeFragment.categories.get(homeFragment.selectedPosition)).getSourceType();
                BaseFragment currentFragment = (BaseFragment) homeFragment.getChildFragmentManager()
                        .findFragmentByTag("fragment" + sourceType);
                if (currentFragment instanceof MyListFragment) {
                    MyListFragment myListFragment = (MyListFragment) currentFragment;
                    // The toggled flag is copied to the fragment and, when an adapter exists, to
                    // its selectMode; notifyDataSetChanged then rebinds every row with the new
                    // mode.
                    homeFragment.editMode = !homeFragment.editMode;
                    myListFragment.editMode = homeFragment.editMode;
                    MyListAdapter adapter = myListFragment.adapter;
                    if (adapter != null) {
                        adapter.selectMode = homeFragment.editMode;
                        adapter.notifyDataSetChanged();
                    }
                } else if (currentFragment instanceof HistoryFragment) {
                    HistoryFragment historyFragment = (HistoryFragment) currentFragment;
                    // The assignment inside the argument toggles homeFragment.editMode and passes
                    // the new value, keeping the home and history flags equal.
                    historyFragment.setEditMode(homeFragment.editMode = !homeFragment.editMode);
                }
                ((HomeCollectionBinding) homeFragment.binding).tvEdit.setText(homeFragment.editMode ? R.string.done : R.string.edit);
                return;
            }
            case 27:
                ((xyz.zenvevik.feature.vod.player.PlayerDialogHost) target).dialog.cancel();
                return;
            case 28: { /* "view all" opens the library or the catalog for the page type */
                xyz.zenvevik.mobile.home.FooterAdapter footerAdapter = (xyz.zenvevik.mobile.home.FooterAdapter) target;
                int pageType = footerAdapter.mode;
                // Page type 5 is treated as 3, so mode 5 opens the library with type 3. Types 2
                // and 3 open the library with 0, 0, and every other type opens the catalog with
                // the view-all title, which only that branch uses.
                if (pageType == 5)
                    pageType = 3;
                FragmentActivity fragmentActivity = footerAdapter.activity;
                String title = fragmentActivity.getString(R.string.nf_view_all);
                if (pageType == 2 || pageType == 3) {
                    MobileLibraryActivity.start(fragmentActivity, pageType, 0, 0);
                } else {
                    MobileCatalogActivity.startCatalog(fragmentActivity, "library", pageType, null, title);
                }
                return;
            }
            default:
                ((Runnable) target).run();
                return;
        }
    }

    /**
     * Builds the kind-23 native-ad close action with the ad token as target, so a click reports
     * the dismissal and posts a zero height to that token.
     */
    public ActionClickListener(NativeAdLoadListener adManager, AdLoadToken adCard) {
        kind = 23;
        target = adCard;
    }
}
