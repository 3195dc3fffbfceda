package xyz.zenvevik.mobile.player.view;

import android.view.View;
import android.widget.AdapterView;

import app.detail.adapter.TrackListAdapter;

import app.ui.binding.AudioSubtitleBinding;

import xyz.dortavo.api.entity.SubtitleDownloadRequest;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.UiUtils;

/**
 * One item-click listener class whose behaviour is chosen by mode.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    // 0: confirm the selection, 1: download the chosen subtitle, else: haptic feedback and delegate
    public final int mode;
    public final Object target;

    /**
     * Mode 0 is fixed here; the adapter argument is not stored.
     */
    public ItemClickHandler(AudioAndSubtitleActivity activity, TrackListAdapter adapter) {
        this.mode = 0;
        this.target = activity;
    }

    public ItemClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0 -> {
                final AudioAndSubtitleActivity activity = (AudioAndSubtitleActivity) target;
                // Closing is allowed only when the list's selected position matches the activity's
                // recorded selection.
                if (activity.selectedSubtitleIndex != ((AudioSubtitleBinding)activity.binding).list.getSelectedItemPosition()) {
                    throw null;
                }
                activity.finish();
            }
            case 1 -> {
                final AudioAndSubtitleActivity activity = (AudioAndSubtitleActivity) target;
                // Positions outside the list are ignored.
                if (position >= 0 && position < activity.displayItems.size()) {
                    // The index equal to the subtitle count is the row past the last subtitle, and
                    // it just closes the screen.
                    if (position == activity.subtitleItems.size()) {
                        activity.finish();
                    } else {
                        final SubtitleItem subtitleItem = (SubtitleItem) activity.subtitleItems.get(position);
                        String fileName;
                        // A null or empty name falls back to a default .srt file name.
                        if (subtitleItem.fileName != null && !subtitleItem.fileName.isEmpty()) {
                            fileName = subtitleItem.fileName;
                        } else {
                            fileName = "subtitle.srt";
                        }
                        // The progress dialog stays up until the download callback runs.
                        UiUtils.showProgressDialog(activity);
                        RemoteApiHelper api = RemoteApiHelper.getInstance();
                        SubtitleDownloadRequest request = subtitleItem.file.downloadRequest(subtitleItem.rating);
                        SubtitleDownloadCallback callback = new SubtitleDownloadCallback(activity, subtitleItem, fileName);
                        String json = JsonUtils.toJson(request);
                        RemoteApiHelper.post("subtitle/download", api.buildHeaders(), json,
                                new ChannelRequestTask(api, callback, json, 24, (byte) 0));
                    }
                }
            }
            default -> {
                view.performHapticFeedback(4);
                ((AdapterView.OnItemClickListener) target).onItemClick(parent, view, position, id);
            }
        }
    }
}
