package subscription.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * ChromeClient that shows the page loading progress in a progress bar.
 */
public final class ProgressWebChromeClient extends WebChromeClient {

  public final ProgressBar progressBar;

  public ProgressWebChromeClient(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public final void onProgressChanged(WebView view, int progress) {
    if (progress < 100) {
      // Visibility is checked first so the bar is set visible only when it isn't already.
      if (progressBar.getVisibility() != View.VISIBLE) {
        progressBar.setVisibility(View.VISIBLE);
      }
      progressBar.setProgress(progress);
    } else {
      progressBar.setProgress(100);
      progressBar.setVisibility(View.GONE);
    }
  }
}
