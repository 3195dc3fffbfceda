/*
 * Handles clicks on the episodes screen by mode: 0 closes the screen, and any other value opens
 * the season picker popup. SeasonMatcher both labels every season and finds the current one; when
 * no season equals seasonNumber, findFirst gives null and indexOf returns -1 as the preselected
 * index. The popup is shown by a task posted to the root view.
 */
package xyz.zenvevik.mobile.player.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.emoji2.text.MultiCaptureTask;

import org.drive_hunter.R;

import app.detail.adapter.SectionAdapter;

import app.ui.binding.EpisodesBinding;


public final class EpisodesClickListener implements View.OnClickListener {

    public final int mode;
    public final EpisodesActivity activity;

    public EpisodesClickListener(EpisodesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0 -> {
                this.activity.finish();
            }
            default -> {
                // With no seasons, or only one, there is nothing to choose, so no popup is built.
                if(this.activity.seasons == null || this.activity.seasons.isEmpty() || this.activity.seasons.size() == 1) {
                    return;
                }
                // Season picker: labels for all seasons, preselecting the current one
                SectionAdapter adapter = new SectionAdapter(com.annimon.stream.Stream.of(this.activity.seasons).map(new SeasonMatcher(this.activity)).toList(),
                        this.activity.seasons.indexOf(com.annimon.stream.Stream.of(this.activity.seasons).filter(new SeasonMatcher(this.activity)).findFirst().orElse(null)), this.activity, 1);
                View layout = LayoutInflater.from(this.activity).inflate(R.layout.layout_popup_season, null);
                ((EpisodesBinding) this.activity.binding).rootView.post(new MultiCaptureTask(this.activity, layout, adapter, 24));
            }
        }

    }


}
