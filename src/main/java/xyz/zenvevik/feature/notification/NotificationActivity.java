/*
 * Shows NotificationFragment in a transparent window that fills the screen and dims what lies
 * behind it by 0.55.
 */
package xyz.zenvevik.feature.notification;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import app.notification.NotificationFragment;

import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.ActivityNotificationBinding;

public class NotificationActivity extends BaseActivity {
    @Override
    public final ViewBinding getViewBinding() {
        return ActivityNotificationBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        Window window = getWindow();
        // getWindow can return null; in that case the window styling is skipped, but the fragment
        // is still added.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The dim amount only takes effect with FLAG_DIM_BEHIND, which is added after the
            // attributes are applied.
            params.dimAmount = 0.55f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // After recreation the fragment manager restores the tagged fragment itself, so adding
        // another one would stack two copies in the container.
        if (getSupportFragmentManager().findFragmentByTag("notification") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.notification_container, new NotificationFragment(), "notification")
                    .commit();
        }
    }
}
