/*
 * Sends every navigation through SubscriptionActivity.handleReturnUrl, through both the String
 * overload and the WebResourceRequest overload. After each page finishes loading, the WebView
 * background is made transparent.
 */
package subscription.webview;

import android.graphics.Color;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import xyz.zenvevik.feature.subscription.SubscriptionActivity;

/**
 * WebViewClient that lets the subscription activity handle the loaded URLs.
 */
public final class SubscriptionWebClient extends WebViewClient {

  public final SubscriptionActivity activity;

  public SubscriptionWebClient(SubscriptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(WebView webView, String url) {
    webView.setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A true result keeps the WebView from loading the URL. A false result lets it load as usual.
    return SubscriptionActivity.handleReturnUrl(activity, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // The request's URL is turned into a string so both overloads share one check.
    String url = request.getUrl().toString();
    return SubscriptionActivity.handleReturnUrl(activity, url);
  }
}
