/*
 * Handles item clicks, focus and D-pad keys for one history list. HistoryFragment builds one of
 * these per list with kind 0 for live items or 1 for records, and kind chooses the entity and
 * adapter casts. In the fragment path, the fields hold the fragment, the TvRecyclerView, the shown
 * items, the adapter (cache) and the header TextView (buffer). The no-argument constructor fills
 * recyclerView, cache and buffer with two HashMaps and a StringBuilder, which addMethodSignature
 * uses. A long click, the menu key, or a click in edit mode opens a confirm dialog carrying a
 * RemoveConfirmListener. Key handling moves focus to the category, the activity or the before
 * list, based on a 5-column grid.
 */
package history;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.drive_hunter.R;

import app.dialog.AppDialogs;
import app.ui.binding.HistoryFragmentBinding;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class HistoryItemListener implements OnItemListener {

    /**
     * 0 selects the live branches, and every other value, including 1 and the 2 set by the
     * no-argument constructor, takes the default branches.
     */
    public final int kind;
    public boolean horizontal;

    /**
     * The same list the adapter displays; positions passed to the callbacks index it directly.
     */
    public final ArrayList items;
    /**
     * recyclerView, cache and buffer are typed Object because their contents depend on the
     * constructor used: view, adapter and TextView in one case, HashMap, HashMap and StringBuilder
     * in the other.
     */
    public final Object recyclerView;
    public final Object cache;
    public final Object buffer;

    public Object fragment;

    public HistoryItemListener(HistoryFragment fragment, boolean horizontal, TvRecyclerView tvRecyclerView,
                               ArrayList originList, SingleTypeAdapter adapter, TextView textView, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.horizontal = horizontal;
        this.recyclerView = tvRecyclerView;
        this.items = originList;
        this.cache = adapter;
        this.buffer = textView;
    }

    // Records the declaring class per method name and type; refuses a class that is not a subclass of the one already recorded.
    public boolean addMethodSignature(Method method, Class type) {
        StringBuilder keyBuilder = (StringBuilder) buffer;
        // Clears the shared builder so each call builds a fresh key.
        keyBuilder.setLength(0);
        // Example: method "onEvent" checked against java.lang.String gives the key
        // "onEvent>java.lang.String".
        String key = keyBuilder.append(method.getName()).append('>').append(type.getName()).toString();
        Class declaringClass = method.getDeclaringClass();
        HashMap classByKey = (HashMap) cache;
        // put stores the new class at once and returns whatever was mapped before, or null for a
        // first entry, which is simply accepted.
        Class previous = (Class) classByKey.put(key, declaringClass);
        // Example: Base recorded, then Sub extends Base arrives, so Sub stays and true is
        // returned. Sub recorded, then Base arrives, so Sub is put back and false is returned.
        if (previous != null && !previous.isAssignableFrom(declaringClass)) {
            classByKey.put(key, previous);
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Both branches do the same: run the interface default, then, in edit mode, treat the
        // click as a long click and open the removal prompt.
        switch (kind) {
            case 0: {
                OnItemListener.super.onItemClick(itemView, position);
                if (((HistoryFragment) fragment).editMode) {
                    onItemLongClick(itemView, position);
                }
                break;
            }
            default: {
                OnItemListener.super.onItemClick(itemView, position);
                if (((HistoryFragment) fragment).editMode) {
                    onItemLongClick(itemView, position);
                }
                break;
            }
        }
    }

    @Override
    public void onItemFocus(View itemView, int position) {
        // Both kinds scroll the fragment's scrollView, so a focused tile in either list stays in
        // view.
        switch (kind) {
            case 0: {
                // keep the selected item in center
                UiUtils.scrollViewScrollToCenter(((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).scrollView, itemView);
                break;
            }
            default: {
                // keep the selected item in center
                UiUtils.scrollViewScrollToCenter(((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).scrollView, itemView);
                break;
            }
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
        switch (kind) {
            case 0: {
                // position indexes items. Kind 0 casts the item to LiveHistory and the adapter to
                // LiveHistoryAdapter, and the default branch uses RecordEntity and
                // RecordHistoryAdapter.
                Object history = items.get(position);
                HistoryFragment fragmentRef = (HistoryFragment) fragment;
                // The confirm listener receives the item, the list, the position, the adapter, the
                // header and the list view, together with this listener's kind.
                AppDialogs.showDefaultConfirmDialog(
                        fragmentRef.requireActivity(),
                        fragmentRef.getString(R.string.remove_recent),
                        new RemoveConfirmListener(this, (LiveHistory) history, items, position, (LiveHistoryAdapter) cache, (TextView) buffer, (TvRecyclerView) recyclerView, 0)
                );
                break;
            }
            default: {
                Object record = items.get(position);
                HistoryFragment fragmentRef = (HistoryFragment) fragment;
                AppDialogs.showDefaultConfirmDialog(
                        fragmentRef.requireActivity(),
                        fragmentRef.getString(R.string.remove_recent),
                        new RemoveConfirmListener(this, (RecordEntity) record, items, position, (RecordHistoryAdapter) cache, (TextView) buffer, (TvRecyclerView) recyclerView, 1)
                );
                break;
            }
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        // Starts as true, and only the calls to the interface's onItemKey can change it, so every
        // other path reports the key as handled.
        boolean consumed = true;
        switch (kind) {
            case 0: {
                // A menu key press opens the same removal prompt as a long click.
                if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    onItemLongClick(view, position);
                }else {
                    // Up goes to the category when the list is a row, or when todayList is gone
                    // and the item is in the grid's first row. Example: todayList gone, position 3
                    // moves to the category; position 7 does not.
                    if ((horizontal || (((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).todayList.getVisibility() == View.GONE && position < 5))
                            && keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // focus on left category
                        OnFragmentScrollListener listener = ((HistoryFragment) fragment).onFragmentScrollListener;
                        if (listener != null) {
                            listener.onCategoryFocus();
                            ((TvRecyclerView) recyclerView).scrollToPosition(0);
                            return consumed;
                        }
                    }

                    // Left from the first column hands focus to the activity: only position 0 in a
                    // row, or positions 0, 5, 10 and so on in the grid. It does not return, so the
                    // checks below still run.
                    if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (horizontal) {
                            if (position == 0) {
                                // hand focus to the activity
                                OnFragmentSendDataListener listener = ((HistoryFragment) fragment).onFragmentSendDataListener;
                                if (listener != null) {
                                    listener.onActivityFocus();
                                }
                            }
                        } else {
                            if (position % 5 == 0) {
                                // hand focus to the activity
                                OnFragmentSendDataListener listener = ((HistoryFragment) fragment).onFragmentSendDataListener;
                                if (listener != null) {
                                    listener.onActivityFocus();
                                }
                            }
                        }
                    }
                    // In a row, down jumps to the first child of beforeList when visible and
                    // counts as handled even when nothing gets focus. Every other key goes to the
                    // interface default.
                    if (horizontal && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // focus on the before list
                        if (((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).beforeList.getVisibility() == View.VISIBLE) {
                            View childAt = ((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).beforeList.getChildAt(0);
                            if (childAt != null) {
                                childAt.requestFocus();
                            }
                        }
                    } else {
                        consumed = OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
                    }
                }
                break;
            }
            default: {
                if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    onItemLongClick(view, position);
                }else {
                    if ((horizontal || (((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).todayList.getVisibility() == View.GONE && position < 5))
                            && keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // focus on left category
                        OnFragmentScrollListener listener = ((HistoryFragment) fragment).onFragmentScrollListener;
                        if (listener != null) {
                            listener.onCategoryFocus();
                            ((TvRecyclerView) recyclerView).scrollToPosition(0);
                            return consumed;
                        }
                    }

                    if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (horizontal) {
                            if (position == 0) {
                                // hand focus to the activity
                                OnFragmentSendDataListener listener = ((HistoryFragment) fragment).onFragmentSendDataListener;
                                if (listener != null) {
                                    listener.onActivityFocus();
                                }
                            }
                        } else {
                            if (position % 5 == 0) {
                                // hand focus to the activity
                                OnFragmentSendDataListener listener = ((HistoryFragment) fragment).onFragmentSendDataListener;
                                if (listener != null) {
                                    listener.onActivityFocus();
                                }
                            }
                        }
                    }

                    // Same down handling as kind 0, but it returns early.
                    if (horizontal) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            // focus on the before list
                            if (((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).beforeList.getVisibility() == View.VISIBLE) {
                                View childAt = ((HistoryFragmentBinding) ((HistoryFragment) fragment).binding).beforeList.getChildAt(0);
                                if (childAt != null) {
                                    childAt.requestFocus();
                                    return consumed;
                                }
                            }
                            return consumed;
                        }
                    } else {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            // Swallows down on any of the last five positions. Example: with 12
                            // items, positions 7 to 11 return without calling the default handler.
                            if (position >= items.size() - 5) {
                                // last row of the grid: swallow the down key
                                return consumed;
                            }
                        }
                    }
                    // Any key not returned above goes to the interface default, and its result
                    // becomes the return value.
                    consumed = OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
                }
                break;
            }
        }
        return consumed;
    }

    // Instance used only for method signature bookkeeping
    public HistoryItemListener() {
        // Kind 2 sends every callback to the default branches. fragment stays null and horizontal
        // stays false, so only addMethodSignature relies on what is set here.
        this.kind = 2;
        this.items = new ArrayList<>();
        // addMethodSignature casts cache to HashMap and buffer to StringBuilder, so these types
        // must be kept.
        this.recyclerView = new HashMap<>();
        this.cache = new HashMap<>();
        this.buffer = new StringBuilder(128);
    }
}
