/*
 * Fragment callbacks for scroll offset, category focus and top-view hiding.
 */
package xyz.dortavo.view.listener;

public interface OnFragmentScrollListener {
    void onViewScroll(int scrollY);
    void onCategoryFocus();
    void onHideTopView();
}
