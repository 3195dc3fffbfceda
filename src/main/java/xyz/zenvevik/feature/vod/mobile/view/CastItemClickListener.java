/*
 * Turns a tap on a cast video row of CastAndCrewDetailActivity into an activity result and closes
 * the screen. The row position indexes the activity's castVideos list, so that list must still
 * match the rows on screen.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import xyz.dortavo.view.list.OnItemListener;

public final class CastItemClickListener implements OnItemListener {
    public final CastAndCrewDetailActivity activity;

    public CastItemClickListener(CastAndCrewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The interface's default onItemClick runs first, before the result is built.
        OnItemListener.super.onItemClick(view, position);
        Intent intent = new Intent();
        CastAndCrewDetailActivity activity = this.activity;
        intent.putExtra("videoId", activity.castVideos.get(position).getVideoId());
        intent.putExtra("sourceType", activity.castVideos.get(position).getSourceType());
        // The result intent carries "videoId" and "sourceType" of the row.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
