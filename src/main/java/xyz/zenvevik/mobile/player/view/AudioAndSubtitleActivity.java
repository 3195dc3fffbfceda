/*
 * Lets the user pick an audio track and a subtitle track from the lists passed in the launching
 * Intent. initView reads the extras and builds three lists: audio, local subtitles and online
 * subtitles. selectSubtitle applies a plain choice and closes the screen, either through the
 * static activePlayer or by only marking the adapter. For an AI-marked choice it opens the online
 * panel and starts loadSubtitles, which pages results for selectedLanguage. refreshDisplayItems
 * turns the loaded subtitleItems into the strings the online list shows.
 */
package xyz.zenvevik.mobile.player.view;

import android.content.Intent;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.detail.adapter.TrackListAdapter;
import input.MultiKeyListener;
import app.ui.binding.AudioSubtitleBinding;

import format.BracketFormatter;

import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.SubtitleSearchCallback;
import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.zenvevik.mobile.player.PlayerCallbacks;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;

public class AudioAndSubtitleActivity extends BaseActivity implements NonContentActivity {
    /**
     * This field is never assigned in this class. onDestroy clears it so a closed screen drops its
     * player reference. While it is null, selectSubtitle only updates the adapter.
     */
    public static PlayerCallbacks activePlayer;

    /**
     * Holds indexes into subtitleTracks that count as AI-ready. It is an empty list, never null,
     * when the extra is missing.
     */
    public List aiReadyPositions = Collections.emptyList();
    public ArrayList subtitleTracks;
    public ArrayList audioTracks;
    public int searchVideoId;
    public int sourceType;
    public Integer seasonNumber;
    public Integer episodeNumber;
    public int selectedAudioIndex;
    public int selectedSubtitleIndex;
    public String selectedLanguage;
    public TrackListAdapter displaySubtitleAdapter;
    public int subtitlePage = 0;
    public int nextPage = 1;
    /**
     * Blocks overlapping requests in loadSubtitles. It is set true when a request starts and reset
     * to false on a language change.
     */
    public boolean loading;
    /**
     * Incremented on every language change. loadSubtitles hands the current value to its callback,
     * so each response carries the request it belongs to.
     */
    public int requestId;

    /**
     * Raw SubtitleItem results for selectedLanguage. displayItems holds their label strings plus
     * one trailing AI entry and backs displaySubtitleAdapter.
     */
    public final ArrayList subtitleItems = new ArrayList<>();
    public final ArrayList displayItems = new ArrayList<>();

