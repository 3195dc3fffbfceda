package handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;


import xyz.zenvevik.mobile.user.MobileReferralActivity;

/**
 * Buttons of the referral screen by action: 0 back, 1 opens the history view, 2 copies the link,
 * 3 shares the link.
 */
public final class ReferralClickListener implements View.OnClickListener {

    public final int action;
    public final MobileReferralActivity activity;

    public ReferralClickListener(MobileReferralActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobileReferralActivity activity = this.activity;
        String link = activity.binding.link.getText().toString();
        switch (action) {
            case 0 -> {
                // Back from the history view returns to the invite view; otherwise the screen
                // closes.
                if (activity.historyMode) {
                    activity.switchTab(false);
                } else {
                    activity.finish();
                }
            }
            case 1 -> activity.switchTab(true);
            case 2 -> {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
            }
            default -> {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, link);
                activity.startActivity(Intent.createChooser(intent, null));
                // Each share counts toward the locally kept share total.
                activity.viewModel.shared();
            }
        }
    }
}
