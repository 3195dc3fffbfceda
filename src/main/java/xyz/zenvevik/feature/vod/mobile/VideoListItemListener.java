/*
 * Serves the presenter both as the click handler for the grid built from otherList and as a
 * ResultListener for a size value. A click looks up the entity at the clicked position and asks
 * the event listener's activity to play that video by id and source type. Nothing happens on a
 * click while the presenter has no event listener. A non-empty numeric result is formatted with
 * AppUtils.formatFileSize and posted to the UI thread in an ActionRunnable with selector 2.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;

import java.util.ArrayList;

import app.tasks.ActionRunnable;
import app.util2.AppUtils;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.view.list.OnItemListener;

public final class VideoListItemListener implements OnItemListener, ResultListener {

    public final VideoDetailPresenter controller;

    public VideoListItemListener(final VideoDetailPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(final String value) {
        // Null, empty and non-numeric strings are dropped: "1048576" is parsed and formatted,
        // while "abc" fails parseLong and is ignored.
        if (value == null) return;
        if (!value.isEmpty()) {
            try {
                final long size = Long.parseLong(value);
                final String formatted = AppUtils.formatFileSize(size);
                controller.activity.runOnUiThread(new ActionRunnable(this, formatted, 2));
            } catch (final Exception e) {
            }
        }
    }

    @Override
    public final void onError(final Exception ex) {}

    @Override
    public final void onItemClick(final View view, final int position) {
        OnItemListener.super.onItemClick(view, position);
        final VideoDetailActionListener eventListener = controller.eventListener;
        if (eventListener != null) {
            final ArrayList list = controller.otherList;
            // position indexes otherList, the same list VideoListCallback fills with at most six
            // entries.
            final int videoId = ((VideoEntity) list.get(position)).getVideoId();
            final int sourceType = ((VideoEntity) list.get(position)).getSourceType();
            eventListener.activity.playVideo(videoId, sourceType);
        }
    }
}
