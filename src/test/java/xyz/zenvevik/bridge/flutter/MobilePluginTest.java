/*
 * Drives the phone activity's native side through its Flutter engine exactly as Dart would: method
 * calls go out on channel "common", and native events come back on the event channels into lists.
 * setUp opens the record database before the activity is built and collects "xyz.dortavo/method"
 * events into `events`. Many calls finish on other threads or through tasks posted to the main
 * looper, so the tests, awaitAnswer and awaitEvent poll. They idle the main looper, sleep 20 ms,
 * and give up at a deadline. Replies land in array slots through LivePlayerPluginTest.reply, and
 * events land in lists through sink.
 */
package xyz.zenvevik.bridge.flutter;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.zenvevik.app.mobile.MobileMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone's Flutter side calls native code through channel "common" and hears back on the event channels. */
@RunWith(RobolectricTestRunner.class)
public class MobilePluginTest {
    private DartExecutor dart;
    private MobileMainActivity phone;
    /**
     * A synchronized list, because awaitEvent reads and removes from it while holding its lock,
     * which Collections.synchronizedList requires for iteration.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // SplashTask opens the record database once its guards pass.
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so its Flutter engine
        // exists before the executor is read from it.
        phone = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        dart = phone.getFlutterEngine().getDartExecutor();
        // Whatever native code sends on "xyz.dortavo/method" is appended to events by sink;
        // awaitEvent then picks entries out of it by their "method" key.
        dart.listen("xyz.dortavo/method", null, sink(events));
    }

    @Test
    public void recordSavedThenListedThenRemoved() throws Exception {
        // Records other screens saved go first, through the same channel.
        dart.invokeMethod("common", "removeAllRecord", null, null);
        // The record is saved natively rather than over the channel, so the listing that follows
        // shows that getAllRecord reads what the database holds.
        MobilePlugin.saveRecord("Plugin Record", 4101, 0, 95, 6240, "/v/4101.jpg", 1, "tt4101", 0.0, -1, -1, 0, null);
        // getAllRecord is sent without a result handler; its answer comes back as an event on
        // "xyz.dortavo/method", which awaitEvent waits for.
        dart.invokeMethod("common", "getAllRecord", null, null);
        String listed = awaitEvent("getAllRecord");
        org.json.JSONArray records = new org.json.JSONObject(listed).getJSONArray("data");
        // The reply is a JSON object whose "data" array must hold only this record, since
        // removeAllRecord cleared everything else first; on failure the message shows the whole
        // reply.
        assertEquals(listed, 1, records.length());
        assertEquals("Plugin Record", records.getJSONObject(0).getString("title"));

        // Flutter removes an entry by the record id the list gave it.
        int recordId = records.getJSONObject(0).getInt("id");
        Map<String, Object> args = new HashMap<>();
        // The record id goes under "params", the same key other "common" calls use for their
        // single argument.
        args.put("params", recordId);
        dart.invokeMethod("common", "removeRecord", args, null);
        // awaitEvent removed the first getAllRecord event, so this second wait can only be
        // satisfied by a fresh listing.
        dart.invokeMethod("common", "getAllRecord", null, null);
        String after = awaitEvent("getAllRecord");
        assertFalse(after, after.contains("Plugin Record"));
    }

    @Test
    public void nativeEventsReachTheDartSide() {
        List<Object> progress = new ArrayList<>();
        List<Object> messages = new ArrayList<>();
        dart.listen("xyz.dortavo/download", null, sink(progress));
        dart.listen("xyz.dortavo/message", null, sink(messages));
        // The asserted fields trace back to this constructor: 7 arrives as "id", 40 as "progress"
        // and 1000 as "totalBytes"; the 1 and 400 are not checked here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.download.DownloadEvent(7, 40, 1, 400, 1000));
        // As the messaging service posts a push's type.
        org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.utils.event.MessageEvent("notification"));
        // Idling runs the tasks posted to the main looper, so events handed over there reach the
        // sinks before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, progress.size());
        Map<?, ?> event = (Map<?, ?>) progress.get(0);
        assertEquals(7, event.get("id"));
        assertEquals(40, event.get("progress"));
        assertEquals(1000, event.get("totalBytes"));
        // A message event reaches the Dart side as just its type string, with nothing wrapped
        // around it.
        assertEquals(java.util.Collections.singletonList("notification"), messages);

        // A parental lock change asks the Dart side, over "common", to open its lock page.
        List<String> asked = new ArrayList<>();
        // Registering a handler for "common" on the messenger plays the Dart end of calls that
        // native code makes, and it records each method name it receives.
        new MethodChannel(dart.getDartMessenger(), "common").setMethodCallHandler((call, result) -> asked.add(call.method));
        org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.utils.event.ParentalLockEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked.toString(), asked.contains("openParentalLock"));
    }

    /** play_mobile's arguments, as the Dart home sends them for a film. */
    public static Map<String, Object> playMobileArguments(int id) {
        Map<String, Object> video = new HashMap<>();
        video.put("id", id);
        video.put("sourceType", 2);
        video.put("lastPlayId", 0);
        video.put("isMyList", false);
        video.put("canDownload", true);
        video.put("isFromSearch", false);
        video.put("isFromDownload", false);
        return video;
    }

