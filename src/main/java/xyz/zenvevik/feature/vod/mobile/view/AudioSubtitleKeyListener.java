/*
 * Handles key presses on the audio or subtitle list of AudioAndSubtitleActivity, so that a D-pad
 * centre press picks the focused row. Unlike the click listener, it reads the row from the list's
 * selected item position rather than from a passed position. Type 0 sends the position from
 * listAudio to the player helper's selectAudioTrack, updates the adapter highlight and finishes.
 * Any other type sends the position from listSubtitle to the player controller's selectEntity and
 * leaves the adapter alone. onKey returns true only when the press was consumed and the activity
 * finished, so other keys keep their default handling.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.view.KeyEvent;
import android.view.View;

import databinding.AudioAndSubtitleBinding;

import adapters.OptionAdapter;

import xyz.zenvevik.feature.vod.mobile.VideoListItemListener;

public final class AudioSubtitleKeyListener implements View.OnKeyListener {
    public final AudioAndSubtitleActivity activity;
    public final OptionAdapter adapter;
    public final int type;

    public AudioSubtitleKeyListener(AudioAndSubtitleActivity audioAndSubtitleActivity, OptionAdapter optionAdapter, int type) {
        this.type = type;
        this.activity = audioAndSubtitleActivity;
        this.adapter = optionAdapter;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        AudioAndSubtitleActivity audioAndSubtitleActivity = this.activity;
        boolean handled = false;
        switch (this.type) {
            case 0:
                // Only the ACTION_DOWN of DPAD_CENTER counts, so the key-up that follows the same
                // press does not select a second time.
                if (audioAndSubtitleActivity.audioIndex != ((AudioAndSubtitleBinding) audioAndSubtitleActivity.binding).listSubtitle.getSelectedItemPosition() && keyCode == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    VideoListItemListener videoListItemListener = AudioAndSubtitleActivity.listener;
                    int selectedItemPosition = ((AudioAndSubtitleBinding) audioAndSubtitleActivity.binding).listAudio.getSelectedItemPosition();
                    videoListItemListener.controller.playerHelper.selectAudioTrack(selectedItemPosition);
                    int selectedItemPosition2 = ((AudioAndSubtitleBinding) audioAndSubtitleActivity.binding).listAudio.getSelectedItemPosition();
                    OptionAdapter optionAdapter = this.adapter;
                    optionAdapter.selectedIndex = selectedItemPosition2;
                    optionAdapter.notifyDataSetChanged();
                    audioAndSubtitleActivity.finish();
                    handled = true;
                }
                return handled;
            default:
                // In the subtitle branch the screen closes on any centre press, even when the
                // track is unchanged or subtitleTracks is null or empty; only the selectEntity
                // call is guarded by those checks.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (audioAndSubtitleActivity.subtitleIndex != ((AudioAndSubtitleBinding) audioAndSubtitleActivity.binding).listSubtitle.getSelectedItemPosition() && audioAndSubtitleActivity.subtitleTracks != null && !audioAndSubtitleActivity.subtitleTracks.isEmpty()) {
                        int selectedItemPosition3 = ((AudioAndSubtitleBinding) audioAndSubtitleActivity.binding).listSubtitle.getSelectedItemPosition();
                        AudioAndSubtitleActivity.listener.controller.playerController.selectEntity(selectedItemPosition3);
                    }
                    audioAndSubtitleActivity.finish();
                    handled = true;
                }
                return handled;
        }
    }
}
