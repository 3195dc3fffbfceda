/*
 * Image target for a SideDrawerFragment. On success it sends a value built through s1_2.l(), d()
 * and f(2) to G of the object from ResultAndChoiceCallback.E, then shows the drawable in G0. On
 * failure it adds e(4) before sending, then swaps the visibility of F0 and I0 and moves focus to
 * J0. On clear it puts the placeholder back into G0.
 */
package app.sidedrawer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.f_2;
import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;
import com.google.android.gms.internal.atv_ads_framework.r1_2;
import com.google.android.gms.internal.atv_ads_framework.s1_2;
import com.google.android.tv.ads.controls.SideDrawerFragment;

import transition.ResourceTransition;

/** Image target that shows the loaded drawable in the side drawer fragment. */
public final class FragmentImageTarget extends f_2 {

    public final SideDrawerFragment fragment;

    public FragmentImageTarget(SideDrawerFragment fragment, ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }

    @Override
    public final void onResourceCleared(@Nullable Drawable placeholder) {
        // The placeholder may be null, in which case G0 shows no image.
        fragment.G0.setImageDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable ResourceTransition glideAnimation) {
        Drawable drawable = (Drawable) resource;
        SideDrawerFragment fragment = this.fragment;
        ResultAndChoiceCallback wrapper =
                ResultAndChoiceCallback.E(
                        fragment.requireContext());
        r1_2 metric = s1_2.l();
        metric.d();
        metric.f(2);
        // The record is sent before the image is placed into G0.
        wrapper.G((s1_2) metric.a());
        fragment.G0.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        SideDrawerFragment fragment = this.fragment;
        ResultAndChoiceCallback wrapper =
                ResultAndChoiceCallback.E(
                        fragment.requireContext());
        r1_2 metric = s1_2.l();
        metric.d();
        metric.f(2);
        // This e(4) call is the only difference from the record sent in onResourceReady.
        metric.e(4);
        wrapper.G((s1_2) metric.a());
        int i = SideDrawerFragment.K0;
        // 8 is View.GONE and 0 is View.VISIBLE, so F0 is hidden and I0 is shown before focus moves
        // to J0.
        fragment.F0.setVisibility(8);
        fragment.I0.setVisibility(0);
        fragment.J0.requestFocus();
    }
}
