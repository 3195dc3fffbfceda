/*
 * Serves as both an image-load listener and a records callback, with its two untyped fields read
 * according to its role.
 */
package app.ui.kids;

import android.view.View;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.home.TrendingController;

import xyz.dortavo.api.database.record.RecordsCallback;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.RecommendViewModel;
import xyz.dortavo.view.CustomImageView;

/**
 * Fields change meaning by role. For image failures, data is a VideoInfoEntity and target is a
 * KidsFragment (type 0) or a TrendingController. For records, target is the AtomicReference and data
 * the CountDownLatch.
 */
public final class ImageCallback implements CustomImageView.OnImageLoadListener , RecordsCallback {
    public final Object data;
    public final Object target;
    public final int type ;

    /**
     * The first argument is stored as target and the second as data, whatever the parameter names
     * say, so callers must pass the owner or reference first.
     */
    public ImageCallback(Object tempList, Object idList, int type) {
        this.type = type;
        this.target = tempList;
        this.data = idList;
    }

    /**
     * When a logo image fails, the logo is hidden and the entry's title is shown as text in its
     * place. Type 0 works on the kids detail panel; every other type value treats target as a
     * TrendingController.
     */
    @Override
    public void onImageFailed() {
        switch (type){
            case 0:
                VideoInfoEntity it = (VideoInfoEntity) data;
                KidsFragment frag = (KidsFragment) target;
                frag.detailBinding.logo.setVisibility(View.GONE);
                frag.detailBinding.titleText.setVisibility(View.VISIBLE);
                frag.detailBinding.titleText.setText(it.getTitle());
                break;
            default:
                VideoInfoEntity item = (VideoInfoEntity) data;
                TrendingController holder = (TrendingController) target;
                holder.binding.ivLogo.setVisibility(View.GONE);
                holder.binding.tvTitle.setVisibility(View.VISIBLE);
                holder.binding.tvTitle.setText(item.getTitle());
        }
    }

    @Override
    public void onRecordsLoaded(List records) {
        // The casts only hold when target was given an AtomicReference and data a CountDownLatch;
        // the records, the reference and the latch are handed on together.
        RecommendViewModel.accessStoreSyncResult((AtomicReference) target, (CountDownLatch) data, records);
    }
}
