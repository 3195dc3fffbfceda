/*
 * Receives the result of a request to translate source into target's language. It logs the
 * response and the request parameters. If the load generation index is still current, it passes
 * work to the activity's UI thread. A response with code 200 goes to SubtitleRequestTask mode 0.
 * Other responses go to MultiPayloadTask mode 19, and failures to MultiPayloadTask mode 20.
 */
package xyz.zenvevik.core.player;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.utils.JsonUtils;

public final class SubtitleTranslationCallback implements ResultCallback {
    public final SubtitleManager owner;
    public final SubtitlePlayEntity source;
    public final SubtitlePlayEntity target;
    public final int index;

    public SubtitleTranslationCallback(SubtitleManager subtitleManager, SubtitlePlayEntity source, SubtitlePlayEntity target, int index) {
        this.owner = subtitleManager;
        this.source = source;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseEntity baseEntity = (BaseEntity) result;
        // Logging happens before the staleness check, so every response is recorded, even for a
        // load that has since been replaced.
        String json = JsonUtils.toJson(baseEntity);
        String name = this.source.getInnerSubtitleEntity().getName();
        int videoId = this.owner.videoId;
        String url = this.source.getInnerSubtitleEntity().getUrl();
        String languageCode = LanguageManager.detectLanguageCode(this.target.getTitle());
        AppUtils.logErrorMessage("translationSubtitle: " + json + ", params: " + name + ", " + videoId + ", " + url + ", " + languageCode);
        int loadIndex = this.index;
        SubtitleManager subtitleManager = this.owner;
        if (subtitleManager.isCurrentLoad(loadIndex)) {
            // A null result also takes the MultiPayloadTask path rather than SubtitleRequestTask.
            if (baseEntity != null && baseEntity.getCode() == 200) {
                subtitleManager.activity.runOnUiThread(new SubtitleRequestTask(this, loadIndex, baseEntity, this.target, 0));
            } else {
                subtitleManager.activity.runOnUiThread(new androidx.activity.MultiPayloadTask(this, loadIndex, baseEntity, 19));
            }
        }
    }

    @Override
    public final void onFailure(String error) {
        int loadIndex = this.index;
        // A failure for a replaced load is dropped without any UI update.
        if (this.owner.isCurrentLoad(loadIndex)) {
            this.owner.activity.runOnUiThread(new androidx.activity.MultiPayloadTask(this, loadIndex, error, 20));
        }
    }
}
