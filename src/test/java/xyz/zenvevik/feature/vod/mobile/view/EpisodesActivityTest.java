/*
 * Each test opens a series on the phone video page and waits for the presenter's episode list and
 * a play URL. It clicks the full-screen controls' episode button and builds EpisodesActivity from
 * the intent the page started. The panel's list is read through shown, which pulls video ids from
 * its SeriesAdapter. The local layOut sizes a RecyclerView to a fixed 1080x1920, so its view
 * holders exist before findViewHolderForAdapterPosition looks them up. Picks made in the panel are
 * checked on the page's presenter and player, which the panel reports back to.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.PacedAudioTrack;
import org.drive_hunter.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.SeriesAdapter;
import databinding.EpisodesBinding;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivityTest;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;

import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone video page's episodes screen, opened by the full-screen controls' episode button:
 * another season picked in its season popup lists that season's episodes, and a tapped episode
 * plays on the page; a season of more than 20 episodes is paged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class EpisodesActivityTest {

    @Before
    public void startAsAPhone() throws Exception {
        // The watchdog is stopped before anything else starts, so its SystemClock sleeps cannot
        // move the looper clock that PacedAudioTrack's playback runs on.
        stopWatchdog();
        BehindGuards.enterThroughSplash();
        freeStorage();
        VideoDetailActivityTest.phoneLoggedIn();
    }

    @Test
    public void anotherSeasonsEpisodePlaysOnThePage() {
        VideoDetailActivity page = VideoDetailActivityTest.openPage(201, 3);
        VideoDetailPresenter presenter = page.videoController;
        // The episode button needs loaded details, a non-empty episode list and a playing URL
        // before it has anything to open.
        await(30000, () -> presenter.videoInfo != null && !presenter.episodeList.isEmpty() && page.playUrl != null);

        page.binding.controllerFull.getEpisode().performClick();
        Intent episodes = shadowOf(page).getNextStartedActivity();
        // Through a Parcel, as the system sends the intent to the started activity.
        Parcel sent = Parcel.obtain();
        episodes.writeToParcel(sent, 0);
        sent.setDataPosition(0);
        ActivityController<EpisodesActivity> screen = Robolectric.buildActivity(EpisodesActivity.class, Intent.CREATOR.createFromParcel(sent)).setup();
        EpisodesActivity panel = screen.get();
        EpisodesBinding binding = (EpisodesBinding) panel.binding;
        // The panel opens on the season now playing, which lists the one episode 2021.
        assertEquals(Arrays.asList(2021), shown(binding));

        binding.seasonSelect.performClick();
        // The popup appears after the click is handled, so the test polls for the application's
        // latest popup window rather than reading it at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView seasons = popup.getContentView().findViewById(R.id.rv_season);
        // Without a measure and layout pass the popup's RecyclerView binds no holders, and the
        // lookup below would return null.
        layOut(seasons);
        // Position 0 is season 1; tapping its title reloads the list with 2011 and 2012 and sets
        // the header to the season string followed by " 1".
        seasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_season_title).performClick();
        await(() -> shown(binding).equals(Arrays.asList(2011, 2012)));
        assertEquals(panel.getString(R.string.season) + " 1", binding.seriesTitle.getText().toString());

        layOut(binding.listEpisode);
        // Adapter position 1 is episode 2012; tapping its card finishes the panel and hands the
        // pick to the page.
        binding.listEpisode.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card).performClick();
        assertTrue(panel.isFinishing());
        // The presenter now holds the picked season's two episodes, not the one from the season
        // that was playing.
        assertEquals(2, presenter.episodeList.size());
        // Played at its pace, the clip is still on when the page shows the episode.
        await(30000, () -> page.playUrl.endsWith("id=play-2012")
                && "S1.E2 · Night Shift Station".equals(page.binding.controllerFull.getTitle().getText().toString()));
    }

    /** A season of more than 20 episodes is paged by the range row; a tapped range lists its episodes. */
    @Test
    public void aLongSeasonIsPagedByRanges() {
        VideoDetailActivity page = VideoDetailActivityTest.openPage(202, 3);
        VideoDetailPresenter presenter = page.videoController;
        // Series 202 has a 22-episode season, one more than a page of 20 can hold.
        await(30000, () -> presenter.videoInfo != null && presenter.episodeList.size() == 22 && page.playUrl != null);

        page.binding.controllerFull.getEpisode().performClick();
        EpisodesActivity panel = Robolectric.buildActivity(EpisodesActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        EpisodesBinding binding = (EpisodesBinding) panel.binding;
        // The first page shows 20 episodes, starting at 2111.
        await(() -> shown(binding).size() == 20);
        assertEquals(2111, (int) shown(binding).get(0));
        RecyclerView ranges = binding.episodeRowRecyclerView;
        assertEquals(View.VISIBLE, ranges.getVisibility());
        // 22 episodes split into ranges of 20 and 2, so the range row has two items.
        assertEquals(2, ranges.getAdapter().getItemCount());

        ranges.scrollToPosition(1);
        layOut(ranges);
        // Scrolling to position 1 and laying out again makes sure its holder is bound; tapping it
        // swaps the list to the last two episodes.
        ranges.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(2131, 2132), shown(binding));
    }

    /**
     * Returns the list's video ids in adapter order, or an empty list while the adapter is still
     * null, since the loop checks the adapter first.
     */
    private static List<Integer> shown(EpisodesBinding binding) {
        List<Integer> ids = new ArrayList<>();
        SeriesAdapter adapter = (SeriesAdapter) binding.listEpisode.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ids.add(((SeriesEntity) adapter.items.get(i)).getVideoId());
        }
        return ids;
    }

    /**
     * Exact specs fix the size, so the layout does not depend on the size of any parent.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
