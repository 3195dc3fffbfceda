/*
 * Handles taps on list items for the two adapters in this package, and the mode chooses the
 * branch. Mode 0 reads the adapter as ActorAdapter and the data as a credit, then starts the actor
 * screen with the credit under the "actor" extra. Any other mode reads them as VideoAdapter and a
 * video.
 */
package xyz.zenvevik.mobile.catalog;

import java.util.function.Consumer;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import xyz.zenvevik.mobile.search.MobileActorActivity;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.VideoEntity;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object data;

    public ItemClickListener(RecyclerView.Adapter adapter, Object data, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        Object objData = this.data;
        RecyclerView.Adapter adapter = this.adapter;
        switch (this.mode) {
            case 0 -> {
                // The mode must match the adapter and data types, or these casts throw
                // ClassCastException.
                ActorAdapter actorAdapter = (ActorAdapter) adapter;
                Activity activity = actorAdapter.activity;
                CreditsEntity credits = (CreditsEntity) objData;
                activity.startActivity(new Intent(activity, MobileActorActivity.class).putExtra("actor", credits));
            }
            // For a video, a clickAction set on the adapter replaces the default handling.
            // Otherwise the video opens only when needsCheck is false or the premium check passes,
            // and the extras record whether the adapter is in search mode.
            default -> {
                VideoAdapter videoAdapter = (VideoAdapter) adapter;
                Consumer consumer = videoAdapter.clickAction;
                Activity activity2 = videoAdapter.activity;
                VideoEntity video = (VideoEntity) objData;
                if (consumer != null) {
                    consumer.accept(video);
                } else if (!videoAdapter.needsCheck || com.bumptech.glide.MobileNavHelpers.checkPremium(activity2)) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isFromSearch", videoAdapter.fromSearch);
                    com.bumptech.glide.MobileNavHelpers.openVideo(activity2, video.getVideoId(), video.getSourceType(), extras);
                }
            }
        }
    }
}
