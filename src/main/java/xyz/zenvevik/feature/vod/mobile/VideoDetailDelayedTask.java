/*
 * Runs one of two presenter actions, chosen by taskType. Type 0 applies the quality at index arg
 * and toggles the quality popup. Any other value scrolls the episode list to position arg.
 */
package xyz.zenvevik.feature.vod.mobile;

/** 视频详情页延迟任务处理类 */
public final class VideoDetailDelayedTask implements Runnable {

    public final VideoDetailPresenter presenter;
    public final int arg;
    public final int taskType;

    public VideoDetailDelayedTask(VideoDetailPresenter presenter, int arg, int taskType) {
        this.presenter = presenter;
        this.arg = arg;
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                selectQuality(presenter, arg);
                break;
            default:
                scrollToEpisode(presenter, arg);
                break;
        }
    }

    private static void selectQuality(VideoDetailPresenter presenter, int index) {
        // The quality button is refreshed only when selectIndex returns true. The popup is toggled
        // either way.
        if (presenter.qualityManager.selectIndex(index)) {
            presenter.updateQualityButton();
        }
        presenter.toggleQualityPopup();
    }

    private static void scrollToEpisode(VideoDetailPresenter presenter, int position) {
        // The position is an index into rvEpisodes' adapter. Only the scroll happens here; no
        // selection is changed.
        presenter.binding.rvEpisodes.scrollToPosition(position);
    }
}
