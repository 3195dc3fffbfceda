/*
 * Lays out a horizontal TvRecyclerView of ten focusable 80-pixel items below a Button and drives
 * it with D-pad key events sent through the activity. It checks that setSelection focuses an item,
 * that right, right, left leaves position 1 selected and focused, and that when focus leaves for
 * the button and is requested back the list puts it on that selected item. Each step idles the
 * main looper so queued layout and focus work has run before asserting.
 */
package xyz.dortavo.view.tvrecyclerview;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TvRecyclerViewTest {

    @Test
    public void dpadMovesFocusAndFocusComingBackLandsOnTheSelectedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button outside = new Button(activity);
        root.addView(outside);
        TvRecyclerView list = new TvRecyclerView(activity);
        list.setLayoutManager(new V7LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new Items(10));
        // A fixed height of 100 pixels holds the 80-pixel items.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getLayoutManager().findViewByPosition(0).isFocused());

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        // From position 0, two rights reach 2 and one left returns to 1.
        assertEquals(1, list.getSelectedPosition());
        assertTrue(list.getLayoutManager().findViewByPosition(1).isFocused());

        // Focus moves to the button, so the request below tests where the list itself places focus
        // coming back.
        outside.requestFocus();
        assertFalse(list.hasFocus());
        list.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getLayoutManager().findViewByPosition(1).isFocused());
    }

    /**
     * Sends a key down then a key up, as a real press does, then idles the looper so the focus
     * change and any scroll have run.
     */
    private static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plain focusable 80 by 80 views with nothing to bind, since only positions and focus are
     * checked.
     */
    private static final class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Items(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = new View(parent.getContext());
            item.setFocusable(true);
            item.setLayoutParams(new RecyclerView.LayoutParams(80, 80));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
