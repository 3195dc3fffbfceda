package xyz.dortavo.view.list;

import android.view.KeyEvent;
import android.view.View;

/**
 * Every method defaults to a no-op, so implementers override only what they need. Positions are
 * adapter positions and can exceed the data size in infinite mode.
 */
public interface OnItemListener {
    /**
     * 項目點選
     *
     * @param view 視圖
     * @param position 項目角標
     */
    default void onItemClick(View view, int position) {}

    /**
     * 項目長按
     *
     * @param view 視圖
     * @param position 項目角標
     */
    default void onItemLongClick(View view, int position) {}

    /**
     * 項目焦點改變
     *
     * @param view 視圖
     * @param position 項目角標
     */
    default void onItemFocus(View view, int position) {}

    /**
     * 項目鍵盤事件
     *
     * @param view 視圖
     * @param keyCode 鍵盤Code
     * @param event 狀態
     * @param position 項目角標
     */
    default boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        // false leaves the key to normal handling, such as focus movement.
        return false;
    }

}
