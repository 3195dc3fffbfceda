/*
 * Returns the clicked video to whoever opened the cast-and-crew screen: its videoId and sourceType
 * go back in a RESULT_OK intent, and the screen then closes.
 */
package xyz.zenvevik.mobile.player.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import xyz.dortavo.view.list.OnItemListener;

public final class CastAndCrewItemListener implements OnItemListener {
    public final CastAndCrewDetailActivity activity;

    public CastAndCrewItemListener(CastAndCrewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OnItemListener.super.onItemClick(view, position);
        Intent intent = new Intent();
        // position must be a valid index into activity.videos, or get throws before any result is
        // set.
        intent.putExtra("videoId", this.activity.videos.get(position).getVideoId());
        intent.putExtra("sourceType", this.activity.videos.get(position).getSourceType());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
