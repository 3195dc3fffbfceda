package xyz.dortavo.view.refresh.layout.listener;

/** Told by an app bar whether it is fully expanded or fully collapsed. */
public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
