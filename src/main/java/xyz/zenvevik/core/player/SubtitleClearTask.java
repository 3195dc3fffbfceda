/*
 * Resets the subtitle UI for the request identified by index. It hides the text view, sets it to
 * the manager's failedText, clears the SubtitleView data and stops it. Mode 0 does only this. Any
 * other mode also shows a subtitle-download-failed tip. Both modes check isCurrentRequest first,
 * so a result from a superseded request is ignored.
 */
package xyz.zenvevik.core.player;

import android.view.View;
import android.widget.TextView;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;

import xyz.dortavo.view.UiUtils;

public final class SubtitleClearTask implements Runnable {
    public final int mode;
    public final SubtitleManager owner;
    /**
     * Request number compared through isCurrentRequest to detect stale work.
     */
    public final int index;

    public SubtitleClearTask(SubtitleManager subtitleManager, int index, int mode) {
        this.mode = mode;
        this.owner = subtitleManager;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SubtitleManager subtitleManager = this.owner;
                if (subtitleManager.isCurrentRequest(this.index)) {
                    SubtitleView subtitleView = subtitleManager.getSubtitleView();
                    TextView textView = subtitleManager.getTextView();
                    // If either view is null, mode 0 does nothing at all.
                    if (subtitleView != null && textView != null) {
                        textView.setVisibility(View.GONE);
                        textView.setText(subtitleManager.failedText);
                        subtitleView.setData(null);
                        subtitleView.setStop();
                        return;
                    }
                    return;
                }
                return;
            default:
                int requestIndex = this.index;
                SubtitleManager subtitleManager2 = this.owner;
                if (subtitleManager2.isCurrentRequest(requestIndex)) {
                    SubtitleView subtitleView2 = subtitleManager2.getSubtitleView();
                    TextView textView2 = subtitleManager2.getTextView();
                    if (subtitleView2 != null && textView2 != null) {
                        textView2.setVisibility(View.GONE);
                        textView2.setText(subtitleManager2.failedText);
                        subtitleView2.setData(null);
                        subtitleView2.setStop();
                    }
                    // Unlike mode 0, this tip is shown even when the views are null, as long as
                    // the request is still current.
                    UiUtils.showTip(subtitleManager2.activity, subtitleManager2.activity.getString(R.string.subtitle_download_failed));
                    return;
                }
                return;
        }
    }
}
