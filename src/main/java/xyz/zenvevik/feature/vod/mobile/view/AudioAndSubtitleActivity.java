/*
 * Shows audio and subtitle track pickers for a video, built from the track lists, titles and
 * selected indexes in the starting Intent. Each list gets an OptionAdapter seeded with its
 * selected index. The key and click listeners are shared classes told apart by a mode argument: 0
 * for audio, 1 for subtitles. The static listener is cleared when the activity is destroyed.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import adapters.OptionAdapter;
import databinding.AudioAndSubtitleBinding;

import xyz.zenvevik.feature.vod.mobile.VideoListItemListener;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;

public class AudioAndSubtitleActivity extends BaseActivity implements NonContentActivity {

    public ArrayList audioTracks;
    public ArrayList<String> subtitleTracks;
    public int audioIndex, subtitleIndex;
    public static VideoListItemListener listener;

    @Override
    public final AudioAndSubtitleBinding getViewBinding() {
        return AudioAndSubtitleBinding.inflate(LayoutInflater.from(this), null, false);
    }

    @Override
    public final void initView() {
        AudioAndSubtitleBinding binding = (AudioAndSubtitleBinding) this.binding;
        Intent intent = getIntent();
        String titleSubtitle = intent.getStringExtra("titleSubtitle");
        subtitleTracks = intent.getStringArrayListExtra("listSubtitle");
        audioTracks = intent.getStringArrayListExtra("listAudio");
        audioIndex = intent.getIntExtra("selectIndexAudio", 0);
        String titleAudio = intent.getStringExtra("titleAudio");
        subtitleIndex = intent.getIntExtra("selectIndexSubtitle", 0);

        binding.titleSubtitle.setText(titleSubtitle);
        binding.titleAudio.setText(titleAudio);
        binding.defaultSubtitle.setOnClickListener(v -> finish());

        // The audio section is hidden when there is nothing to choose: a null list, an empty list
        // or a single track all give GONE.
        binding.audioLayout.setVisibility(audioTracks == null || audioTracks.isEmpty() || audioTracks.size() == 1 ? View.GONE : View.VISIBLE);

        // Building the adapter needs only a non-empty list, so one track still gets one even
        // though its section stays hidden.
        if (audioTracks!=null && !audioTracks.isEmpty()) {
            OptionAdapter audioAdapter = new OptionAdapter(audioIndex, this, audioTracks);
            binding.listAudio.setAdapter(audioAdapter);
            binding.listAudio.setOnKeyListener(new AudioSubtitleKeyListener(this, audioAdapter, 0));
            binding.listAudio.setSelection(audioIndex);
            binding.listAudio.setOnItemClickListener(new AudioSubtitleItemClickListener(this, audioAdapter, 0));
        }

        // The subtitle list is wired with no condition, and subtitleIndex both seeds the adapter
        // and sets the first selection.
        OptionAdapter subtitleAdapter=new OptionAdapter(subtitleIndex, this, subtitleTracks);
        binding.listSubtitle.setAdapter(subtitleAdapter);
        binding.listSubtitle.setOnKeyListener(new AudioSubtitleKeyListener(this, subtitleAdapter, 1));
        binding.listSubtitle.setSelection(subtitleIndex);
        binding.listSubtitle.setOnItemClickListener(new AudioSubtitleItemClickListener(this, subtitleAdapter, 1));
    }

    @Override
    public final void onDestroy() {
        // A static field would otherwise keep referring to its object after this activity is gone.
        listener = null;
        super.onDestroy();
    }

    @Override
    public final void onInit() {
        super.onInit();
        UiUtils.setUpActivity(this, null);
    }
}
