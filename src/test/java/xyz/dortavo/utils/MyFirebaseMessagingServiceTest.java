/*
 * Checks that push data messages handed to MyFirebaseMessagingService reach the Flutter side's
 * xyz.dortavo/message event channel. setUp builds a phone screen, listens on that channel with a
 * sink that adds each success event to received, and creates the service. push builds a RECEIVE
 * intent, passes it to handleIntent and idles the main looper so deliveries posted there have run
 * before the assertions. tearDown clears AppState's exitCallback, which the restart test replaces.
 */
package xyz.dortavo.utils;

import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.zenvevik.app.mobile.MobileMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push data message, delivered to the app's messaging service as the system delivers it, reaches the phone's
 * Flutter side on its message channel by its type; type "2" restarts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * A synchronized list, so adds from the sink and reads from the test do not race, whichever
     * thread delivers.
     */
    private final List<Object> received = Collections.synchronizedList(new ArrayList<>());
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        MobileMainActivity phone = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        DartExecutor dart = phone.getFlutterEngine().getDartExecutor();
        // Subscribes as the Dart side would; only success events are recorded, while errors and
        // end of stream are ignored.
        dart.listen("xyz.dortavo/message", null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                received.add(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void endOfStream() {
            }
        });
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        AppState.getInstance().exitCallback = null;
    }

    private void push(String type) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "1234");
        // A null type leaves the extra out, giving a message carrying only the from extra.
        if (type != null) {
            intent.putExtra("type", type);
        }
        service.handleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dataMessageReachesFlutterByItsType() {
        push("1");
        assertEquals(Collections.singletonList("1"), received);
    }

    @Test
    public void typeTwoRestartsTheAppAfterPassingItOn() {
        // Replaced by a callback that throws, so the exit step shows up as an exception that
        // escapes push and is caught below.
        AppState.getInstance().exitCallback = () -> {
            throw new IllegalStateException("exit");
        };
        try {
            push("2");
        } catch (IllegalStateException expected) {
            assertEquals("exit", expected.getMessage());
        }
        // The message was passed on before the exit step threw, and the restart is an activity
        // start of SplashActivity.
        assertEquals(Collections.singletonList("2"), received);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("xyz.zenvevik.app.SplashActivity", restart.getComponent().getClassName());
    }

    @Test
    public void messageWithoutDataIsNotPassedOn() {
        // With only the from extra, nothing reaches the channel.
        push(null);
        assertTrue(received.isEmpty());
    }
}
