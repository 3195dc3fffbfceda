/*
 * Handles one network result in one of two modes, chosen by kind. With kind 0 it checks a list of
 * name/url sources for a MobileIptvViewModel and cancels that sync's pending timeout. It then
 * either dispatches the parsed IptvSource list to the view model or reports failure, which posts
 * parsing=false and an error and calls readLocal. Any other kind parses AI subtitle progress and
 * posts a MultiTaskRunnable to the SubtitleManager's main handler. Both modes drop stale results
 * by comparing requestId with the owner's current sync generation or load.
 */
package app.iptv;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import androidx.activity.MultiPayloadTask;
import callback.ResultCallback;
import app.episode.MultiTaskRunnable;
import common.ErrorLogger;
import app.iptv2.IptvPlaylistManager;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.dortavo.api.entity.AiSubtitleResult;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;

/**
 * Shared result callback: kind 0 handles an IPTV source list for a {@link MobileIptvViewModel},
 * any other kind polls the progress of an AI subtitle job for a {@link SubtitleManager}.
 */
public final class SubtitleFetchCallback implements ResultCallback {
    /**
     * Kind 0 expects a MobileIptvViewModel target and its sync timeout Runnable in pending. Other
     * kinds expect a SubtitleManager and a ScheduledExecutorService.
     */
    public final Object target;
    /**
     * Snapshot taken when the request was made; results apply only while it still equals the
     * owner's current generation or load.
     */
    public final int requestId;
    /**
     * For non-zero kinds it is compared by identity with the manager's executor, so results for a
     * replaced scheduler are dropped.
     */
    public final Object pending;
    public final int kind;

    public SubtitleFetchCallback(
            final Object target, final int requestId, final Object pending, final int kind) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.pending = pending;
    }

    @Override
    public final void onFailure(final String errorMsg) {
        switch (kind) {
            case 0:
                final MobileIptvViewModel viewModel = (MobileIptvViewModel) this.target;
                // A failure from a superseded sync, or from a model that is no longer current
                // owner, is ignored, and the newer request's timeout stays in place.
                if (viewModel.isCurrentOwner()
                        && requestId == MobileIptvViewModel.syncGenerationOf(viewModel)) {
                    // Cancels this request's timeout so it cannot also run after the failure is
                    // reported.
                    MobileIptvViewModel.syncHandlerOf(viewModel).removeCallbacks((Runnable) pending);
                    viewModel.parsing.postValue(false);
                    // A null message becomes "", so observers never receive null.
                    viewModel.error.postValue(errorMsg == null ? "" : errorMsg);
                    viewModel.readLocal();
                }
                break;
            default:
                // Non-zero kinds only log the failure; nothing is posted or retried here.
                AppUtils.logMessage("Error fetching AI subtitle result: " + errorMsg);
        }
    }

    @Override
    public final void onSuccess(final Object jsonData) {
        switch (kind) {
            case 0:
                handleSourcesResult(jsonData);
                break;
            default:
                final BaseEntity baseEntity = (BaseEntity) jsonData;
                final SubtitleManager subtitleManager = (SubtitleManager) target;
                try {
                    // Ignore results that belong to an older load or a replaced scheduler.
                    if (subtitleManager.isCurrentLoad(requestId)
                            && subtitleManager.executor
                                    == (ScheduledExecutorService) pending
                            && baseEntity != null
                            && baseEntity.getData() != null) {
                        final JsonElement data = baseEntity.getData();
                        final AiSubtitleResult aiSubtitleResult =
                                JsonUtils.gson.fromJson(data, AiSubtitleResult.class);
                        if (aiSubtitleResult != null) {
                            final int progress =
                                    aiSubtitleResult.getProgress();
                            final int tempRequestId = requestId;
                            final ScheduledExecutorService tempScheduler =
                                    (ScheduledExecutorService) pending;
                            // Progress handling moves to the manager's main handler; the runnable
                            // receives requestId, progress, this callback, the scheduler and the
                            // parsed result.
                            subtitleManager.mainHandler.post(
                                    new MultiTaskRunnable(
                                            tempRequestId,
                                            progress,
                                            4,
                                            this,
                                            tempScheduler,
                                            aiSubtitleResult));
                        }
                    }
                } catch (final Exception e) {
                    // Exceptions from parsing or posting are logged and swallowed; the two casts
                    // above sit outside this try and still propagate.
                    ErrorLogger.logError(e, new StringBuilder("Error parsing AI subtitle result: "));
                }
        }
    }

    /**
     * Accepts only a 200 response whose data is a JSON array; each element needs a non-empty name
     * and a url that normalizes to non-null, or the whole list is rejected.
     */
    private final void handleSourcesResult(final Object jsonData) {
        final BaseEntity response = (BaseEntity) jsonData;
        final MobileIptvViewModel viewModel = (MobileIptvViewModel) target;
        if (viewModel.isCurrentOwner()
                && this.requestId == MobileIptvViewModel.syncGenerationOf(viewModel)) {
            // The timeout is cancelled before validation, so every later path ends in either a
            // dispatch or onFailure.
            MobileIptvViewModel.syncHandlerOf(viewModel).removeCallbacks((Runnable) pending);
            if (response != null
                    && response.getCode() == 200
                    && response.getData() != null
                    && (response.getData()).isJsonArray()) {
                final List<IptvSource> parsedSubtitles = new ArrayList<>();
                try {
                    // Example: [{"name":"A","url":"x"},{"name":"","url":"y"}] throws on the second
                    // entry, so nothing is dispatched and onFailure("") runs.
                    for (final JsonElement item : response.getData().getAsJsonArray()) {
                        // A missing key yields null and a NullPointerException; a non-object or
                        // non-primitive value throws from getAsJsonObject or getAsString. All are
                        // RuntimeExceptions caught below.
                        final String title = item.getAsJsonObject().get("name").getAsString();
                        final String url =
                                IptvPlaylistManager.normalizeUrl(
                                        item.getAsJsonObject().get("url").getAsString());
                        if (title.isEmpty() || url == null) {
                            throw new IllegalArgumentException("Invalid source");
                        }
                        parsedSubtitles.add(new IptvSource(null, title, url));
                    }
                } catch (final RuntimeException e) {
                    // onFailure re-checks ownership and generation, which still match here, and
                    // posts an empty error.
                    onFailure("");
                    return;
                }
                MobileIptvViewModel.dispatchTask(viewModel, new MultiPayloadTask(this, parsedSubtitles, requestId, 8));
            } else {
                // A missing response reports "", otherwise the server's msg.
                onFailure(response != null ? response.getMsg() : "");
            }
        }
    }
}
