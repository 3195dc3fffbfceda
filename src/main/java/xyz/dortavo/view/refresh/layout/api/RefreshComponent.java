package xyz.dortavo.view.refresh.layout.api;

import android.view.View;

/** A header or footer of a RefreshLayout, told when its refresh or load starts and ends. */
public interface RefreshComponent {
    View getView();

    /** The layout let go of the component and starts to refresh or load. */
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh or load animation starts. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh or load ended; returns how many ms the layout waits before closing the component. */
    int onFinish(RefreshLayout layout, boolean success);
}
