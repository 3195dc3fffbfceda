/*
 * Feeds a RecyclerView with at most one hero banner row, whose pager shows the VideoInfoEntity
 * objects held in items. A bind either shows the loading state or installs a pager adapter and
 * jumps to a large virtual page, so the banner can be swiped in both directions. Auto-scroll runs
 * through autoScrollTask on the main-thread handler. Attaching a holder makes it currentHolder and
 * schedules the task 4 s later when autoPlay is on. Detaching that holder, or turning autoPlay
 * off, removes the pending task and cancels animator. Helpers format genres, load posters, update
 * the list button and open a video's detail screen.
 */
package xyz.zenvevik.mobile.home;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

import app.mobile.list.ActionRunnable;
import app.ui.binding.MobileMovieHeroBinding;
import app.ui.binding.MobileRecommendHeroBinding;
import app.ui.binding.RecommendInformationBinding;

/* ================= ADAPTER ================= */

public final class HomeAdapter extends RecyclerView.Adapter {

    public final FragmentActivity activity;
    /**
     * Variant 9 disables the banner, so getItemCount reports 0 rows. Variant 1 selects the wide
     * layout with the poster carousel.
     */
    public final boolean enabled;
    public final boolean wide;

    public final Handler handler =
            new Handler(Looper.getMainLooper());

    public final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    public final ActionRunnable autoScrollTask =
            new ActionRunnable(this, 21);

    public final ArrayList items = new ArrayList<>();

    /**
     * The attached banner holder, or null while none is attached. Auto-scroll is scheduled only
     * while it is set.
     */
    public HeroViewHolder currentHolder;
    public ValueAnimator animator;

    public boolean autoPlay;

    public HomeAdapter(FragmentActivity a, int variant) {
        activity = a;
        wide = variant == 1;
        enabled = variant != 9;
    }

    @Override
    public int getItemCount() {
        return enabled ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position
    ) {
        HeroViewHolder vh = (HeroViewHolder) holder;
        vh.updateShimmer();

        if (vh.loadingIndicator != null) {
            vh.loadingIndicator.setVisibility(items.isEmpty()
                    ? View.VISIBLE
                    : View.GONE);
        }

        if (vh.postersContainer != null) {
            vh.postersContainer.setVisibility(items.isEmpty()
                    ? View.INVISIBLE
                    : View.VISIBLE);
        }

        vh.dots.setVisibility(items.isEmpty()
                ? View.INVISIBLE
                : View.VISIBLE);

        if (items.isEmpty()) {
            vh.pager.setAdapter(null);
            return;
        }

        // Clears the per-slot cache so that updateCarousel reloads every poster, because items may
        // have changed since the last bind.
        Arrays.fill(vh.lastIndices, -1);

        vh.pager.setAdapter(
                new androidx.recyclerview.widget.PhoneScreenAdapter(vh, 7));
        int middle = 0;

        // With n items the pager starts at n*300, which maps back to item 0, and wide mode adds 1.
        // For 4 items in wide mode that is 1201, which shows item 1. A single item stays at page
        // 0.
        if (items.size() >= 2) {
            middle = items.size() * 300 + (wide ? 1 : 0);
        }

        vh.pager.setCurrentItem(middle, false);

        vh.updateDots(middle);

        if (wide) {
            vh.updateCarousel(middle);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater i = LayoutInflater.from(parent.getContext());

        View v;
        if (wide) {
            v = MobileRecommendHeroBinding
                    .inflate(i, parent, false)
                    .rootView;
        } else {
            v = MobileMovieHeroBinding
                    .inflate(i, parent, false)
                    .rootView;
        }

        // The wide banner gets a fixed height of 1664 dp plus 50 dp margins above and below. The
        // other layout keeps its inflated parameters.
        if (wide) {
            RecyclerView.LayoutParams p =
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            UiUtils.dp2px(1664f)
                    );

            p.topMargin = UiUtils.dp2px(50f);
            p.bottomMargin = UiUtils.dp2px(50f);

            v.setLayoutParams(p);
        }

        return new HeroViewHolder(this, (FrameLayout)v);
    }

    @Override
    public void onViewAttachedToWindow(
            RecyclerView.ViewHolder h
    ) {
        currentHolder = (HeroViewHolder) h;
        currentHolder.updateShimmer();
        scheduleAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow(
            RecyclerView.ViewHolder h
    ) {
        // Only the detach of the current holder stops playback, so a stale holder that detaches
        // after a new one attached does not cancel the new holder's auto-scroll.
        if (currentHolder == h) {

            if (currentHolder.placeholder != null) {
                currentHolder.placeholder.setActive(false);
            }

            handler.removeCallbacks(autoScrollTask);

            if (animator != null) animator.cancel();

            currentHolder = null;
        }
    }

    public void setAutoPlay(boolean a) {
        autoPlay = a;

        // The shimmer depends on autoPlay, so the attached holder is refreshed at once.
        if (currentHolder != null) {
            currentHolder.updateShimmer();
        }

        if (a) {
            scheduleAutoScroll();
        } else {
            handler.removeCallbacks(autoScrollTask);
            if (animator != null) animator.cancel();
        }
    }

    public void scheduleAutoScroll() {
        // Removing the task first keeps at most one task pending and restarts the 4000 ms delay on
        // each call.
        handler.removeCallbacks(autoScrollTask);

        if (autoPlay && currentHolder != null) {
            handler.postDelayed(autoScrollTask, 4000);
        }
    }

    /* ================= UI HELPERS ================= */

    public static void updateListButton(
            RecommendInformationBinding b,
            boolean v
    ) {
        b.favorite.setSelected(v);

        b.favoriteIcon.setImageResource(v
                ? R.drawable.nf_icon_remove
                : R.drawable.nf_icon_add
        );

        b.favoriteLabel.setText(v
                ? R.string.nf_remove
                : R.string.nf_my_list
        );
    }

    /**
     * With five genres, the result keeps the first three plus the nf_others string in the fourth
     * slot, joined by two spaces and upper-cased. Null or empty input gives an empty string.
     */
    public String formatGenres(List s) {
        if (s == null) return "";

        ArrayList l = new ArrayList<>(
                s.subList(
                        0,
                        Math.min(4, s.size())
                )
        );

        if (s.size() > 4) {
            l.set(3, activity.getString(R.string.nf_others));
        }

        // Locale.ROOT keeps the upper-casing the same whatever the device language.
        return TextUtils.join(
                "  ",
                l
        ).toUpperCase(Locale.ROOT);
    }

    public static void loadPoster(
            HomeAdapter a,
            CustomImageView i,
            String src
    ) {
        // Wide posters request 756 x 1134 dp, cropped to fill. The other layout requests 1020 x
        // 540 dp, stretched to fit. Both use 36 dp corners.
        i.load(CustomImageView.Request.image(
                coil3.network.ViewHelpers.imageUrl(src))

                .radius(UiUtils.dp2px(36f))

                .size(
                        UiUtils.dp2px(a.wide ? 756f : 1020f),
                        UiUtils.dp2px(a.wide ? 1134f : 540f)
                )

                .scaleType(a.wide
                        ? ImageView.ScaleType.CENTER_CROP
                        : ImageView.ScaleType.FIT_XY)
        );
    }

    public void openDetail(VideoInfoEntity v) {
        // Returns without navigating when the id or the source type is missing.
        if (v.getId() == null
                || v.getSourceType() == null) return;
        com.bumptech.glide.MobileNavHelpers.openVideo(
                activity,
                v.getId(),
                v.getSourceType(),
                null
        );
    }
}
