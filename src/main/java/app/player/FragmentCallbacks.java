/*
 * Bundles listener callbacks for several screens in one class, with each callback casting the
 * untyped owner to the type it needs. The ad callbacks only report a fixed interaction label. The
 * dialog callbacks restore player controls or switch stream quality. The item callbacks drive a
 * paged list: they load more near the end, consume DPAD keys at the edges and open a remove
 * confirmation. With the no-argument constructor owner stays null, and any callback that casts it
 * then throws.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

import app.binding.VideoInfoBinding;
import app.mylist.MyListFragment;
import app.dialog.AppDialogs;

import org.drive_hunter.R;

import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnDialogSelectListener;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Which callback runs decides what owner must be. It is a PangleAdManager for the ad callbacks, a
 * PlayerEventListener for onCancelClick and onItemSelected, and a MyListFragment for the item click,
 * focus, key and long-click callbacks. Any other type throws ClassCastException.
 */
public final class FragmentCallbacks implements OnDialogSelectListener, ResultListener, PAGNativeAdInteractionListener, OnItemListener {
    /**
     * Not final, and left null by the no-argument constructor, so it can be assigned after
     * construction.
     */
    public Object owner;

    public FragmentCallbacks(Object owner) {
        this.owner = owner;
    }

    public FragmentCallbacks() {
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onAdClicked() {
        ((PangleAdManager) owner).getClass();
        // owner is cast only to check its type and nullness; the report itself is static.
        PangleAdManager.reportAdInteraction("native_ad", "Clicked");
    }

    @Override
    public void onAdDismissed() {
        ((PangleAdManager) owner).getClass();
        PangleAdManager.reportAdInteraction("native_ad", "Dismissed");
    }

    @Override
    public void onAdShowed() {
        ((PangleAdManager) owner).getClass();
        PangleAdManager.reportAdInteraction("native_ad", "Showed");
    }

    @Override
    public void onCancelClick() {
        OnDialogSelectListener.super.onCancelClick();
        ((PlayerEventListener) owner).showControls();
    }

    @Override
    public void onItemClick(View currentFocus, int position) {
        OnItemListener.super.onItemClick(currentFocus, position);
        // When noMoreData is true, a click acts like a long click and opens the remove dialog.
        if (((MyListFragment) owner).noMoreData) {
            onItemLongClick(currentFocus, position);
        }
    }

    @Override
    public void onItemFocus(View currentFocus, int position) {
        OnItemListener.super.onItemFocus(currentFocus, position);
        // Loads the next page once focus reaches the last four items, unless a load is already
        // running or no more pages exist. For example, with 20 items this starts at position 16 or
        // higher.
        if (position >= ((MyListFragment) owner).items.size() - 4 && !((MyListFragment) owner).pageInfo.isLoading()) {
            if (((MyListFragment) owner).pageInfo.isHasMore()) {
                ((VideoInfoBinding) ((MyListFragment) owner).binding).refreshLayout.autoLoadMore();
            }
        }
    }

    @Override
    public boolean onItemKey(View currentFocus, int keyCode, KeyEvent event, int position) {
        // MENU opens the remove dialog, the same as a long click.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            onItemLongClick(currentFocus, position);
            return true;
        }
        // Positions 0, 4, 8 and so on take DPAD LEFT. The position is saved in loadCount for a
        // later refocus, and focus is handed to the activity.
        if (position % 4 == 0 && event.getAction() == KeyEvent.ACTION_DOWN && UiUtils.isDpadLeft(keyCode)) {
            MyListFragment fragment = ((MyListFragment) owner);
            fragment.loadCount = position;
            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
            return true;
        }
        // DPAD RIGHT on the last item and DPAD DOWN on the last four items are consumed, so focus
        // does not move from there.
        if (position == ((MyListFragment) owner).items.size() - 1 && event.getAction() == KeyEvent.ACTION_DOWN && UiUtils.isDpadRight(keyCode)) {
            return true;
        }
        if (position >= (((MyListFragment) owner).items.size() - 4) && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        // DPAD UP on positions 0 to 3 hands focus to the category area.
        if (position < 4 && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            OnFragmentScrollListener onFragmentScrollListener = ((MyListFragment) owner).onFragmentScrollListener;
            if (onFragmentScrollListener != null) {
                onFragmentScrollListener.onCategoryFocus();
            }
            return true;
        }
        // Also consumes the release of DPAD DOWN on positions 0 to 3. Every other key is left
        // unhandled.
        return position < 4 && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The position and this listener go to the callback that runs when the dialog is
        // confirmed.
        AppDialogs.showDefaultConfirmDialog(((MyListFragment) owner).requireActivity(), ((MyListFragment) owner).getString(R.string.remove_my_list), new androidx.media3.common.PositionConfirmCallback(position, 9, this));
    }

    @Override
    public void onItemSelected(int position) {
        // The quality button is refreshed only when selectIndex reports a change by returning
        // true.
        if (((PlayerEventListener) owner).qualityManager.selectIndex(position)) {
            ((PlayerEventListener) owner).updateQualityButton();
        }
    }
}
