/*
 * Serves the preview activity in two roles: it receives the login result from the activity's
 * launcher, and it applies window insets to the root view. On a successful login it either resumes
 * the plan check or closes the screen, depending on connectAfterLogin. Any other result code
 * leaves the screen as it is.
 */
package xyz.zenvevik.mobile.catalog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.binding.MobileVideoPreviewBinding;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class PreviewResultListener implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final MobileVideoPreviewActivity activity;

    public PreviewResultListener(final MobileVideoPreviewActivity activity1) {
        activity = activity1;
    }

    // Login result: continue with the pending action or leave the screen.
    @Override
    public void onActivityResult(final Object o) {
        final ActivityResult result = (ActivityResult) o;
        final MobileVideoPreviewActivity activity = this.activity;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (activity.connectAfterLogin) {
                activity.refreshPlanOrLogin();
                return;
            }
            activity.finish();
        }
    }

    // Window insets: pad the root and grow the header and toolbar by the top inset.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
        final BaseActivity activity = this.activity;
        final Insets insets = windowInsets.getInsets(647);
        // The root is not padded at the top. Instead the header and toolbar below grow by the top
        // inset.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        ViewGroup.LayoutParams layoutParams = ((MobileVideoPreviewBinding) activity.binding).collapsingHeader.getLayoutParams();
        // Both heights add insets.top to fixed design sizes. With a top inset of 80px, the
        // header's collapsed minimum becomes dp2px(180) + 80, the same as the toolbar height, so
        // the header collapses exactly to the toolbar.
        layoutParams.height = UiUtils.dp2px(1580.0f) + insets.top;
        ((MobileVideoPreviewBinding) activity.binding).collapsingHeader.setLayoutParams(layoutParams);
        ((MobileVideoPreviewBinding) activity.binding).collapsingHeader.setMinimumHeight(UiUtils.dp2px(180.0f) + insets.top);
        layoutParams = ((MobileVideoPreviewBinding) activity.binding).previewToolbar.getLayoutParams();
        layoutParams.height = UiUtils.dp2px(180.0f) + insets.top;
        ((MobileVideoPreviewBinding) activity.binding).previewToolbar.setLayoutParams(layoutParams);
        ((MobileVideoPreviewBinding) activity.binding).previewToolbar.setPadding(0, insets.top, 0, 0);
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }
}
