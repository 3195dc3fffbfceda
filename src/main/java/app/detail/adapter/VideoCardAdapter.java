/*
 * Binds video entities to similar-title cards: each card gets a fixed 465 dp frame and image
 * height, a rounded poster, the title and, when present, a one-decimal rating. It overrides the
 * base SingleTypeAdapter's createBinding to inflate the item layout and onBindData to fill it with
 * the entity at a position.
 */
package app.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import org.drive_hunter.R;

import app.player.PlayerUrlHelper;
import app.ui.binding.ItemSimilarBinding;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class VideoCardAdapter extends SingleTypeAdapter {
    public VideoCardAdapter(List list, Activity activity) {
        super(list, activity);
    }

    @Override
    public final void onBindData(@NonNull ViewBinding viewBinding, @NonNull Object data, int position) {
        ItemSimilarBinding itemSimilarBinding = (ItemSimilarBinding) viewBinding;
        VideoEntity videoEntity = (VideoEntity) data;
        Context context = this.context;
        ViewGroup.LayoutParams layoutParams = itemSimilarBinding.frame.getLayoutParams();
        // 465 dp becomes 1395 px at density 3.0; frame and image get the same
        // height.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 465.0f, context.getResources().getDisplayMetrics());
        itemSimilarBinding.frame.setLayoutParams(layoutParams);
        CustomImageView customImageView = itemSimilarBinding.image;
        ViewGroup.LayoutParams layoutParams2 = customImageView.getLayoutParams();
        layoutParams2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 465.0f, context.getResources().getDisplayMetrics());
        customImageView.setLayoutParams(layoutParams2);
        // The poster URL is resolved by PlayerUrlHelper and requested at 325 by 472 with corner
        // radius 12.
        customImageView.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(videoEntity.getVideoPic())).radius(12).size(325, 472));
        itemSimilarBinding.title.setText(videoEntity.getTitle());
        // right-to-left layout for Arabic
        if (AppState.getInstance().getLanguageTag().equals("ar")) {
            itemSimilarBinding.ratingLayout.setBackgroundResource(R.drawable.shape_radius_rating_right_mobile);
        }
        // A missing or empty vote leaves ratingLayout's visibility untouched and skips parsing.
        if (videoEntity.getVoteAverage() == null || videoEntity.getVoteAverage().isEmpty()) {
            return;
        }
        try {
            // A value that does not parse, e.g. "N/A", throws NumberFormatException, which is
            // logged, and the rating stays as it was.
            double parseDouble = Double.parseDouble(videoEntity.getVoteAverage());
            itemSimilarBinding.ratingLayout.setVisibility(View.VISIBLE);
            // One decimal in the default locale, e.g. "8" becomes 8.0 and "7.46" becomes 7.5.
            itemSimilarBinding.rating.setText(String.format("%.1f", parseDouble));
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
    }

    @Override
    public final ViewBinding createBinding(@NonNull ViewGroup viewGroup) {
        // Inflates from the parent's context without attaching, leaving attachment to
        // RecyclerView.
        return ItemSimilarBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
