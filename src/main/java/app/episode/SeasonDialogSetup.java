/*
 * Sets up the series download dialog, which has a ten-column episode grid, a season list and two
 * download buttons. It creates two lists: allEpisodes, which the loader fills and which the
 * adapter, both item listeners and the download-all button share, and selectedEpisodes, which the
 * pick listener and the download-selected button share. The first season in seasons is loaded at
 * once, and the season tab listener gets the same list, adapter and series id. The episodes passed
 * in are given to both the adapter and the pick listener as the played or marked ids.
 */
package app.episode;

import app.sports.DismissClickListener;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.EpisodePickListener;
import com.google.android.gms.internal.pal.SeasonTabListener;

import java.util.ArrayList;

import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import app.runnable.PlayedEpisodeAdapter;
import app.runnable.SeasonAdapter;
import app.vod.VodInfoCallback;

import app.ui.binding.LayoutDialogSeriesDownloadBinding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.app.AlertDialog;

/**
 * 系列下载选择对话框初始化
 */
public final class SeasonDialogSetup implements BindingDialogBuilder.DialogSetup {
    public final Activity activity;
    public final ArrayList episodes;
    /**
     * Holds the mediaType argument. It is passed on as the series id to the first load and to the
     * season tab listener.
     */
    public final int seasonId;
    public final ArrayList seasons;
    public final VodInfoCallback callbacks;

    public SeasonDialogSetup(Activity activity, ArrayList episodes, int mediaType,
                      ArrayList seasons, VodInfoCallback callbacks) {
        // mediaType: 系列ID
        this.activity = activity;
        this.episodes = episodes;
        this.seasonId = mediaType;
        this.seasons = seasons;
        this.callbacks = callbacks;
    }

    @Override
    public final void setup(ViewBinding binder, AlertDialog dialog) {
        LayoutDialogSeriesDownloadBinding binding = (LayoutDialogSeriesDownloadBinding) binder;
        // 关闭按钮
        binding.ivClose.setOnClickListener(new DismissClickListener(dialog, 3));
        ArrayList allEpisodes = new ArrayList();
        ArrayList selectedEpisodes = new ArrayList();
        // Span count 10 matches the 10 given to the spacing decoration below, so the two must
        // change together.
        V7GridLayoutManager layoutManager = new V7GridLayoutManager(activity, 10);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(10, UiUtils.dp2px(30.0f), true);
        TvRecyclerView episodesList = binding.rvEpisode;
        episodesList.addItemDecoration(itemDecoration);
        episodesList.setLayoutManager(layoutManager);
        PlayedEpisodeAdapter adapter = new PlayedEpisodeAdapter(allEpisodes, activity);
        // The same list instance is also given to the pick listener as markedIds, so both read the
        // same ids.
        adapter.playedIds = episodes;
        episodesList.setAdapter(adapter);
        // seasons must not be empty, because get(0) throws on an empty list. The first entry's
        // season number picks the season loaded initially.
        int firstSeason = ((SeasonCollectionBeaEntity) seasons.get(0)).getSeasonNumber();
        // The loader is handed allEpisodes, the same list the adapter was built on, so results it
        // adds appear in this adapter.
        SeasonUi.startLoading(seasonId, firstSeason, activity, adapter, allEpisodes);
        BaseRecycleViewAdapter seasonAdapter = new SeasonAdapter(activity, seasons);
        binding.rvSeason.setAdapter(seasonAdapter);
        SeasonTabListener listener = new SeasonTabListener(0);
        listener.seasonTabs = seasonAdapter;
        listener.episodes = allEpisodes;
        listener.seriesId = seasonId;
        listener.seasons = seasons;
        listener.activity = activity;
        listener.episodeAdapter = adapter;
        seasonAdapter.setOnItemListener(listener);
        EpisodePickListener episodeListener = new EpisodePickListener(0);
        episodeListener.markedIds = episodes;
        episodeListener.episodes = allEpisodes;
        episodeListener.selected = selectedEpisodes;
        episodeListener.adapter = adapter;
        episodeListener.binding = binding;
        episodeListener.activity = activity;
        adapter.setOnItemListener(episodeListener);
        // 下载全部按钮
        VodInfoClickListener downloadAllListener = new VodInfoClickListener(callbacks, allEpisodes, dialog);
        binding.downloadAll.setOnClickListener(downloadAllListener);
        // 下载选中按钮
        VodInfoClickListener downloadSelectedListener = new VodInfoClickListener(selectedEpisodes, callbacks, dialog);
        binding.downloadSelected.setOnClickListener(downloadSelectedListener);
    }
}
