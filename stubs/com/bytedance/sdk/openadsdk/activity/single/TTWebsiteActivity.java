// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk, not served): only the members the app calls; no ad ever loads.
package com.bytedance.sdk.openadsdk.activity.single;

import android.app.Activity;

public class TTWebsiteActivity extends Activity {
}
