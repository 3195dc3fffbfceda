// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk, not served): only the members the app calls; no ad ever loads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.widget.FrameLayout;

public class PAGMediaView extends FrameLayout {
    public PAGMediaView(Context context) {
        super(context);
    }

    public void setVideoAdListener(PAGVideoAdListener listener) {
    }
}
