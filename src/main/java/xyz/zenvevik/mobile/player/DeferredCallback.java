/*
 * Puts the ad-finished, index-selection and record-list callbacks on one object that carries a
 * target and a payload. onAdFinished sets the caller's flag and resumes the video detail screen.
 * onLoaded passes the list to RecommendViewModel with the reference and latch it was built with.
 * onResult either switches season or shows a page of episodes on the episodes screen.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.widget.PopupWindow;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.detail.adapter.SelectableTextAdapter;
import callback.IndexCallback;
import app.live2.ActionTask;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.mobile.player.view.EpisodesActivity;
import xyz.dortavo.api.database.record.RecordListCallback;
import xyz.dortavo.api.viewmodel.RecommendViewModel;
import xyz.dortavo.view.UiUtils;

/**
 * One object serves three callback interfaces; kind picks the branch in onResult, and target and
 * payload must hold the types each callback casts them to, or a ClassCastException follows.
 */
public final class DeferredCallback implements AdCallback, IndexCallback, RecordListCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onAdFinished() {
        VideoDetailActivity videoDetailActivity = (VideoDetailActivity) target;
        // marks the ad as finished for the caller that handed in the flag
        ((boolean[]) payload)[0] = true;
        videoDetailActivity.resumeAfterAd();
    }

    @Override
    public void onLoaded(List list) {
        // Target must be an AtomicReference and payload a CountDownLatch; the loaded list goes
        // with them as is.
        RecommendViewModel.accessStoreSyncResult((AtomicReference) target, (CountDownLatch) payload, list);
    }

    @Override
    public void onResult(int i) {
        Object payloadValue = this.payload;
        Object targetValue = this.target;
        switch (kind) {
            // Every kind except 1, including 0, handles a season choice, and i indexes the seasons
            // list.
            default:
                EpisodesActivity episodesActivity = (EpisodesActivity) targetValue;
                int i2 = episodesActivity.seasonNumber;
                int intValue = ((Integer) episodesActivity.seasons.get(i)).intValue();
                PopupWindow popupWindow = (PopupWindow) payloadValue;
                // Choosing the season already shown only closes the popup, and no reload starts.
                if (i2 == intValue) {
                    popupWindow.dismiss();
                    return;
                } else {
                    // The new season number is stored and the progress dialog shown before
                    // ActionTask 27 starts on a new thread.
                    episodesActivity.seasonNumber = ((Integer) episodesActivity.seasons.get(i)).intValue();
                    popupWindow.dismiss();
                    UiUtils.showProgressDialog(episodesActivity);
                    new Thread(new ActionTask(27, episodesActivity, popupWindow)).start();
                    return;
                }
            case 1:
                EpisodesActivity episodesActivity2 = (EpisodesActivity) targetValue;
                SelectableTextAdapter selectableTextAdapter = (SelectableTextAdapter) payloadValue;
                // The old index is kept so the old and new rows are both redrawn; when they match
                // nothing is notified, but the page is still shown.
                int selectedIndex = selectableTextAdapter.selectedIndex;
                selectableTextAdapter.selectedIndex = i;
                if (selectedIndex != i) {
                    selectableTextAdapter.notifyItemChanged(selectedIndex);
                    selectableTextAdapter.notifyItemChanged(selectableTextAdapter.selectedIndex);
                }
                // episodes are shown in pages of 20
                List list = episodesActivity2.episodes;
                // With 45 episodes, i = 2 gives subList(40, 45) and i = 0 gives 0 to 20; i must be
                // below the page count or subList throws.
                episodesActivity2.showEpisodePage(list.subList(i * 20, Math.min(list.size(), (i + 1) * 20)));
                return;
        }
    }
}
