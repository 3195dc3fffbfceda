/*
 * Holds the home hero banner: a ViewPager2, a row of page dots and, only when the adapter is wide,
 * five poster views placed by hand. The adapter binds it and passes a virtual page index that can
 * run far past the item count, and both updateDots and updateCarousel map it to a real item with
 * floorMod. lastIndices remembers which item each poster slot last loaded, so an image is fetched
 * only when a slot's item changes. The adapter resets lastIndices to -1 before each bind.
 */
package xyz.zenvevik.mobile.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.MobileShimmerView;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

import app.ui.binding.MobileHeroPosterBinding;

import favorites.LiveSettings;

/* ================= HERO VH ================= */

public final class HeroViewHolder extends RecyclerView.ViewHolder {

    public final HomeAdapter adapter;

    public final ViewPager2 pager;
    public final LinearLayout dots;

    public final FrameLayout postersContainer;
    public final View loadingIndicator;
    public final MobileShimmerView placeholder;

    /**
     * The three lists run in parallel, indexed by poster slot 0 to 4, holding the poster root, its
     * image view and its shade view. They stay empty unless the adapter is wide.
     */
    public final ArrayList posterViews = new ArrayList<>();
    public final ArrayList titleViews = new ArrayList<>();
    public final ArrayList subViews = new ArrayList<>();

    /**
     * One entry per poster slot. A value of -1 means no item is loaded yet, so the first carousel
     * pass loads every slot.
     */
    public final int[] lastIndices = {-1, -1, -1, -1, -1};

    public HeroViewHolder(HomeAdapter a, FrameLayout r) {
        super(r);
        adapter = a;

        pager = r.findViewById(R.id.pages);
        dots = r.findViewById(R.id.dots);

        postersContainer = r.findViewById(R.id.posters);

        if (a.wide) {
            for (int i = 0; i < 5; i++) {

                MobileHeroPosterBinding b = MobileHeroPosterBinding.inflate(
                        LayoutInflater.from(a.activity),
                        postersContainer,
                        false
                );

                View v = b.rootView;

                v.setOutlineProvider(new androidx.compose.ui.graphics.layer.PosterOutlineProvider(2));

                postersContainer.addView(v);

                posterViews.add(v);
                titleViews.add(b.image);
                subViews.add(b.shade);
            }
        }

        loadingIndicator = r.findViewById(R.id.loading_indicator);

        placeholder = r.findViewById(R.id.banner_placeholder);

        pager.registerOnPageChangeCallback(new androidx.viewpager2.adapter.ScreenPageCallback(this, 3));
    }

    /* ================= UTIL ================= */

    public void updateShimmer() {
        if (placeholder != null) {
            // The placeholder is visible only while there are no items, and it animates only if
            // auto-play is also on.
            placeholder.setVisibility(adapter.items.isEmpty()
                    ? View.VISIBLE
                    : View.GONE);

            placeholder.setActive(
                    adapter.autoPlay
                            && adapter.items.isEmpty()
            );
        }
    }

    /* ================= DOTS ================= */

    public void updateDots(int virtualIndex) {
        // The dots are rebuilt from scratch on each call, one per item, so with no items the row
        // ends up empty.
        dots.removeAllViews();

        for (int i = 0; i < adapter.items.size(); i++) {
            // For 3 items and virtual index 901, floorMod gives 1, so the second dot is active.
            // floorMod also keeps negative indices in range.
            boolean active = (i ==
                    Math.floorMod(virtualIndex, adapter.items.size()));

            int layoutRes = adapter.wide
                    ? (active
                    ? R.layout.item_mobile_recommend_dot_selected
                    : R.layout.item_mobile_recommend_dot)
                    : R.layout.item_mobile_hero_dot;

            View dot = LayoutInflater.from(adapter.activity)
                    .inflate(layoutRes, dots, false);

            dot.setBackgroundResource(
                    active
                            ? R.drawable.nf_dot_active
                            : R.drawable.nf_dot_inactive
            );

            ViewGroup.MarginLayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();

            if (i > 0) {
                lp.setMarginStart(adapter.wide
                        ? LiveSettings.dpToPx(adapter.activity, 8f)
                        : UiUtils.dp2px(16f));
            }

            dots.addView(dot, lp);
        }
    }

    /* ================= CAROUSEL ================= */

    public void updateCarousel(float offset) {
        // Must run only in wide mode, because posterViews is otherwise empty and floorMod by a
        // size of 0 would throw. It returns early when there are no items for the same reason.
        if (adapter.items.isEmpty()) return;

        int center = Math.round(offset);

        for (int i = 0; i < 5; i++) {
            // Covers the five virtual pages from center-2 to center+2. Five consecutive indices
            // map to five different slots through floorMod by 5, so a slot keeps its item as its
            // neighbours slide, and only the slot that enters view needs a reload.
            int vIdx = center + i - 2;
            int rIdx = Math.floorMod(vIdx, adapter.items.size());
            int sIdx = Math.floorMod(vIdx, posterViews.size());

            // Worked example for offset 600.4 with 3 items: i=0 gives vIdx 598, item 1, slot 3 and
            // off 2.4. Then tx = -2.4*726 = -1742.4, the scale is 0.52, the rotation is about
            // -20.6 degrees, the shade alpha is 0.96 and the elevation is 7.6 dp.
            float off = offset - vIdx;
            float abs = Math.abs(off);

            if (lastIndices[sIdx] != rIdx) {
                HomeAdapter.loadPoster(
                        adapter,
                        (CustomImageView)
                                titleViews.get(sIdx),
                        ((VideoInfoEntity) adapter.items.get(rIdx))
                                .getVideoPic()
                );

                lastIndices[sIdx] = rIdx;
            }

            // The horizontal shift and the rotation are mirrored for right-to-left layouts.
            float sign =
                    pager.getLayoutDirection()
                            == View.LAYOUT_DIRECTION_RTL
                            ? -1f
                            : 1f;

            FrameLayout fl =
                    (FrameLayout) posterViews.get(sIdx);

            float tx =
                    -off * 756f
                            + off * 30f;

            fl.setTranslationX(UiUtils.dp2px(
                    162f + tx * sign
            ));

            float s =
                    1f - abs * .2f;

            fl.setScaleX(s);
            fl.setScaleY(s);

            fl.setRotation((float)
                    (-off * .15 * 180 / Math.PI)
                    * sign);

            ((View) subViews.get(sIdx)).setAlpha(
                    Math.min(
                            1f,
                            abs * .4f
                    )
            );

            fl.setTranslationZ(
                    UiUtils.dp2px(10f - abs)
            );
        }
    }
}
