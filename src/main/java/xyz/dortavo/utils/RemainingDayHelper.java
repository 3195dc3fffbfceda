/*
 * Turns the stored check result into a remaining-time label, keeps it in text and posts it as a
 * RemainingDayEvent on the default EventBus. Above one day the label is a day count; at one day or
 * less a RemainingDayTimer takes over and posts a clock each second. showRemainingText applies a
 * label to the layout.
 */
package xyz.dortavo.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.view.R;
import xyz.dortavo.view.TriangleView;

public final class RemainingDayHelper {

    public String text;
    public RemainingDayTimer timer;
    public volatile static RemainingDayHelper instance;


    public static RemainingDayHelper getInstance() {
        if (instance == null) {
            synchronized (RemainingDayHelper.class) {
                if (instance == null) {
                    instance = new RemainingDayHelper();
                }
            }
        }
        return instance;
    }

    public static void showRemainingText(ConstraintLayout remainingLayout, TextView remainingText, TriangleView remainingTriangle, String text) {
        if (text == null || text.isEmpty()) {
            remainingTriangle.setVisibility(View.GONE);
            remainingLayout.setVisibility(View.GONE);
        } else {
            // Only the exact tag "ar" mirrors the triangle; this method never sets the scale back
            // for other tags.
            if (AppState.getInstance().getLanguageTag().equals("ar"))
                remainingTriangle.setScaleX(-1);
            remainingLayout.setVisibility(View.VISIBLE);
            remainingTriangle.setVisibility(View.VISIBLE);
            remainingText.setText(text);
        }
    }

    public final void updateRemainingDays(final Context context) {
        // When not logged in nothing is posted, so listeners keep the previous label.
        if (!PreferenceStore.getInstance().getBoolean("sp_is_login_new", false))
            return;
        double days = 0;
        CheckResultEntity cr = AppState.getInstance().getCheckResult();
        if (cr != null) {
            // The timestamps are seconds: a difference of 259200 gives 3.0 days and the label " 3
            // " plus the days string.
            days = (cr.getExpiredAt() - cr.getNowTs()) / (60.0 * 60 * 24); // 剩余天数
        }
        if (days <= 0) {
            text = " 0 " + context.getString(R.string.day);
            EventBus.getDefault().post(new RemainingDayEvent(text));
            return;
        }

        // More than ten days posts an empty label, which showRemainingText hides.
        if (days > 10) {
            text = "";
            EventBus.getDefault().post(new RemainingDayEvent(text));
            return;
        }

        if (days > 1) {
            // 多于一天的用日
            text = " " + (int) days + " " + context.getString(R.string.days);
            EventBus.getDefault().post(new RemainingDayEvent(text));
            return;
        }
        // 不足一天的 实时倒数
        if (timer != null)
            return;
        CheckResultEntity checkResultEntity = AppState.getInstance().getCheckResult();
        if (checkResultEntity == null)
            return;
        int diff = checkResultEntity.getExpiredAt() - checkResultEntity.getNowTs();
        // 1000L makes the multiplication long, so large second counts do not overflow int.
        timer = new RemainingDayTimer(this, diff * 1000L, context);
        timer.start();
    }
}
