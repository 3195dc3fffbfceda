/*
 * Sends item focus and key events from list adapters to one of several screens, chosen by kind.
 * target is cast to that screen's type, so kind and target must match. On focus, most kinds record
 * the position, and some start loading the next page when focus nears the end of the list. On key
 * presses, some kinds consume the press at the list's edges or while a page is loading.
 */
package app.vod;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.player.DispatchRunnable;
import app.binding.FragmentKidBinding;
import app.ui.kids.KidsFragment;

import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class ItemFocusListener implements OnItemListener {
    public final Object target;
    public final int kind;// 0) Person, 1) VideoInfo, 2) VodLibrary, 3) AdultLibrary, other) KidsFragment

    public ItemFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemFocus(View item, int position) {
        switch (kind) {
            // Arrow-form cases never fall through, so this default handles only kinds outside 0 to
            // 3.
            default -> {
                var k = (KidsFragment) target;
                ((FragmentKidBinding) k.binding).kidsList.scrollToPosition(0);
                k.selectedPosition = position;

                // The no-argument Handler binds to the calling thread's Looper, so this must run
                // on a thread that has one.
                var handler = new Handler();
                var r = new DispatchRunnable(this, 9);
                handler.postDelayed(r, 300);

                // Positions past the end of the poster list wrap with modulo; for example,
                // position 7 with 5 posters shows poster 2.
                if (!k.posterIds.isEmpty())
                    k.showVideoDetail(k.posterIds.get(position >= k.posterIds.size() ? position % k.posterIds.size() : position));
            }
            case 3 -> {
                var l = (AdultLibraryActivity) target;
                l.selectedPosition = position;

                // Prefetch fires within the last 8 items; with 40 videos, focusing position 33 or
                // later qualifies. Removing the pending runnable before reposting turns rapid
                // focus moves into one call, 120 ms after the last move.
                if (position > l.videoList.size() - 8 && l.pageInfo.isHasMore()) {
                    l.handler.removeCallbacks(l.pendingRunnable);
                    l.handler.postDelayed(l.pendingRunnable, 120);
                }
            }
            case 2 -> {
                var l = (VodLibraryActivity) target;
                l.pendingCount = position;

                var mainHandler = l.mainHandler;
                // Uses the same 8-item prefetch window and 120 ms debounce as kind 3.
                if (position > l.items.size() - 8 && l.pageInfo.isHasMore()) {
                    mainHandler.removeCallbacks(l.retryAction);
                    mainHandler.postDelayed(l.retryAction, 120);
                }
            }
            case 1 -> {
                OnItemListener.super.onItemFocus(item, position);
                UiUtils.scrollViewScrollToCenter(((VodInfoActivity) target).binding.scrollView, item);
            }
            case 0 -> {
                var l = (PersonActivity) target;

                OnItemListener.super.onItemFocus(item, position);

                UiUtils.recyclerScrollToCenter(l, l.binding.rvVideos, item);

                // Loads the next page when focus is within the last 6 items and no load is
                // running. Setting loading before loadPersons stops later focus events from
                // requesting the same page again.
                if (position > l.items.size() - 6 && !l.pageInfo.isLoading() && l.pageInfo.isHasMore()) {
                    var info = l.pageInfo;
                    info.setPage(info.getPage() + 1);
                    l.pageInfo.setLoading(true);
                    l.loadPersons();
                }
            }
        }
    }

    @Override
    public boolean onItemKey(View item, final int keyCode, final KeyEvent event, int position) {
        switch (kind) {
            default -> {
                // An Up press notifies the category listener. If posters exist, it also resets the
                // hot list to the first poster and consumes the key; with no posters the key is
                // not consumed.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    var k = (KidsFragment) target;
                    if (k.onFragmentScrollListener != null) {
                        k.onFragmentScrollListener.onCategoryFocus();
                    }
                    if (!k.posterIds.isEmpty()) {
                        k.detailBinding.hotRecycler.scrollToPosition(0);
                        k.showVideoDetail(k.posterIds.get(0));
                        return true;
                    }
                } else if (position == 0 && UiUtils.isDpadLeft(keyCode)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    var k = (KidsFragment) target;
                    if (k.onFragmentSendDataListener != null) {
                        k.onFragmentSendDataListener.onActivityFocus();
                    }
                    k.currentFocusView = item;

                    return true;
                }
            }
            case 3 -> {
                var l = (AdultLibraryActivity) target;
                // && binds tighter than ||. While a page loads, a Down press near the end is
                // consumed, which stops navigation past the loaded items; otherwise the default
                // handling decides.
                return l.pageInfo.isLoading()
                        && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && position > l.videoList.size() - 8
                        || OnItemListener.super.onItemKey(item, keyCode, event, position);
            }
            case 2 -> {
                var l = (VodLibraryActivity) target;
                return l.pageInfo.isLoading()
                        && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && position > l.items.size() - 8
                        || OnItemListener.super.onItemKey(item, keyCode, event, position);
            }
            case 1 -> {
                var l = (VodInfoActivity) target;
                // Right on the last preview item and Left on the first one are consumed, so these
                // presses do not move focus out of the row.
                return (UiUtils.isDpadRight(keyCode)
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && position == l.previewList.size() - 1)
                        || (UiUtils.isDpadLeft(keyCode)
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && position == 0)
                        || OnItemListener.super.onItemKey(item, keyCode, event, position);
            }
            case 0 -> {
                return OnItemListener.super.onItemKey(item, keyCode, event, position);
            }
        }

        // Reached only from the default branch, when no key condition returned earlier.
        return false;
    }
}
