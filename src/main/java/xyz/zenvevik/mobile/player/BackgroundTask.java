/*
 * Runs one of six jobs chosen by kind: handing a live category's channels to a listener, storing
 * sports leagues or previews in a view model, requesting random videos for a cache, requesting
 * subtitles, or showing subtitle progress on the video detail screen. Each branch casts target and
 * payload to its own types, so a pair that does not match the kind fails with a
 * ClassCastException. A kind with no case, such as 4, does nothing.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.dortavo.utils.AppUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import xyz.zenvevik.mobile.sports.MobileSportsViewModel;
import xyz.zenvevik.mobile.sports.SportsDataCallback;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.CategoryListener;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.api.media.SubtitleListener;
import xyz.dortavo.api.media.SubtitleParseCallback;
import xyz.dortavo.api.media.SubtitleRequestManager;
import xyz.dortavo.api.state.ApiDataCache;
import xyz.dortavo.api.state.CacheListCallback;

public final class BackgroundTask implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind: a category id for 3, a generation checked against the view
     * model for 1 and 2, a value handed to the cache callback for 6, a subtitle id for 5 and a
     * percentage for 0.
     */
    public final int position;
    public final Object payload;

    public BackgroundTask(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Stores the same fields as the other constructor; only the order of position and payload in
     * the parameter list differs.
     */
    public BackgroundTask(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                LiveCategoryRepository repository = (LiveCategoryRepository) target;
                CategoryListener listener = (CategoryListener) payload;
                try {
                    // Every failure path, including an empty category list or no channels, still
                    // calls dispatchChannels with null so the listener always gets an answer.
                    ArrayList categories = LiveCategoryRepository.copyCategories(repository.categories);
                    if (categories.isEmpty()) {
                        repository.dispatchChannels(listener, null);
                    } else {
                        // The category whose id is position.
                        LiveCategoryEntity first = null;
                        for (Object item : categories) {
                            LiveCategoryEntity category = (LiveCategoryEntity) item;
                            // getCategoryId() is null-checked first because comparing a null
                            // Integer with the int position would unbox it and throw
                            // NullPointerException.
                            if (category != null && category.getCategoryId() != null && category.getCategoryId() == position) {
                                first = category;
                                break;
                            }
                        }
                        // A category that is not found becomes an empty list, so it gets the same
                        // null dispatch as a category with no channels.
                        ArrayList channels = first == null ? new ArrayList() : LiveCategoryRepository.copyChannels(first);
                        if (!channels.isEmpty()) {
                            repository.dispatchChannels(listener, channels);
                        } else {
                            repository.dispatchChannels(listener, null);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a ClassCastException from an element of the copied
                    // list, is logged and still answered with null.
                    AppUtils.logMessage("Error in getChannel: " + e.getMessage());
                    repository.dispatchChannels(listener, null);
                }
                return;

            case 1:
                MobileSportsViewModel mobileSportsViewModel = ((SportsDataCallback) target).viewModel;
                // A result from an older load, or one arriving after the model is cleared, is
                // dropped; a load tagged 3 that finishes after a reload moved the generation to 4
                // changes nothing.
                if (MobileSportsViewModel.isCleared(mobileSportsViewModel) || position != MobileSportsViewModel.getGeneration(mobileSportsViewModel)) {
                    return;
                }
                // Leagues are replaced rather than merged, and a null list leaves them empty.
                MobileSportsViewModel.getAllLeagues(mobileSportsViewModel).clear();
                List list = (List) payload;
                if (list != null) {
                    MobileSportsViewModel.getAllLeagues(mobileSportsViewModel).addAll(list);
                }
                // The same generation is passed on to the preview step.
                MobileSportsViewModel.callPreview(mobileSportsViewModel, position);
                return;

            case 2:
                MobileSportsViewModel mobileSportsViewModel2 = ((SportsDataCallback) target).viewModel;
                if (MobileSportsViewModel.isCleared(mobileSportsViewModel2) || position != MobileSportsViewModel.getGeneration(mobileSportsViewModel2)) {
                    return;
                }
                // Previews are rebuilt from scratch, and keys are sorted before they are put, so
                // the map receives them in the comparator's order.
                MobileSportsViewModel.getAllPreviews(mobileSportsViewModel2).clear();
                Map map = (Map) payload;
                if (map != null) {
                    ArrayList arrayList = new ArrayList(map.keySet());
                    arrayList.sort(new androidx.compose.runtime.MultiComparator(16));
                    for (String str : (ArrayList<String>) arrayList) {
                        MobileSportsViewModel.getAllPreviews(mobileSportsViewModel2).put(str, (List) map.get(str));
                    }
                }
                // Filter types are computed from the new previews before loading is switched off
                // and collections are reloaded.
                MobileSportsViewModel.callFilterTypes(mobileSportsViewModel2);
                mobileSportsViewModel2.loading.setValue(Boolean.FALSE);
                mobileSportsViewModel2.loadCollections(true);
                return;

            case 6:
                ApiDataCache apiDataCache = (ApiDataCache) target;
                RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
                CacheListCallback callback = new CacheListCallback(apiDataCache, position, 0);
                // page type 3 or 2, only sent when no videos are given
                int pageType = new Random(1000L).nextInt() % 2 != 0 ? 3 : 2;
                List videos = (List) payload;
                remoteApiHelper.getRandomVideos(null, videos != null && !videos.isEmpty() ? null : Integer.valueOf(pageType), videos, callback);
                return;

            case 5: {
                SubtitleRequestManager manager = ((SubtitleParseCallback) target).source;
                SubtitleListener subtitleListener = (SubtitleListener) payload;
                // Only ids still in pendingIds are requested; for any other id the listener is
                // never called.
                if (manager.pendingIds.contains(Integer.valueOf(position))) {
                    // The listener always gets a new list: a copy of the result, or an empty list
                    // when the result is null.
                    manager.requestSubtitles(position, subtitles -> subtitleListener.onSubtitlesLoaded(
                            subtitles == null ? new ArrayList() : new ArrayList(subtitles)));
                }
                return;
            }

            case 0:
                VideoDetailActivity va = (VideoDetailActivity) target;
                // Below 100 the percentage is shown next to the name with "(AI)" removed; at 100
                // or more the progress view is hidden (the full controller's progress label).
                if (position < 100) {
                    va.binding.controllerFull.getSubtitleProgressView().setVisibility(View.VISIBLE);
                    // With payload "English (AI)" and position 42 the text is "English  42%", with
                    // two spaces, because only the tag is removed and a space is added.
                    va.binding.controllerFull.getSubtitleProgressView().setText(((String) payload).replace("(AI)", "") + " " + position + "%");
                    return;
                }
                va.binding.controllerFull.getSubtitleProgressView().setVisibility(View.GONE);
                return;
        }
    }
}
