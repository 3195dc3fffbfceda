/*
 * Hosts a notification fragment in a full-screen, transparent window that dims the content behind
 * it. initView sizes the window and adds the fragment only when none with its tag exists, so a
 * recreated activity does not stack a second copy.
 */
package xyz.zenvevik.legacy.main.notification;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.binding.NotificationBinding;

import app.notification.NotificationFragment;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.base.BaseActivity;

public class NotificationActivity extends BaseActivity {
    @Override
    public final ViewBinding getViewBinding() {
        return NotificationBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            attributes.width = -1;
            attributes.height = -1;
            // The dim amount takes effect only because FLAG_DIM_BEHIND is added below.
            attributes.dimAmount = 0.55f;
            window.setAttributes(attributes);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the tagged fragment, so adding another
        // would duplicate it.
        if (supportFragmentManager.findFragmentByTag("notification") == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.notification_container, new NotificationFragment(), "notification");
            transaction.commit();
        }
    }
}
