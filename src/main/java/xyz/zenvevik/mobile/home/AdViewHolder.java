/*
 * Holds a native ad slot in a home row and drives its load lifecycle. loadAd increments loadCount
 * and passes an AdLoadToken to one of two ad paths. recycle increments loadCount again, so any
 * result still in flight fails its token check, and then collapses the row. The loading flag
 * blocks a second loadAd until recycle clears it.
 */
package xyz.zenvevik.mobile.home;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import app.live2.ActionTask;
import app.ui.binding.ItemMobileNativeAdBinding;
import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.ads.NativeAdLoadListener;
import xyz.zenvevik.feature.ads.NativeAdLoadTask;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final HomeRowAdapter rowAdapter;
    public final ItemMobileNativeAdBinding binding;
    /**
     * Generation counter that both loadAd and recycle increment. A token is current only while its
     * number equals this value.
     */
    public int loadCount;
    public boolean loading;
    /**
     * Action that recycle runs once and then drops, if one was set.
     */
    public ActionTask pendingCallback;

    public AdViewHolder(HomeRowAdapter rowAdapter, ItemMobileNativeAdBinding itemMobileNativeAdBinding) {
        super(itemMobileNativeAdBinding.root);
this.rowAdapter = rowAdapter;
binding = itemMobileNativeAdBinding;
    }

    public final void recycle() {
loadCount++;
loading = false;
// The pending action runs before the views are removed, while the container still holds the old
// ad.
if (pendingCallback != null) {
    pendingCallback.run();
    pendingCallback = null;
}
binding.container.removeAllViews();
// The row is hidden and shrunk to height 1 until HeightUpdater applies a new result.
itemView.setAlpha(0.0f);
ViewGroup.LayoutParams params = itemView.getLayoutParams();
params.height = 1;
itemView.setLayoutParams(params);
    }

    public final void loadAd() {
        if (loading || rowAdapter.activity.isFinishing() || rowAdapter.activity.isDestroyed()) {
    return;
}
loading = true;
// Pre-increment. If a recycle left loadCount at 3, this load takes token 4 and loadCount becomes
// 4, so results from token 3 no longer match.
int token = ++loadCount;

AdEventRouter router = AdEventRouter.getInstance();
FrameLayout container = binding.container;
AdLoadToken adLoadToken = new AdLoadToken(this, token);

// When router.isAdMob() is true, the load is handed to the controller's runOnMainThread with the
// token, container and activity. Otherwise the Pangle SDK path below is used.
if (router.isAdMob()) {
    AdMobController controller = AdMobController.getInstance();
    controller.runOnMainThread(new NativeAdLoadTask(controller, adLoadToken, container, rowAdapter.activity));
} else {
    PangleAdManager manager = PangleAdManager.getInstance();
    // If the token is already stale, nothing is requested, and loading stays true until the next
    // recycle.
    if (adLoadToken.isValid()) {
        // If the SDK failed to initialise or no native ad id is configured, the slot is collapsed
        // to height 0 instead of loading.
        if (!PAGSdk.isInitSuccess() || manager.config == null || manager.config.getNativeAdId() == null || manager.config.getNativeAdId().isEmpty()) {
            adLoadToken.postHeight(0.0);
        } else {
            CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
            // When isPremium equals 1, the slot gets zero height. A null check result or a null
            // flag is treated as non-premium, so the ad loads.
            if (checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium() == 1) {
                adLoadToken.postHeight(0.0);
            } else {
                PAGNativeRequest request = new PAGNativeRequest();
                PAGNativeAd.loadAd(manager.config.getNativeAdId(), request, new NativeAdLoadListener(manager, rowAdapter.activity, container, adLoadToken));
            }
        }
    }
}
    }
}
