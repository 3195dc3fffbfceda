package xyz.zenvevik.feature.vod.mobile.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layouts.CastAndCrewDetailBinding;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivityTest;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;

import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A cast member tapped on the phone video page opens their page, which lists their works; a work
 * tapped there opens on the video page.
 */
@RunWith(RobolectricTestRunner.class)
public class CastAndCrewDetailActivityTest {

    @Before
    public void startAsAPhone() throws Exception {
        stopWatchdog();
        BehindGuards.enterThroughSplash();
        freeStorage();
        VideoDetailActivityTest.phoneLoggedIn();
    }

    @Test
    public void aCastMembersWorkOpensOnThePage() {
        VideoDetailActivity page = VideoDetailActivityTest.openPage(101, 2);
        VideoDetailPresenter presenter = page.videoController;
        RecyclerView cast = page.binding.rvCastAndCrew;
        await(30000, () -> presenter.videoInfo != null && cast.getAdapter() != null && cast.getAdapter().getItemCount() == 3);
        // On a phone's row (411dp less the page's 16dp sides; this host is at density 1) the three stand side by side.
        layOut(cast, 379, 400);
        for (int i = 1; i < 3; i++) {
            View left = cast.getLayoutManager().findViewByPosition(i - 1);
            View right = cast.getLayoutManager().findViewByPosition(i);
            assertTrue(left != null && right != null && right.getLeft() >= left.getRight() && right.getRight() <= cast.getWidth());
        }

        // Creators come first: the director, then the actors June (Ada Marsh) and Tom.
        BehindGuards.clickRow(cast, 1);
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CastAndCrewDetailActivity.class.getName(), opened.intent.getComponent().getClassName());

        CastAndCrewDetailActivity person = Robolectric.buildActivity(CastAndCrewDetailActivity.class, opened.intent).setup().get();
        CastAndCrewDetailBinding binding = (CastAndCrewDetailBinding) person.binding;
        assertEquals("Ada Marsh", binding.nameText.getText().toString());
        // Her works, newest first: two films she acts in and the series she created.
        await(() -> works(person).equals(Arrays.asList(103, 101, 201)));

        BehindGuards.clickRow(binding.videoList, 0);
        assertTrue(person.isFinishing());
        shadowOf(page).receiveResult(opened.intent, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(person).getResultCode());
        await(30000, () -> presenter.videoInfo != null && "The Last Orchard".equals(presenter.videoInfo.getTitle()));
    }

    private static List<Integer> works(CastAndCrewDetailActivity person) {
        List<Integer> ids = new ArrayList<>();
        for (VideoEntity video : person.castVideos) {
            ids.add(video.getVideoId());
        }
        return ids;
    }
}
