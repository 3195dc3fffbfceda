/*
 * Reports the result of a favorite toggle for one row: a result other than Boolean.TRUE, or an
 * explicit failure, posts an ItemAction carrying this callback, the video, the row binding, the
 * list flag and code 2 to the owning adapter's main-thread handler.
 */
package xyz.zenvevik.mobile.home;

import xyz.dortavo.api.entity.VideoInfoEntity;

import app.ui.binding.RecommendInformationBinding;

import callback.ResultCallback;

/* ================= CALLBACKS ================= */

public final class FavoriteCallback implements ResultCallback {
    public final HomeAdapter owner;
    public final VideoInfoEntity video;
    public final RecommendInformationBinding rowBinding;
    public final boolean inList;

    public FavoriteCallback(
            HomeAdapter owner,
            VideoInfoEntity video,
            RecommendInformationBinding rowBinding,
            boolean inList
    ) {
        this.owner = owner;
        this.video = video;
        this.rowBinding = rowBinding;
        this.inList = inList;
    }

    @Override
    public void onSuccess(Object result) {
        Boolean success = (Boolean) result;

        // A null or false result counts as failure, and a non-Boolean result throws
        // ClassCastException at the cast above.
        if (!Boolean.TRUE.equals(success)) {
            onFailure("");
        }
    }

    @Override
    public void onFailure(String message) {
        owner.handler.post(new ItemAction(this, video, rowBinding, inList, 2));
    }
}