    @Override
    public final ViewBinding getViewBinding() {
        return AudioSubtitleBinding.inflate(LayoutInflater.from(this), null, false);
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        String subtitle = intent.getStringExtra("titleSubtitle");
        this.subtitleTracks = intent.getStringArrayListExtra("listSubtitle");
        // A missing extra becomes an empty list, so the bounds check in selectSubtitle and the
        // subtitle adapter always get a list.
        if (this.subtitleTracks == null) {
            this.subtitleTracks = new ArrayList<String>();
        }
        this.audioTracks = intent.getStringArrayListExtra("listAudio");
        ArrayList intentAiPositions = intent.getIntegerArrayListExtra("readyAiPositions");
        this.aiReadyPositions = intentAiPositions == null ? Collections.emptyList() : intentAiPositions;
        this.searchVideoId = intent.getIntExtra("searchVideoId", 0);
        this.sourceType = intent.getIntExtra("sourceType", 0);
        // When the extras are absent, season and episode stay null rather than 0, and the subtitle
        // search receives them as they are.
        this.seasonNumber = intent.hasExtra("seasonNumber") ? intent.getIntExtra("seasonNumber", 0) : null;
        this.episodeNumber = intent.hasExtra("episodeNumber") ? intent.getIntExtra("episodeNumber", 0) : null;
        this.selectedAudioIndex = intent.getIntExtra("selectIndexAudio", 0);
        String selectedAudioLabel = intent.getStringExtra("titleAudio");
        this.selectedSubtitleIndex = intent.getIntExtra("selectIndexSubtitle", 0);
        ((AudioSubtitleBinding) binding).tvMenuTitle.setText(subtitle);
        ((AudioSubtitleBinding) binding).tvMenuTitleLeft.setText(selectedAudioLabel);
        ((AudioSubtitleBinding) binding).ivClose.setOnClickListener(new ClickHandler(this, 4));
        View llWindowLeft = ((AudioSubtitleBinding) binding).llWindowLeft;
        // The audio panel is hidden for zero or one track, since there is nothing to switch to.
        // With exactly one track, the adapter below is still attached.
        llWindowLeft.setVisibility(audioTracks == null || audioTracks.isEmpty() || audioTracks.size() == 1 ? View.GONE : View.VISIBLE);
        if (audioTracks != null && !audioTracks.isEmpty()) {
            TrackListAdapter audioAdapter = new TrackListAdapter(audioTracks, this, selectedAudioIndex);
            ((AudioSubtitleBinding) binding).listLeft.setAdapter(audioAdapter);
            ((AudioSubtitleBinding) binding).listLeft.setOnKeyListener(new app.dispatch.MultiKeyListener(this, audioAdapter));
            ((AudioSubtitleBinding) binding).listLeft.setSelection(selectedAudioIndex);
            ((AudioSubtitleBinding) binding).listLeft.setOnItemClickListener(new ItemClickHandler(this, audioAdapter));
        }
        TrackListAdapter subtitleAdapter = new TrackListAdapter(this.subtitleTracks, this, selectedSubtitleIndex);
        ((AudioSubtitleBinding) binding).list.setAdapter(subtitleAdapter);
        ((AudioSubtitleBinding) binding).list.setOnKeyListener(new MultiKeyListener(4, this, subtitleAdapter));
        ((AudioSubtitleBinding) binding).list.setSelection(selectedSubtitleIndex);
        ((AudioSubtitleBinding) binding).list.setOnItemClickListener(new app.profile.ItemClickHandler(this, subtitleAdapter, 3));
        // Index -1 means no online entry starts selected. The adapter shares displayItems, so it
        // updates when that list is refilled and notifyDataSetChanged is called.
        displaySubtitleAdapter = new TrackListAdapter(displayItems, this, -1);
        ((AudioSubtitleBinding) binding).listOnlineSubtitle.setAdapter(displaySubtitleAdapter);
        ((AudioSubtitleBinding) binding).listOnlineSubtitle.setOnItemClickListener(new ItemClickHandler(this, 1));
        ((AudioSubtitleBinding) binding).listOnlineSubtitle.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final void onDestroy() {
        activePlayer = null;
        super.onDestroy();
    }

    @Override
    public final void onInit() {
        super.onInit();
        UiUtils.setUpActivity(this,null);
    }

    public final void selectSubtitle(int index, TrackListAdapter adapter) {
        // An out-of-range index is ignored, and the screen stays open.
        if (index < 0 || index >= subtitleTracks.size()) return;
        String label = (String) subtitleTracks.get(index);
        // A track counts as AI when its index is in aiReadyPositions or its label contains "(AI)".
        // Example: index 2 labelled "English" with aiReadyPositions [5] is applied at once and the
        // screen finishes.
        if (!aiReadyPositions.contains(index) && !(label != null && label.contains("(AI)"))) {
            if (activePlayer != null) {
                activePlayer.owner.playerController.selectSubtitle(index);
            } else {
                adapter.selectedIndex = index;
                adapter.notifyDataSetChanged();
            }
            finish();
            return;
        }

        // Only these languages can be offered as AI-translated subtitles
        String language = null;
        if (label != null) {
            // Language detection runs on the label with the "(AI)" marker removed. Any code not
            // listed in the switch becomes null, and the method returns with nothing changed.
            language = CategoryRequestTask.detectLanguageCode(label.replace("(AI)", "").trim());
            switch (language) {
                case "en":
                case "es":
                case "fr":
                case "de":
                case "pt":
                case "it":
                case "ar":
                case "tr":
                    break;
                default:
                    language = null;
            }
        }
        if (language == null) return;

        TransitionManager.beginDelayedTransition(((AudioSubtitleBinding) binding).rootView, new AutoTransition().setDuration(180));
        ((AudioSubtitleBinding) binding).llOnlineSubtitle.setVisibility(View.VISIBLE);
        // A new language resets paging, increments requestId, clears old results and fetches page
        // 1. Picking the same language again only rebuilds the labels and keeps the pages already
        // loaded.
        if (!language.equals(selectedLanguage)) {
            requestId++;
            selectedLanguage = language;
            subtitlePage = 0;
            nextPage = 1;
            loading = false;
            subtitleItems.clear();
            // Called before the load so the panel at once shows only the AI entry instead of the
            // previous language's results.
            refreshDisplayItems();
            loadSubtitles(1);
        } else {
            refreshDisplayItems();
        }
    }

    public final void refreshDisplayItems() {
        displayItems.clear();
        for (SubtitleItem item : (ArrayList<SubtitleItem>) subtitleItems) {
            String name = item.name;
            if (item.isHearingImpaired) {
                // Hearing-impaired results get the "(HI_BADGE)" text appended through
                // BracketFormatter.
                name = BracketFormatter.append(name, "(HI_BADGE)");
            }
            displayItems.add(name);
        }
        // The AI-translation entry always comes after every search result, so its position equals
        // subtitleItems.size().
        displayItems.add(getString(R.string.ai_translated_subtitles) + "(AI)");
        if (displaySubtitleAdapter != null) {
            displaySubtitleAdapter.notifyDataSetChanged();
        }
    }

    public final void loadSubtitles(int page) {
        // Does nothing while a request is in flight or before a language is chosen. It also does
        // nothing when searchVideoId is not positive, and it defaults to 0 when the extra is
        // missing.
        if (loading || selectedLanguage == null || searchVideoId <= 0) return;
        loading = true;
        
        // The skeleton appears only for the first page of an empty list. Later pages load behind
        // the visible list.
        if (page == 1 && subtitleItems.isEmpty()) showLoading(true);
        
        int currentRequestId = requestId;
        RemoteApiHelper.getInstance().getSubtitles(
            searchVideoId, sourceType, seasonNumber, episodeNumber, 
            selectedLanguage, page, new SubtitleSearchCallback(currentRequestId, page, 1, this));
    }

    public final void showLoading(boolean show) {
        ((AudioSubtitleBinding) binding).mobileSubtitleSearchSkeleton.setVisibility(show ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the list's layout space while the skeleton shows. When the skeleton is
        // hidden, the list reappears only if the online panel itself is visible.
        if (show) {
            ((AudioSubtitleBinding) binding).listOnlineSubtitle.setVisibility(View.INVISIBLE);
        } else if (((AudioSubtitleBinding) binding).llOnlineSubtitle.getVisibility() == View.VISIBLE) {
            ((AudioSubtitleBinding) binding).listOnlineSubtitle.setVisibility(View.VISIBLE);
        }
    }
}
