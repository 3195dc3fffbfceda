/*
 * Reacts to app bar scroll changes by switching on the mode fixed at construction and casting the
 * stored target to the type that mode expects. Mode 0 reports expanded and collapsed flags to a
 * CoordinatorLayoutListener. Mode 1 fades a header and toggles a collapsed title on a video
 * preview screen. Mode 3 toggles an actor name and a pinned bar's background. Every other mode, 2
 * included, hides or shows a search history header. A target whose type does not match its mode
 * fails with a ClassCastException on the first scroll event.
 */
package app.appbar;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import favorites.LiveSettings;

import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.mobile.catalog.MobileVideoPreviewActivity;
import xyz.zenvevik.mobile.search.MobileActorActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.listener.CoordinatorLayoutListener;

import app.ui.binding.ActivityMobileActorBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    public final Object target;

    public AppBarOffsetListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.mode) {
            case 0:
                // AppBarLayout reports 0 when fully expanded and increasingly negative offsets as
                // it collapses.
                boolean isFullyExpanded = verticalOffset >= 0;
                // Collapsed once the offset has used up the whole scroll range, e.g. range 300 and
                // offset -300 give 0.
                boolean isFullyCollapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                ((CoordinatorLayoutListener) this.target).onCoordinatorUpdate(isFullyExpanded, isFullyCollapsed);
                break;
            case 1:
                int previewMode = MobileVideoPreviewActivity.DEFAULT_INT;
                MobileVideoPreviewActivity mobileVideoPreviewActivity = (MobileVideoPreviewActivity) this.target;
                mobileVideoPreviewActivity.getClass();

                int minHeight = 56;
                // heightDp is a 56 dp bar height in pixels, and heightPx is a 1300 dp height in
                // pixels, so contentHeight is the span between them.
                float heightDp = LiveSettings.dpToPx(mobileVideoPreviewActivity, minHeight);
                float heightPx = UiUtils.dp2px(1300.0F);
                float contentHeight = heightPx - heightDp;
                int visibleHeight = verticalOffset + appBarLayout.getHeight();

                // Example with sizes of 56 and 1300 px: the span is 1244, and a 400 px bar at
                // offset -100 leaves 300 visible, so progress is (300-56)/1244 ≈ 0.196, below
                // 0.26, and the collapsed title is shown.
                final float progress = (visibleHeight - heightDp) / contentHeight;

                mobileVideoPreviewActivity.binding.collapsedTitle.setVisibility(progress < 0.26F ? View.VISIBLE : View.GONE);

                float totalScrollRange = appBarLayout.getTotalScrollRange() + verticalOffset;
                // The remaining scroll distance is divided by the bar height and clamped to 0..1,
                // so the header stays opaque until the last bar height of scrolling, e.g. 28 of 56
                // px left gives alpha 0.5, and full collapse gives 0.
                final float finalProgress = Math.max(0.0F, Math.min(1.0F, totalScrollRange / heightDp));
                mobileVideoPreviewActivity.binding.headerBackground.setAlpha(finalProgress);
                break;
            case 3:
                int actorMode = MobileActorActivity.ACTOR_DEFAULT_MODE;
                MobileActorActivity mobileActorActivity = (MobileActorActivity) this.target;
                mobileActorActivity.getClass();

                int minHeight4 = 56;
                float heightDp4 = LiveSettings.dpToPx(mobileActorActivity, minHeight4);
                float heightPx4 = UiUtils.dp2px(1300.0F);
                // The name appears after 60% of the span has been scrolled, e.g. a span of 1244 px
                // gives a threshold of 746.4, so offset -800 counts as scrolled past.
                float threshold = (heightPx4 - heightDp4) * 0.6F;

                boolean isScrolledPast = (-verticalOffset) > threshold;

                ((ActivityMobileActorBinding) mobileActorActivity.binding).collapsedName.setVisibility(isScrolledPast ? View.VISIBLE : View.GONE);

                ((ActivityMobileActorBinding) mobileActorActivity.binding).pinned.setBackgroundColor(isScrolledPast ? -15658735 : Color.TRANSPARENT);
                break;
            default:
                int searchFlag = SearchTabletActivity.DEFAULT_FLAG;
                SearchTabletActivity searchTabletActivity = (SearchTabletActivity) this.target;
                searchTabletActivity.getClass();

                int totalScrollRange4 = appBarLayout.getTotalScrollRange();

                // Hides the header once 80% of the range is scrolled, e.g. range 500 and offset
                // -400; INVISIBLE keeps its layout space. Below that point it is shown only if
                // there is history, and otherwise its visibility is left unchanged.
                if (Math.abs(verticalOffset) >= totalScrollRange4 * 0.8) {
                    searchTabletActivity.binding.historyHeader.setVisibility(View.INVISIBLE);
                } else if (!searchTabletActivity.getHistoryList().isEmpty()) {
                    searchTabletActivity.binding.historyHeader.setVisibility(View.VISIBLE);
                }
        }
    }
}
