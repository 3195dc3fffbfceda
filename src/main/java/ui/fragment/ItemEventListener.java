/*
 * Routes list focus and key events to one of two screens. For AdultLibraryActivity it tracks the
 * selected item and schedules load-more near the end of the list; for KidsFragment it shows the
 * focused item's details and moves focus between the list, the category bar and the activity.
 */
package ui.fragment;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.camera.DeferredWorkRunnable;
import app.kids.KidsFragment;
import app.ui.binding.FragmentKidBinding;

import java.util.ArrayList;

import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * type selects the target's class. 0 is AdultLibraryActivity and any other is KidsFragment. A
 * mismatched target throws ClassCastException.
 */
public final class ItemEventListener implements OnItemListener {
    public final int type;
    public final Object target;

    public ItemEventListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemFocus(View view, int position) {
        switch (this.type) {
            case 0:
                AdultLibraryActivity adultLibraryActivity = (AdultLibraryActivity) this.target;
                // The selection is recorded on every focus, so AdultLibraryRunnable actions 1 and
                // 2 can restore it.
                adultLibraryActivity.selectedPosition = position;
                // Near the end means within the last seven items: with 40 items, positions 33 to
                // 39 qualify.
                if (position > adultLibraryActivity.videoList.size() - 8 && adultLibraryActivity.pageInfo.isHasMore()) {
                    Handler handler = adultLibraryActivity.handler;
                    AdultLibraryRunnable adultLibraryRunnable = adultLibraryActivity.pendingRunnable;
                    // Removing before posting keeps one pending run, so fast scrolling delays it
                    // rather than stacking runs.
                    handler.removeCallbacks(adultLibraryRunnable);
                    handler.postDelayed(adultLibraryRunnable, 120);
                    return;
                }
                return;
            default:
                KidsFragment kidsFragment = (KidsFragment) this.target;
                ((FragmentKidBinding) kidsFragment.binding).rvKids.scrollToPosition(0);
                kidsFragment.focusIndex = position;
                new Handler().postDelayed(new DeferredWorkRunnable(this, 3), 300);
                ArrayList arrayList = kidsFragment.topVideoInfos;
                if (!arrayList.isEmpty()) {
                    // Positions past the top list wrap around: with 5 items, position 7 maps to 2;
                    // positions below the size are kept.
                    if (position >= arrayList.size()) {
                        position %= arrayList.size();
                    }
                    kidsFragment.bindVideoDetail((VideoInfoEntity) arrayList.get(position));
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        switch (this.type) {
            case 0:
                // Only a loading list consumes keys itself; every other key goes to
                // OnItemListener's default onItemKey.
                AdultLibraryActivity adultLibraryActivity = (AdultLibraryActivity) this.target;
                // While a page loads, DPAD_DOWN is consumed near the end so focus cannot pass the
                // loaded items.
                return (adultLibraryActivity.pageInfo.isLoading() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position > adultLibraryActivity.videoList.size() - 8) || OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
            default:
                KidsFragment kidsFragment = (KidsFragment) this.target;
                // DPAD_UP returns true only when the top list has items. Otherwise the key falls
                // through to false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The category bar is told even when the top list is empty.
                    OnFragmentScrollListener onFragmentScrollListener = kidsFragment.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onCategoryFocus();
                    }
                    ArrayList arrayList = kidsFragment.topVideoInfos;
                    if (!arrayList.isEmpty()) {
                        // The hot list is scrolled to its start and the first top video shown.
                        kidsFragment.contentBinding.rvKidHot.scrollToPosition(0);
                        kidsFragment.bindVideoDetail((VideoInfoEntity) arrayList.get(0));
                        return true;
                    }
                } else if (position == 0 && UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // D-pad left on the first item gives focus to the activity and remembers this
                    // view in lastFocusedView.
                    OnFragmentSendDataListener onFragmentSendDataListener = kidsFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                    kidsFragment.lastFocusedView = view;
                    return true;
                }
                // Other keys, and D-pad up with an empty top list, are not consumed.
                return false;
        }
    }
}
