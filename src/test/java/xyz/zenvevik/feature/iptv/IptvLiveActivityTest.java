package xyz.zenvevik.feature.iptv;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.binding.ActivityLivePlayerBinding;
import app.update.ListenerAdapter;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** IPTV live: the chosen playlist's first channel plays its own stream; next goes round the playlist. */
@RunWith(RobolectricTestRunner.class)
public class IptvLiveActivityTest {
    private String url;

    @Before
    public void behindGuards() throws Exception {
        url = BehindGuards.enter();
    }

    @After
    public void dropPlaylist() {
        ListenerAdapter.cachedInstance = null;
    }

    static LiveChannelEntity channel(int id, String name, String stream) {
        LiveChannelEntity channel = new LiveChannelEntity();
        channel.setId(id);
        channel.setName(name);
        channel.setTurboUrl(stream);
        channel.setCategoryId(-100000000);
        return channel;
    }

    @Test
    public void playsThePlaylistAndGoesRound() {
        // A parsed playlist of two channels, cached as the server picker does before opening the screen.
        LiveChannelEntity one = channel(1, "One", url + "/media/one.wav");
        LiveChannelEntity two = channel(2, "Two", url + "/media/two.wav");
        LiveCategoryEntity group = new LiveCategoryEntity(-100000000, "Group", 2, 1);
        group.setChannels(new ArrayList<>(Arrays.asList(one, two)));
        ListenerAdapter.cachedInstance = new ListenerAdapter(0, new ArrayList<>(Arrays.asList(group)), new ArrayList<>(Arrays.asList(one, two)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IptvLiveActivity.class)
                .putExtra("channel", one).putExtra("groupId", one.getCategoryId());

        IptvLiveActivity live = Robolectric.buildActivity(IptvLiveActivity.class, open).setup().get();
        assertEquals(url + "/media/one.wav", live.streamUrl);
        // The pad control is hidden here: the remote's up key on the player moves to the next channel.
        ActivityLivePlayerBinding views = (ActivityLivePlayerBinding) live.binding;
        assertTrue(views.livePadControl.getVisibility() != View.VISIBLE);
        views.gestureLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(url + "/media/two.wav", live.streamUrl);
        views.gestureLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(url + "/media/one.wav", live.streamUrl);
        assertTrue(!live.isFinishing());

        // Without a playlist the screen has nothing to play and closes.
        ListenerAdapter.cachedInstance = null;
        assertTrue(Robolectric.buildActivity(IptvLiveActivity.class, open).setup().get().isFinishing());
    }
}
