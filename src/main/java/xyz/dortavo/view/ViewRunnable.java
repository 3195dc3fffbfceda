package xyz.dortavo.view;

import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

/**
 * Posted by UiUtils.scrollViewScrollToCenter: scrolls the scroll view so the view's centre sits
 * at the scroll view's centre.
 */
public final class ViewRunnable implements Runnable {
    public final NestedScrollView scrollView;
    public final View view;
    public final int kind;

    public ViewRunnable(NestedScrollView scrollView, View view, int kind) {
        this.scrollView = scrollView;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view's top inside the scrolled content, summed up through its parents.
        int top = view.getTop();
        for (ViewParent parent = view.getParent(); parent instanceof View && parent != scrollView; parent = parent.getParent()) {
            View parentView = (View) parent;
            if (parentView.getParent() != scrollView) {
                top += parentView.getTop();
            }
        }
        scrollView.smoothScrollTo(0, top + view.getHeight() / 2 - scrollView.getHeight() / 2);
    }
}
