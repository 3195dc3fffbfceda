/*
 * Carries three ints and a target object and dispatches on `kind`. Kind 0 reads the ints as video
 * id, download status and progress, and redraws the download button of the detail screen when the
 * id matches the download the presenter is showing. Kind 1 passes the ints unchanged to
 * `ContentCacheManager.fetchCollectionFromApi` and stores the result with `cacheCollectionPage`
 * under the same three values. Any other kind passes them to
 * `VideoActionViewModel.runCollectionVideoList` together with the `MutableLiveData` target.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;

import org.drive_hunter.R;

import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;

public final class VideoActionTask implements Runnable {

    /**
     * 0 is the download button update, 1 is collection caching, and any other value is the view
     * model call; `target` must have the matching type.
     */
    public final int kind;
    public final int videoId;
    /**
     * For kind 0 this is a download status code; for the other kinds it is only a parameter passed
     * on.
     */
    public final int state;
    public final int progress;
    public final Object target;

    @Override
    public final void run() {
        int progress = this.progress;
        int state = this.state;
        int videoId = this.videoId;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                VideoDetailPresenter presenter = (VideoDetailPresenter) target;
                // A report for any other id changes nothing, not even `downloadStatus`.
                if (presenter.downloadId == videoId) {
                    // The status is stored before the branches, so a code that matches no branch
                    // is still recorded.
                    presenter.downloadStatus = state;
                    // 46: finished; 42-44: downloading; 45, 47: paused; anything else: not downloaded
                    if (state == 46) {
                        presenter.binding.ivDownload.setImageResource(R.mipmap.downloaded);
                        presenter.binding.ivDownload.setVisibility(View.VISIBLE);
                        presenter.binding.tvDownload.setText(presenter.activity.getString(R.string.done));
                        presenter.binding.layoutDownloadProgress.setVisibility(View.GONE);
                    } else if (state == 42 || state == 44 || state == 43) {
                        presenter.binding.ivDownload.setVisibility(View.GONE);
                        presenter.binding.tvDownload.setText(presenter.activity.getString(R.string.downloading));
                        presenter.binding.layoutDownloadProgress.setVisibility(View.VISIBLE);
                        // The same center view switches between the start and pause icons, so its
                        // padding is set again on each update: 8 on every side while downloading,
                        // 5 on the left only while paused.
                        presenter.binding.ivDownloadProgressCenter.setPadding(8, 8, 8, 8);
                        presenter.binding.ivDownloadProgressCenter.setImageResource(R.mipmap.download_start);
                        presenter.binding.downloadProgress.setProgress(progress);
                    } else if (state == 45 || state == 47) {
                        presenter.binding.ivDownload.setVisibility(View.GONE);
                        presenter.binding.tvDownload.setText(presenter.activity.getString(R.string.pause));
                        presenter.binding.layoutDownloadProgress.setVisibility(View.VISIBLE);
                        presenter.binding.ivDownloadProgressCenter.setPadding(5, 0, 0, 0);
                        presenter.binding.ivDownloadProgressCenter.setImageResource(R.mipmap.download_pause);
                        presenter.binding.downloadProgress.setProgress(progress);
                    } else {
                        // Any code not listed above, for example 0, shows the plain download icon
                        // and hides the progress ring.
                        presenter.binding.ivDownload.setImageResource(R.mipmap.icon_download_white);
                        presenter.binding.ivDownload.setVisibility(View.VISIBLE);
                        presenter.binding.layoutDownloadProgress.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                ContentCacheManager manager = (ContentCacheManager) target;
                manager.cacheCollectionPage(ContentCacheManager.fetchCollectionFromApi(videoId, state, progress), videoId, state, progress);
                break;
            default:
                VideoActionViewModel.runCollectionVideoList(videoId, state, progress, (androidx.lifecycle.MutableLiveData) target);
                break;
        }
    }

    /**
     * General constructor: `kind` picks the branch in `run`, and `target` must match it.
     */
    public VideoActionTask(Object target, int videoId, int state, int progress, int kind) {
        this.kind = kind;
        this.target = target;
        this.videoId = videoId;
        this.state = state;
        this.progress = progress;
    }

    /**
     * Fixes `kind` at 2, so `run` takes the default branch into the view model with this
     * `MutableLiveData`.
     */
    public VideoActionTask(int videoId, int state, int progress, androidx.lifecycle.MutableLiveData target) {
        this.kind = 2;
        this.videoId = videoId;
        this.state = state;
        this.progress = progress;
        this.target = target;
    }
}
