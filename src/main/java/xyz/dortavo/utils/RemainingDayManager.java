/*
 * Works out how long a login remains valid from the check result's expiredAt and nowTs and posts a
 * sticky RemainingDayEvent with text for display. More than 10 days posts empty text, more than 1
 * day a whole day count, and 0 or less " 0 day"; from there up to one day a RemainingDayTimer is
 * started once for the remaining milliseconds. bindText shows the given text in the views or hides
 * them when it is empty.
 */
package xyz.dortavo.utils;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.view.R;

public final class RemainingDayManager {
    public static volatile RemainingDayManager instance;
    public String remainingText;
    public RemainingDayTimer timer;

    public static RemainingDayManager getInstance() {
        if (instance == null) {
            synchronized (RemainingDayManager.class) {
                if (instance == null) {
                    instance = new RemainingDayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty text hides both containers; otherwise, under the "ar" language tag the view is
     * mirrored horizontally before being shown.
     */
    public static void bindText(ViewGroup viewGroup, TextView textView, View view, String str) {
        if (str != null && !str.isEmpty()) {
            if (AppState.getInstance().getLanguageTag().equals("ar")) {
                view.setScaleX(-1.0f);
            }
            viewGroup.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            textView.setText(str);
            return;
        }
        view.setVisibility(View.GONE);
        viewGroup.setVisibility(View.GONE);
    }

    public final void refresh(FragmentActivity fragmentActivity) {
        SharedPreferences preferences = (SharedPreferences) PreferenceStore.getInstance().preferences;
        // Only runs when the "sp_is_login_new" flag is set.
        if (preferences == null || !preferences.getBoolean("sp_is_login_new", false)) {
            return;
        }
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        // The difference is in seconds and 86400 is one day; for example expiredAt − nowTs =
        // 259200 gives 3.0, and a null check result gives 0.0.
        double intValue = checkResult == null ? 0.0d : (checkResult.getExpiredAt().intValue() - checkResult.getNowTs().intValue()) / 86400.0d;
        if (intValue <= 0.0d) {
            // This branch posts " 0 day" without updating remainingText.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RemainingDayEvent(" 0 " + fragmentActivity.getString(R.string.day)));
        } else if (intValue > 10.0d) {
            this.remainingText = "";
            // Empty text makes bindText hide the label.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RemainingDayEvent(this.remainingText));
        } else if (intValue > 1.0d) {
            // The cast drops the fraction, so 2.9 days shows " 2 days".
            this.remainingText = " " + ((int) intValue) + " " + fragmentActivity.getString(R.string.days);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RemainingDayEvent(this.remainingText));
        } else if (this.timer != null) {
        } else {
            CheckResultEntity checkResult2 = AppState.getInstance().getCheckResult();
            if (checkResult2 == null) {
                return;
            }
            int expiredAt = checkResult2.getExpiredAt();
            int nowTs = checkResult2.getNowTs();
            // The 1000L factor converts seconds to milliseconds in long arithmetic; for example
            // 3600 seconds left gives 3600000.
            RemainingDayTimer remainingDayTimer = new RemainingDayTimer(this, (expiredAt - nowTs) * 1000L, fragmentActivity);
            this.timer = remainingDayTimer;
            this.timer.start();
        }
    }
}
