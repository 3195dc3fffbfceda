package xyz.dortavo.api.viewmodel;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import org.drive_hunter.BehindGuards;
import xyz.dortavo.api.entity.VideoEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.plainPreferences;

/** The cast member page: a page of that person's videos comes from the server into livePerson. */
@RunWith(RobolectricTestRunner.class)
public class PersonViewModelTest {

    @Before
    public void startServer() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void aPersonsVideosArriveAsVideoEntities() throws Exception {
        plainPreferences();

        PersonViewModel viewModel = new PersonViewModel();
        viewModel.getPersonList(501, 1, 15);
        Object[] seen = new Object[1];
        viewModel.livePerson.observeForever(value -> seen[0] = value);
        long end = System.currentTimeMillis() + 20000;
        while (seen[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<VideoEntity> videos = (List<VideoEntity>) seen[0];
        assertNotNull("no page arrived", videos);
        // Person 501 is credited on three titles of the catalog (two as cast, one as creator);
        // the page comes sorted by release date, newest first.
        assertEquals(3, videos.size());
        assertEquals(Integer.valueOf(103), videos.get(0).getVideoId());
        assertEquals(Integer.valueOf(201), videos.get(2).getVideoId());
    }
}