    @Test
    public void playCallsOpenTheVideoAndLivePlayers() {
        dart.invokeMethod("common", "play_mobile", playMobileArguments(101), null);
        // getNextStartedActivity hands back and removes the oldest intent the shadow recorded, so
        // each call consumes one started screen.
        android.content.Intent detail = shadowOf(phone).getNextStartedActivity();
        assertEquals(xyz.zenvevik.feature.vod.mobile.VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("id", 0));
        assertEquals(2, detail.getIntExtra("sourceType", 0));
        assertTrue(detail.getBooleanExtra("canDownload", false));

        Map<String, Object> live = new HashMap<>();
        // The match is sent as a JSON string. The native side turns it into a MatchEntity passed
        // as "matchBean", so id 901 is expected back from it, while channelId 21 becomes the "id"
        // extra.
        live.put("match", "{\"id\":901,\"leagueId\":1,\"team1Name\":\"Port Rovers\",\"team2Name\":\"Bay United\"}");
        live.put("channelId", 21);
        dart.invokeMethod("common", "playbackLive", live, null);
        android.content.Intent playback = shadowOf(phone).getNextStartedActivity();
        assertEquals(xyz.zenvevik.feature.live.playback.PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(21, playback.getIntExtra("id", 0));
        assertEquals(Integer.valueOf(901), ((xyz.dortavo.api.entity.MatchEntity) playback.getParcelableExtra("matchBean")).getId());
    }

    @Test
    public void downloadCallsListAndDeleteTheDownloads() throws Exception {
        xyz.dortavo.download.DownloadManager manager = xyz.dortavo.download.DownloadManager.getInstance();
        // As SplashActivity and SplashStartupTask set the manager up.
        manager.setApiBridge(new app.bridge.DownloadApiBridge());
        // Set up the way the app's splash does it, so startDownload has an API bridge and a
        // restart class to work with.
        manager.init(RuntimeEnvironment.getApplication(), xyz.dortavo.utils.AppState.getInstance().restartClassName);
        try {
            // The loop waits for the first task to reach COMPLETE, checking isEmpty first so
            // get(0) is never called on an empty list, and stops after 15 seconds either way.
            manager.startDownload(101, 2, "Harbour Lights", "/b/101.jpg", null, "/v/101.jpg", null, "104", "play-101", null, "Harbour Lights", "");
            long deadline = System.currentTimeMillis() + 15000;
            while ((manager.queryDownloadTask(false).isEmpty()
                    || manager.queryDownloadTask(false).get(0).getStatus() != xyz.dortavo.download.DownloadStatus.COMPLETE)
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Object[] answers = new Object[2];
            dart.invokeMethod("common", "getDownloadList", null, LivePlayerPluginTest.reply(answers, 0));
            // answers[0] is read right after the call, so this relies on getDownloadList replying
            // before invokeMethod returns; if it has not replied, JSONObject receives null and
            // throws.
            org.json.JSONObject listed = new org.json.JSONObject((String) answers[0]);
            assertEquals("200", listed.getString("code"));
            // "data" holds a JSON array encoded as a string inside the outer object, so it has to
            // be parsed a second time.
            org.json.JSONArray tasks = new org.json.JSONArray(listed.getString("data"));
            assertEquals(1, tasks.length());
            int id = tasks.getJSONObject(0).getInt("id");

            Map<String, Object> delete = new HashMap<>();
            delete.put("params", id);
            dart.invokeMethod("common", "deleteDownload", delete, null);
            deadline = System.currentTimeMillis() + 15000;
            // Deletion finishes asynchronously, so this waits until the manager lists no tasks, or
            // 15 seconds pass.
            while (!manager.queryDownloadTask(false).isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            dart.invokeMethod("common", "getDownloadList", null, LivePlayerPluginTest.reply(answers, 1));
            // With no tasks left, the list is reported as the string "[]".
            assertEquals("[]", new org.json.JSONObject((String) answers[1]).getString("data"));
        } finally {
            // Whatever a failed run left behind is deleted, so the next test starts with no
            // downloads; the loop walks a copy because it deletes from the manager while
            // iterating.
            for (xyz.dortavo.download.DownloadFile task : new ArrayList<>(manager.queryDownloadTask(false))) {
                manager.deleteDownloadTask(task.getId());
            }
            manager.destroy();
        }
    }

    @Test
    public void pageCallsOpenTheirNativeScreensAndSetLanguageStoresTheLanguage() {
        // Each row pairs a call name with the activity class that call must start.
        String[][] pages = {
                {"openLog", xyz.zenvevik.feature.log.LogActivity.class.getName()},
                {"openAirplay", xyz.zenvevik.feature.vod.mobile.view.AirplayGuideActivity.class.getName()},
                {"openSubscriptionPage", xyz.zenvevik.feature.subscription.SubscriptionActivity.class.getName()},
        };
        for (String[] page : pages) {
            dart.invokeMethod("common", page[0], null, null);
            android.content.Intent opened = shadowOf(phone).getNextStartedActivity();
            // The call name serves as the assertion message, so a failure says which page call
            // went wrong.
            assertEquals(page[0], page[1], opened.getComponent().getClassName());
        }
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("id", "101");
        feedback.put("title", "Harbour Lights");
        dart.invokeMethod("common", "openFeedbackPop", feedback, null);
        android.content.Intent pop = shadowOf(phone).getNextStartedActivity();
        assertEquals(xyz.zenvevik.feature.vod.mobile.view.FeedbackPopActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("101", pop.getStringExtra("id"));
        assertEquals("Harbour Lights", pop.getStringExtra("title"));

        // The previous language is kept and restored in finally; if there was none, the key is
        // removed instead of being stored as null.
        String before = xyz.dortavo.utils.PreferenceStore.getInstance().getString("sp_language", null);
        try {
            Map<String, Object> language = new HashMap<>();
            // "params" carries a JSON string whose "language" field ends up, unchanged, in the
            // "sp_language" preference.
            language.put("params", "{\"language\":\"es-ES\"}");
            dart.invokeMethod("common", "setLanguage", language, null);
            assertEquals("es-ES", xyz.dortavo.utils.PreferenceStore.getInstance().getString("sp_language", null));
        } finally {
            if (before == null) {
                xyz.dortavo.utils.PreferenceStore.getInstance().remove("sp_language");
            } else {
                xyz.dortavo.utils.PreferenceStore.getInstance().putString("sp_language", before);
            }
        }
    }

    @Test
    public void selectFileAnswersWithThePickedPlaylist() {
        Object[] answers = new Object[1];
        // selectFile replies only after a document is picked: it starts the picker for a result,
        // so the answer stays null until then.
        dart.invokeMethod("common", "selectFile", null, LivePlayerPluginTest.reply(answers, 0));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(1002, picker.requestCode);
        assertEquals(null, answers[0]);

        android.net.Uri picked = android.net.Uri.parse("content://com.android.externalstorage.documents/document/primary%3Ahome.m3u8");
        // receiveResult delivers RESULT_OK with the picked Uri to the activity's result handling,
        // and idling lets the reply run; the answer is the Uri's string form.
        shadowOf(phone).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked.toString(), answers[0]);
    }

    @Test
    public void httpProxyAnswersWithTheServersReply() throws Exception {
        Map<String, Object> request = new HashMap<>();
        request.put("method", "GET");
        request.put("url", "psk_app_nf_info");
        Object[] answers = new Object[1];
        dart.invokeMethod("common", "httpProxy", request, LivePlayerPluginTest.reply(answers, 0));
        long deadline = System.currentTimeMillis() + 10000;
        while (answers[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Status, headers and body, one per line.
        String[] reply = ((String) answers[0]).split("\n", 3);
        assertEquals("200", reply[0]);
        assertTrue(reply[2], reply[2].contains("\"support_email\""));
    }

    @Test
    public void callsThatCheckTheirArgumentsAnswerFalseWithoutOpeningAnything() {
        Object[] answers = new Object[4];
        Map<String, Object> blank = new HashMap<>();
        // A params value that is only whitespace counts as blank, so shareLink answers false.
        blank.put("params", "  ");
        dart.invokeMethod("common", "shareLink", blank, LivePlayerPluginTest.reply(answers, 0));
        Map<String, Object> noTimes = new HashMap<>();
        noTimes.put("title", "Final");
        // A title without times is refused, so addCalendarEvent answers false.
        dart.invokeMethod("common", "addCalendarEvent", noTimes, LivePlayerPluginTest.reply(answers, 1));
        assertEquals(false, answers[0]);
        assertEquals(false, answers[1]);
        // null shows that neither refused call started an activity.
        assertEquals(null, shadowOf(phone).getNextStartedActivity());

        Map<String, Object> link = new HashMap<>();
        link.put("params", "https://example.com/v/101");
        // A real link is answered true and shared through a chooser whose wrapped intent carries
        // the link as EXTRA_TEXT.
        dart.invokeMethod("common", "shareLink", link, LivePlayerPluginTest.reply(answers, 2));
        assertEquals(true, answers[2]);
        android.content.Intent chooser = shadowOf(phone).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent shared = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("https://example.com/v/101", shared.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void updateCheckAnswersTheLatestVersionAndTheUpdateDownloadsAndInstallsIt() throws Exception {
        // Synchronized, so progress appended by the update flow and the final toString in the
        // assertion do not interleave.
        List<Object> update = Collections.synchronizedList(new ArrayList<>());
        dart.listen("xyz.dortavo/updateAppVersion", null, sink(update));
        // Package installs are allowed, so the update flow gets as far as starting the installer.
        shadowOf(phone.getPackageManager()).setCanRequestPackageInstalls(true);
        // As on a device, the public Downloads folder lies under the external storage root.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Object[] answers = new Object[3];
        // The app at the server's latest version is offered nothing; an older one gets the latest.
        dart.invokeMethod("common", "checkVersionAppUpdate", null, LivePlayerPluginTest.reply(answers, 0));
        awaitAnswer(answers, 0);
        String installed = xyz.dortavo.utils.AppState.getInstance().packageKey;
        xyz.dortavo.utils.AppState.getInstance().packageKey = "3.0.4";
        try {
            dart.invokeMethod("common", "checkVersionAppUpdate", null, LivePlayerPluginTest.reply(answers, 1));
            awaitAnswer(answers, 1);
        } finally {
            xyz.dortavo.utils.AppState.getInstance().packageKey = installed;
        }
        // With no newer version, "data" is an empty string.
        assertEquals("", new org.json.JSONObject((String) answers[0]).getString("data"));
        org.json.JSONObject checked = new org.json.JSONObject((String) answers[1]);
        assertEquals("200", checked.getString("code"));
        // For the older version, "data" is itself a JSON string naming version 3.0.5.
        assertEquals("3.0.5", new org.json.JSONObject(checked.getString("data")).getString("version"));

        // The download takes the package of that check; its progress reaches the update stream.
        dart.invokeMethod("common", "updateVersionApp", null, LivePlayerPluginTest.reply(answers, 2));
        org.robolectric.shadows.ShadowActivity.IntentForResult install = null;
        long deadline = System.currentTimeMillis() + 15000;
        // Once the download ends, the update flow starts the installer for a result; the loop
        // polls the shadow for that intent for up to 15 seconds.
        while (install == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(phone).getNextStartedActivityForResult();
            Thread.sleep(20);
        }
        assertEquals(true, answers[2]);
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        assertEquals(65794, install.requestCode);
        // The update stream must have carried progress 100, meaning the download ran to the end.
        assertTrue(update.toString(), update.contains(100));
    }

    /**
     * Waits up to 10 seconds for answers[index] to be filled, and returns quietly on timeout so
     * the caller's assertion reports the failure.
     */
    private static void awaitAnswer(Object[] answers, int index) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (answers[index] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String awaitEvent(String method) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Blocks until a no-op task submitted to the repository's executor has finished, which
            // gives earlier database work its turn before the main looper is idled to deliver
            // replies.
            RecordRepository.getInstance().executor.submit(() -> null).get();
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (Object e : events) {
                    Map<?, ?> m = (Map<?, ?>) e;
                    if (method.equals(m.get("method"))) {
                        // The event is removed so a later wait for the same method needs a new
                        // one, and the method returns at once, so the for-each never continues
                        // over the changed list.
                        events.remove(e);
                        return (String) m.get("data");
                    }
                }
            }
            Thread.sleep(20);
        }
        // If no matching event arrives within 10 seconds, the test fails and the message names the
        // method it was waiting for.
        throw new AssertionError("no " + method + " event");
    }

    /**
     * Turns the events on a channel into entries in a list; errors go in as "error <code>"
     * strings, and the end of the stream is ignored.
     */
    static EventChannel.EventSink sink(List<Object> into) {
        return new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                into.add(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                into.add("error " + errorCode);
            }

            @Override
            public void endOfStream() {
            }
        };
    }
}
