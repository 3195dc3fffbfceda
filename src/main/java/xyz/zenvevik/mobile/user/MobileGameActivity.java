/*
 * Runs a web game inside the activity's WebView. initView checks the address first and finishes
 * early on a bad one. Only then does it configure the WebView settings, load the page and register
 * the back callback, in that order. The lifecycle overrides pass pause, resume and destroy on to
 * the same WebView, checking binding first.
 */
package xyz.zenvevik.mobile.user;

import android.net.Uri;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.bumptech.glide.ConfigAndNotificationState;

import favorites.LiveSettings;

import app.sports.ActionClickListener;

import format.BracketFormatter;

import app.ui.binding.MobileWebBinding;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.base.BaseActivity;

/**
 * 手机端游戏页面。在 WebView 中加载配置的游戏地址（追加 AppState 的 language2），支持返回和生命周期管理。
 */
public class MobileGameActivity extends BaseActivity {

    @Override
    public final ViewBinding getViewBinding() {
        return MobileWebBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(((MobileWebBinding) binding).root, true);
        ((MobileWebBinding) binding).header.titleText.setText(R.string.mobile_games);
        ((MobileWebBinding) binding).header.backButton.setOnClickListener(new app.listeners.HapticClickListener(new ActionClickListener(this, 19), 3));
        // Game address comes from ConfigAndNotificationState.gameUrl; only an http or https value is loaded.
        String baseUrl = ConfigAndNotificationState.gameUrl;
        // A null address, or any scheme other than exactly http or https, ends the screen: for
        // example an ftp address, or one with no scheme, where getScheme returns null.
        if (baseUrl == null || (!"https".equals(Uri.parse(baseUrl).getScheme()) && !"http".equals(Uri.parse(baseUrl).getScheme()))) {
            // Returning right after finish skips the WebView setup and the load, so nothing starts
            // for a rejected address.
            finish();
            return;
        }
        ((MobileWebBinding) binding).web.getSettings().setJavaScriptEnabled(true);
        ((MobileWebBinding) binding).web.getSettings().setDomStorageEnabled(true);
        ((MobileWebBinding) binding).web.getSettings().setAllowFileAccess(false);
        ((MobileWebBinding) binding).web.getSettings().setAllowContentAccess(false);
        ((MobileWebBinding) binding).web.setWebViewClient(new WebViewClient());
        ((MobileWebBinding) binding).web.loadUrl(BracketFormatter.format(baseUrl).append(AppState.getInstance().getLanguageTag()).toString());
        // Back steps back through the game's pages, registered last so it exists only when a page
        // was actually loaded.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While the WebView has history, back goes to the previous game page; only from
                // the first page does it close the activity.
                if (((MobileWebBinding) binding).web.canGoBack()) {
                    ((MobileWebBinding) binding).web.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Stopping before destroying ends any load still in progress, and both happen before
     * super.onDestroy runs.
     */
    @Override
    public final void onDestroy() {
        if (binding != null) {
            ((MobileWebBinding) binding).web.stopLoading();
            ((MobileWebBinding) binding).web.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (binding != null) {
            ((MobileWebBinding) binding).web.onPause();
        }
        super.onPause();
    }

    /**
     * Resume runs in the reverse order of onPause, super first and then the WebView, so the two
     * calls mirror each other.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (binding != null) {
            ((MobileWebBinding) binding).web.onResume();
        }
    }

}
