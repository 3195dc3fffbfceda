package tasks;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.live.ui.LivePresenter;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;

/**
 * Main-thread half of a channel's EPG request: the programme title (or no_epg) becomes the
 * channel's extra text and only that row is redrawn with the "epg" payload. Kind 4 serves
 * LivePresenter (EpgCallback); the work is skipped once the activity is gone.
 */
public final class DeferredTask implements Runnable {
    public final int channelId;
    public final int kind;
    public final Object owner;
    public final AppCompatActivity activity;
    public final LiveEpgEntity epg;

    public DeferredTask(int channelId, int kind, Object owner, AppCompatActivity activity, LiveEpgEntity epg) {
        this.channelId = channelId;
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
        this.epg = epg;
    }

    @Override
    public final void run() {
        LivePresenter presenter = (LivePresenter) owner;
        if (!presenter.isActive(activity) || presenter.channelAdapter == null) {
            return;
        }
        ArrayList channels = presenter.channels;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = presenter.channelAdapter;
        for (int i = 0; i < channels.size(); i++) {
            LiveChannelEntity channel = (LiveChannelEntity) channels.get(i);
            if (channel != null && channel.getId() != null && channel.getId() == channelId) {
                channel.setExtra(epg == null ? activity.getString(R.string.no_epg) : epg.getTitle());
                if (i < adapter.getItemCount()) {
                    adapter.notifyItemChanged(i, "epg");
                }
                return;
            }
        }
    }
}
