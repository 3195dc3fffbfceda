package xyz.dortavo.view.refresh.layout.api;

/** The component shown below the content while loading more. */
public interface RefreshFooter extends RefreshComponent {
    /** Returns true when the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
