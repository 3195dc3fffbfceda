/*
 * Hosts a WebView that loads the payment page whose base address comes from ConfigManager,
 * appending the stored unid, the device type and a back flag, and replacing the /en/ path segment
 * with the app language. Page scripts reach the activity through a WebAppBridge exposed under the
 * name android, while SubscriptionWebClient and ProgressWebChromeClient handle navigation and
 * progress. handleReturnUrl and openExternalUrl turn returnAndroid: links into a system browser
 * intent. onCreate sets the binding root as content and then runs initView.
 */
package xyz.zenvevik.feature.subscription;

import subscription.webview.ProgressWebChromeClient;
import subscription.webview.SubscriptionWebClient;
import subscription.webview.WebAppBridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.binding.SubscriptionBinding;


import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class SubscriptionActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    /**
     * 处理 WebView 返回跳转链接中的 Android 专用跳转前缀。
     *
     * @param raw WebView 收到的 URL 或 returnAndroid 跳转串
     * @return true 表示该链接属于 Android 跳转前缀，已被拦截处理
     */
    public static boolean handleReturnUrl(SubscriptionActivity activity, String raw) {
        // Null or empty input returns false; otherwise the prefix test is case-insensitive after
        // trimming, so " RETURNANDROID:x" also matches.
        if (raw == null || raw.isEmpty()) return false;
        String input = raw.trim();
        String prefix = "returnAndroid:";
        if (input.regionMatches(true, 0, prefix, 0, prefix.length())) {
            String target = input.substring(prefix.length()).trim();
            // A leading encoded space is stripped once: "returnAndroid:%20target" yields "target".
            // The method returns true even when openExternalUrl then ignores a blank target or a
            // gone activity.
            if (target.startsWith("%20")) {
                target = target.substring(3).trim();
            }
            openExternalUrl(activity, target);
            return true;
        }
        return false;
    }

    /**
     * 用系统浏览器打开目标地址。
     *
     * @param target 目标外链地址
     */
    public static void openExternalUrl(Activity activity, String target) {
        // A finishing or destroyed activity, or a blank target, ends the call silently.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (target == null || target.trim().isEmpty()) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.trim()));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector leaves resolution to whichever apps handle a
            // browsable VIEW intent; a failure such as no matching app is logged, not thrown.
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("SubscriptionActivity open external url failed: "));
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        // The binding is inflated without a parent; onCreate later sets its root as the content
        // view.
        return SubscriptionBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void onInit() {
        super.onInit();
        AppState appState = AppState.getInstance();
        // Only on first launch is the title bar removed, the orientation left unrestricted and the
        // status bar styled; requestWindowFeature takes effect only when called before content is
        // set.
        if (appState.firstLaunch) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            UiUtils.setStatusBar(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((SubscriptionBinding) binding).root);
        initView();
    }

    @Override
    public final void initView() {
        AppState appState = AppState.getInstance();
        // On TV the back button is hidden; elsewhere it is shown and, once a URL is loaded, closes
        // the activity.
        if (appState.isTv()) {
            ((SubscriptionBinding) binding).btnBack.setVisibility(View.GONE);
        } else {
            ((SubscriptionBinding) binding).btnBack.setVisibility(View.VISIBLE);
        }
        WebView webView = ((SubscriptionBinding) binding).webView;
        webView.setBackgroundColor(Color.TRANSPARENT);

        ProgressBar progressBar = ((SubscriptionBinding) binding).progressBar;
        progressBar.setVisibility(View.VISIBLE);
        // The bar starts at 0 in determinate mode and is handed to ProgressWebChromeClient below.
        progressBar.setIndeterminate(false);
        progressBar.setProgress(0);

        // 配置 WebView 设置
        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage serve the page and the android bridge; LOAD_NO_CACHE makes
        // every load fetch from the network.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);

        // 适配页面，自动缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Compatibility mode lets an HTTPS page load some insecure subresources instead of
        // blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.addJavascriptInterface(new WebAppBridge(this), "android");

        String url = ConfigManager.getInstance().getPayWebsiteLink();
        PreferenceStore sp = PreferenceStore.getInstance();
        // A missing unid becomes an empty unid= parameter.
        String unid = sp.getString("flutter.spUnid", "");
        // Without a base URL a tip is shown and the activity finishes; the back button then gets
        // no click listener.
        if (url == null || url.isEmpty()) {
            UiUtils.showTip(this, "Unknown error!");
            finish();
        } else {
            String deviceType = "mobile";
            if (appState.isTv()) {
                deviceType = "tv";
            }
            // Example: base ".../en/pay" with unid "u1" on TV becomes
            // ".../en/pay?unid=u1&d=tv&back=true", and with language code "fr" every "/en/" then
            // turns into "/fr/".
            String mUrl = String.format("%1$s?unid=%2$s&d=%3$s&back=true", url, unid, deviceType);
            mUrl = mUrl.replace("/en/", "/" + appState.getLanguageCode() + "/");
            webView.getSettings().setBlockNetworkImage(false); // 确保 WebView 加载图片

            webView.loadUrl(mUrl);
            webView.setWebViewClient(new SubscriptionWebClient(this));
            ProgressWebChromeClient chromeClient = new ProgressWebChromeClient(progressBar);

            webView.setWebChromeClient(chromeClient);
            ((SubscriptionBinding) binding).btnBack.setOnClickListener(v -> finish());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each time this activity is destroyed, an app update check is requested through
        // RemoteApiHelper.
        RemoteApiHelper.getInstance().checkAppUpdate();
    }
}
