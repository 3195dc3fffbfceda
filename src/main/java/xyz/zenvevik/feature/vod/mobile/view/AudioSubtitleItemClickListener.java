/*
 * Handles a tap on a row of the audio or subtitle list in AudioAndSubtitleActivity, with the
 * branch fixed by the type given at construction. Type 0 passes the row position to the player
 * helper's selectAudioTrack. Any other type passes it to the player controller's selectEntity. In
 * both branches the adapter's selectedIndex moves to the row and the list is redrawn, but only
 * when the activity's stored index differs from the subtitle list's selected position. The
 * activity is finished in every case.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.view.View;
import android.widget.AdapterView;

import databinding.AudioAndSubtitleBinding;

import adapters.OptionAdapter;

public final class AudioSubtitleItemClickListener implements AdapterView.OnItemClickListener {
    public final AudioAndSubtitleActivity activity;
    public final OptionAdapter adapter;
    /**
     * 0 selects the audio branch; every other value is handled as the subtitle branch.
     */
    public final int type;

    public AudioSubtitleItemClickListener(AudioAndSubtitleActivity audioAndSubtitleActivity, OptionAdapter optionAdapter, int type) {
        this.type = type;
        this.activity = audioAndSubtitleActivity;
        this.adapter = optionAdapter;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AudioAndSubtitleActivity audioAndSubtitleActivity = this.activity;
        OptionAdapter optionAdapter = this.adapter;
        switch (this.type) {
            case 0:
                if (audioAndSubtitleActivity.audioIndex != ((AudioAndSubtitleBinding) audioAndSubtitleActivity.binding).listSubtitle.getSelectedItemPosition()) {
                    // The clicked row position is passed on unchanged as the track index.
                    AudioAndSubtitleActivity.listener.controller.playerHelper.selectAudioTrack(position);
                    optionAdapter.selectedIndex = position;
                    optionAdapter.notifyDataSetChanged();
                }
                // Finishing runs whether or not a track was switched, so any tap closes the
                // screen.
                audioAndSubtitleActivity.finish();
                return;
            default:
                // In this branch the static listener may be null. The adapter's highlight still
                // moves to the tapped row even when no player can be told.
                if (audioAndSubtitleActivity.subtitleIndex != ((AudioAndSubtitleBinding) audioAndSubtitleActivity.binding).listSubtitle.getSelectedItemPosition()) {
                    if (AudioAndSubtitleActivity.listener != null) {
                        AudioAndSubtitleActivity.listener.controller.playerController.selectEntity(position);
                        optionAdapter.selectedIndex = position;
                        optionAdapter.notifyDataSetChanged();
                    } else {
                        optionAdapter.selectedIndex = position;
                        optionAdapter.notifyDataSetChanged();
                    }
                }
                audioAndSubtitleActivity.finish();
                return;
        }
    }
}
