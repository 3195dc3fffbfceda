/*
 * Methods the subscription page's JavaScript can call. Each one does its work by posting to a
 * Handler on the main looper rather than running inline.
 */
package subscription.webview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tekartik.galnerio.TwoArgTask;

import java.util.Objects;

import xyz.dortavo.utils.AppState;

/**
 * JavaScript interface exposed to the subscription page.
 */
public final class WebAppBridge {

  public final Activity activity;
  public final Handler handler = new Handler(Looper.getMainLooper());

  public WebAppBridge(Activity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void back() {
    // A null activity throws here, before anything is posted.
    Objects.requireNonNull(activity);
    handler.post(
        activity::finish
    );
  }

  @JavascriptInterface
  public void returnAndroid(String arg) {
    // Does nothing when the AppState check result exists and its isPremium equals 1. Otherwise it
    // posts a TwoArgTask built from this bridge, arg and 27.
    if (AppState.getInstance().getCheckResult() != null && Integer.valueOf(1).equals(AppState.getInstance().getCheckResult().getIsPremium())) {
      return;
    }
    handler.post(
        new TwoArgTask(this, arg, 27)
    );
  }
}
