/*
 * Shows the follow screen: initView applies app-bar insets to the root, sets a bold title, makes
 * the back button finish the activity and hands Telegram taps to ActionClickListener case 0, with
 * both clicks wrapped in a HapticClickListener.
 */
package xyz.zenvevik.mobile.user;

import android.graphics.Typeface;


import favorites.LiveSettings;

import app.listeners.ActionClickListener;

import app.ui.binding.FollowBinding;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.base.BaseActivity;

/**
 * Screen with a back button and a Telegram entry; the Telegram tap opens the community link.
 */
public class MobileFollowActivity extends BaseActivity {

    @Override
    public final ViewBinding getViewBinding() {
        // initView casts the inherited binding field to FollowBinding, so this method must keep
        // returning that type.
        return FollowBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(((FollowBinding) binding).root, true);
        ((FollowBinding) binding).header.tvTitle.setText(R.string.nf_follow_us);
        ((FollowBinding) binding).header.tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        ((FollowBinding) binding).header.btnBack.setOnClickListener(new app.listeners.HapticClickListener(v -> finish(), 3));
        ((FollowBinding) binding).telegram.setOnClickListener(new app.listeners.HapticClickListener(new ActionClickListener(this, 0), 3));
    }

}
