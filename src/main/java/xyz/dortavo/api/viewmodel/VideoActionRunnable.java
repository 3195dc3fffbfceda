/*
 * Runs one VideoActionViewModel call for a single video id as a Runnable: kind 0 calls
 * invokeGenre, and any other kind calls invokeGenreByIds with the same id.
 */
package xyz.dortavo.api.viewmodel;

public final class VideoActionRunnable implements Runnable {
    public final VideoActionViewModel viewModel;
    public final int videoId;
    public final int kind;

    public VideoActionRunnable(VideoActionViewModel viewModel, int videoId, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.videoId = videoId;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                viewModel.invokeGenre(videoId);
                break;
            default:
                viewModel.invokeGenreByIds(videoId);
                break;
        }
    }
}
