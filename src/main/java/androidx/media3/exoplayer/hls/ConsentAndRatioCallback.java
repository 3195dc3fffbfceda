package androidx.media3.exoplayer.hls;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;
import xyz.zenvevik.feature.ads.ConsentFlowTask;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;

/**
 * The app's callbacks over three captured values; the last constructor argument picks the
 * role. Kind 11 (AdMobController, the ad request, the no-ad handler): the end of the
 * consent flow started by AdMobController.showWhenReady. Kind 12 (VideoDetailPresenter, the
 * aspect-ratio option map, its display list): the ratio picker of the phone detail screen. Other
 * kinds are added by the parts whose screens use them.
 */
public final class ConsentAndRatioCallback implements ConsentFlowTask, OnDialogSelectListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ConsentAndRatioCallback(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Kind 11: called when the consent form is dismissed or not needed, or when the consent
     * update fails (formError then set). Ads are requested only once consent allows it;
     * otherwise the no-ad handler runs.
     */
    public final void onConsentFlowDone(FormError formError) {
        AdMobController controller = (AdMobController) this.owner;
        if (((ConsentInformation) controller.consentHelper.consentInfo).canRequestAds()) {
            controller.consentGranted.set(true);
            controller.requestAd((Runnable) this.first);
        } else {
            ((Runnable) this.second).run();
        }
    }

    /**
     * Kind 12: the chosen row indexes the display list, which follows the option map's order, so
     * the map key at the same position is the ratio that is stored and applied.
     */
    @Override
    public final void onItemSelected(int index) {
        VideoDetailPresenter presenter = (VideoDetailPresenter) this.owner;
        LinkedHashMap options = (LinkedHashMap) this.first;
        ArrayList labels = (ArrayList) this.second;
        int ratio = (Integer) new ArrayList(options.keySet()).get(index);
        PreferenceStore.getInstance().putInt(ratio, "sp_vod_video_ratio");
        presenter.videoView.setResizeMode(ratio);
        presenter.binding.controllerFull.setRatioText((String) labels.get(index));
    }
}
