/*
 * Keeps one int, selectedPosition, in step with focus. requestChildFocus updates it whenever an
 * item gains focus, and setSelection and setSelectedPosition set it directly. requestFocus and
 * addFocusables read it, so focus entering from outside lands on that item when its view is laid
 * out. dispatchKeyEvent handles arrow keys that the default dispatch left unused by searching for
 * the next item itself, and hands the key to the border listener when none is found inside the
 * list. With centring on, requestChildRectangleOnScreen routes each scroll-into-view through
 * handleChildFocus, which scrolls by the distance between the child's centre and the list's.
 */
package xyz.dortavo.view.tvrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView for D-pad screens: moves focus between items with the arrow keys, remembers the
 * selected item so focus coming back into the list lands on it, and can keep the focused item
 * centred.
 */
public class TvRecyclerView extends RecyclerView {

    /** Told when an arrow key finds no next item inside the list. */
    public interface OnInBorderKeyEventListener {
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    /**
     * Adapter position of the remembered item, starting at 0; when no view is laid out for it,
     * findItemView returns null and the default focus handling runs instead.
     */
    private int selectedPosition = 0;
    private boolean selectedItemCentered;
    private OnInBorderKeyEventListener borderListener;
    private ItemDecoration spacingDecoration;

    public TvRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Items are offered focus before the list itself, so an item ends up focused rather than
        // the list.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setSelectedItemAtCentered(boolean centered) {
        this.selectedItemCentered = centered;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Records the item that takes focus the next time focus enters the list. */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /** Selects the item at position, scrolling it into view, and gives it focus. */
    public void setSelection(int position) {
        Adapter<?> adapter = getAdapter();
        // A missing adapter or an out-of-range position is ignored and leaves the selection
        // unchanged.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        selectedPosition = position;
        // An item that is already laid out gets focus at once.
        View view = findItemView(position);
        if (view != null) {
            view.requestFocus();
            return;
        }
        // Otherwise the list scrolls first; the view only exists after the next layout pass, so
        // focus is requested in a posted step, which does nothing if the item still isn't found.
        scrollToPosition(position);
        post(() -> {
            View item = findItemView(position);
            if (item != null) {
                item.requestFocus();
            }
        });
    }

    /** Scrolls so the item at position is the first one shown. */
    public void scrollToPositionAtStart(int position) {
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, can align the item
        // to the start with offset 0; other managers just scroll it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    /** Puts verticalSpace between rows and horizontalSpace between columns. */
    public void setSpacingWithMargins(int verticalSpace, int horizontalSpace) {
        // Replaces any earlier spacing, so repeated calls don't add up.
        if (spacingDecoration != null) {
            removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // Each item gets half the space on every side, so two neighbours together make one
                // full gap; an odd value puts the extra pixel on the right or bottom, so 5 gives 2
                // on the left and 3 on the right.
                outRect.set(horizontalSpace / 2, verticalSpace / 2, horizontalSpace - horizontalSpace / 2, verticalSpace - verticalSpace / 2);
            }
        };
        addItemDecoration(spacingDecoration);
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        this.borderListener = listener;
    }

    @Nullable
    private View findItemView(int position) {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager == null ? null : layoutManager.findViewByPosition(position);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // When the child has no adapter position, the selection is kept as it was.
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            selectedPosition = position;
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (selectedItemCentered) {
            // immediate means scroll without animation, so smooth is its inverse; returning true
            // tells the caller the request was handled here.
            handleChildFocus(this, !immediate, child);
            return true;
        }
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    /** Scrolls the list so child sits in its middle, smoothly or at once. */
    public static void handleChildFocus(TvRecyclerView recyclerView, boolean smooth, View child) {
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int dx = 0;
        int dy = 0;
        if (layoutManager.canScrollHorizontally()) {
            // Centre of the area inside the padding; for example, width 1000 with padding 40 and
            // 60 gives (40 + 940) / 2 = 490.
            int center = (recyclerView.getPaddingLeft() + recyclerView.getWidth() - recyclerView.getPaddingRight()) / 2;
            // A child right of centre gives a positive dx and scrolls it left into the middle; for
            // example, a child from 600 to 800 has its centre at 700, so dx is 210.
            dx = (child.getLeft() + child.getRight()) / 2 - center;
        }
        if (layoutManager.canScrollVertically()) {
            int center = (recyclerView.getPaddingTop() + recyclerView.getHeight() - recyclerView.getPaddingBottom()) / 2;
            dy = (child.getTop() + child.getBottom()) / 2 - center;
        }
        // The child is already centred, so there is nothing to scroll.
        if (dx == 0 && dy == 0) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollBy(dx, dy);
        } else {
            recyclerView.scrollBy(dx, dy);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Coming back into the list: focus the remembered item first.
        View selected = findItemView(selectedPosition);
        // Only applies while focus comes from outside; once inside, normal focus moves apply, and
        // if the item refuses focus the default handling runs.
        if (!hasFocus() && selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // From outside, only the remembered item is offered, so the list keeps its selection.
        View selected = findItemView(selectedPosition);
        // Offering only this view means a focus search from outside can only land on the
        // remembered item.
        if (!hasFocus() && selected != null && selected.isFocusable()) {
            views.add(selected);
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Focused children and the default key handling see the event first; only keys they didn't
        // use reach the search below.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        // Key releases are not handled; only presses, including the repeats of a held key, move
        // focus.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = FOCUS_DOWN;
                break;
            default:
                return false;
        }
        View focused = findFocus();
        if (focused == null) {
            return false;
        }
        // The found view must lie inside this list; a view outside counts as reaching the border.
        View next = focusSearch(focused, direction);
        if (next != null && next != focused && isDescendant(next)) {
            return next.requestFocus(direction);
        }
        // With no listener this returns false, so the key counts as unhandled.
        return borderListener != null && borderListener.onInBorderKeyEvent(direction, focused);
    }

    private boolean isDescendant(View view) {
        // Walks up the parents until it reaches this list or leaves the view hierarchy.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }
}
