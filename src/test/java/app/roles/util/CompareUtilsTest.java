/*
 * Round-trips a two-entry search history through CompareUtils.saveJsonList and loadSearchHistory
 * under a key used only here, checking the count, the order and each "keyword" value; tearDown
 * removes the key from PreferenceStore.
 */
package app.roles.util;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;

/** The phone's search history as the search screens keep it: what saveJsonList stores, loadSearchHistory reads back. */
@RunWith(RobolectricTestRunner.class)
public class CompareUtilsTest {
    /**
     * A key of its own, so the test neither reads nor overwrites any history the app's screens
     * keep.
     */
    private static final String KEY = "compare-utils-test-history";

    @After
    public void tearDown() {
        PreferenceStore.getInstance().remove(KEY);
    }

    @Test
    public void savedSearchHistoryReadsBack() {
        ArrayList<JsonObject> history = new ArrayList<>();
        for (String word : new String[]{"harbour", "reel"}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("keyword", word);
            history.add(entry);
        }
        CompareUtils.saveJsonList(history, KEY);

        ArrayList<JsonObject> read = CompareUtils.loadSearchHistory(KEY);
        // Both the count and the order are checked, so a load that drops or reorders entries
        // fails.
        assertEquals(2, read.size());
        assertEquals("harbour", read.get(0).get("keyword").getAsString());
        assertEquals("reel", read.get(1).get("keyword").getAsString());
    }
}
