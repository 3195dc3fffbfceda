/*
 * Receives the result of one channel's EPG request and, for kind 0, hands it to the main thread as
 * a DeferredTask of kind 4 through the presenter's handler. On success it passes the entity and on
 * failure it passes null; any other kind is ignored.
 */
package app.live.ui;

import androidx.appcompat.app.AppCompatActivity;

import callback.ResultCallback;

import tasks.DeferredTask;

import xyz.dortavo.api.entity.LiveEpgEntity;

/**
 * 频道 EPG 请求的回调。
 * kind=0：LivePresenter 可见频道的 EPG 请求，结果在页面仍有效时交给主线程处理。
 * 失败时以 null 作为 EPG 结果。
 */
public final class EpgCallback implements ResultCallback {
    /**
     * Decides how target is cast; only 0 is handled, as a LivePresenter.
     */
    public final int kind;
    public final Object target;
    public final int channelId;

    public EpgCallback(int channelId, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.channelId = channelId;
    }

    @Override public void onSuccess(Object o) {
        LiveEpgEntity data = (LiveEpgEntity) o;
        int channelId = this.channelId;
        switch (kind) {
            case 0: {
                LivePresenter presenter = (LivePresenter) target;
                AppCompatActivity activity = presenter.activity;
                // isActive reads presenter.activity at callback time, so it passes while the
                // presenter is still bound and its activity is neither finishing nor destroyed;
                // after release() activity is null and the result is dropped.
                if (presenter.isActive(activity)) {
                    // release() clears this handler's queue, so a task posted before it never
                    // runs.
                    presenter.handler.post(new DeferredTask(channelId, 4, presenter, activity, data));
                }
                break;
            }
        }
    }

    @Override public void onFailure(String error) {
        int channelId = this.channelId;
        switch (kind) {
            case 0: {
                LivePresenter presenter = (LivePresenter) target;
                AppCompatActivity activity = presenter.activity;
                if (presenter.isActive(activity)) {
                    presenter.handler.post(new DeferredTask(channelId, 4, presenter, activity, null));
                }
                break;
            }
        }
    }
}
