/*
 * Binds NotificationEntity items into NotificationItemBinding rows. Each row gets a card
 * background chosen by the shared ToggleState flag, a title and content, and a time label. The
 * time label is derived from updatedAt, which is parsed as a UTC timestamp with milliseconds and
 * shown as relative text, or as a plain date once it is 30 days old. Focus on a row's root goes
 * through FocusDispatcher, which is given the adapter, binding and position, so it can route back
 * to onItemFocusChanged.
 */
package app.notification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.binding.NotificationItemBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.utils.ToggleState;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class NotificationAdapter extends SingleTypeAdapter {

    /**
     * Marks titleView selected while the row is focused and clears it when focus leaves. Only
     * focus gains are reported, with the row position, and only when an onItemListener is set.
     */
    public static void onItemFocusChanged(NotificationAdapter adapter, NotificationItemBinding binding, int position, View view, boolean hasFocus) {

        binding.titleView.setSelected(hasFocus);
        OnItemListener onItemListener = adapter.onItemListener;

        if (hasFocus && onItemListener != null) onItemListener.onItemFocus(view, position);
    }

    public NotificationAdapter(List data, Activity context) {

        super(data, context);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {

        // Because attachToRoot is false, the parent supplies layout parameters only and the view
        // is not added to it here.
        return NotificationItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object data, int position) {

        NotificationItemBinding binding = (NotificationItemBinding) viewBinding;
        NotificationEntity entity = (NotificationEntity) data;

        // lazily create the shared instance before reading its flag
        if (ToggleState.instance == null) {
            synchronized (ToggleState.class) {
                if (ToggleState.instance == null) {
                    ToggleState.instance = new ToggleState();
                }
            }
        }
        // The shared flag picks between two card selectors for every row as it is bound.
        binding.rootView.setBackgroundResource(ToggleState.instance.enabled ? R.drawable.selector_notification_card : R.drawable.selector_notification_card_pad);

        String title = entity.getDisplayTitle();
        binding.titleView.setText(title);
        String content = entity.getDisplayContent();
        binding.contentView.setText(content);

        String timeStr = entity.getUpdatedAt();
        long utcTimestamp = 0;

        try {

            // The pattern has no zone field, so UTC is set explicitly. parse(String) ignores any
            // text after the milliseconds, and an unparseable value leaves utcTimestamp at 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(timeStr);
            utcTimestamp = date != null ? date.getTime() : 0;
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The raw updatedAt string is the fallback shown whenever parsing failed or gave a time at
        // or before the epoch.
        String timeText = entity.getUpdatedAt();

        if (utcTimestamp > 0) {

            long elapsed = System.currentTimeMillis() - utcTimestamp;

            // a timestamp in the future also counts as "just now"
            if (elapsed < 60000L) {
                timeText = context.getString(xyz.dortavo.view.R.string.date_just_now);
            } else if (elapsed < 3600000L) {
                // Integer division floors the value: 150000 ms gives 2 minutes. The singular unit
                // is used only for exactly 1.
                int minutes = (int) (elapsed / 60000L);
                timeText = context.getString(xyz.dortavo.view.R.string.ago_pre) + minutes + " "
                        + context.getString(minutes == 1 ? xyz.dortavo.view.R.string.minute : xyz.dortavo.view.R.string.minutes) + " "
                        + context.getString(xyz.dortavo.view.R.string.ago_end);
            } else if (elapsed < 86400000L) {
                // An elapsed time of 5400000 ms floors to 1, so the row reads as 1 hour using the
                // singular string.
                int hours = (int) (elapsed / 3600000L);
                timeText = context.getString(xyz.dortavo.view.R.string.ago_pre) + hours + " "
                        + context.getString(hours == 1 ? xyz.dortavo.view.R.string.hour : xyz.dortavo.view.R.string.hours) + " "
                        + context.getString(xyz.dortavo.view.R.string.ago_end);
            } else if (elapsed < 2592000000L) {
                int days = (int) (elapsed / 86400000L);
                timeText = context.getString(xyz.dortavo.view.R.string.ago_pre) + days + " "
                        + context.getString(days == 1 ? xyz.dortavo.view.R.string.day : xyz.dortavo.view.R.string.days) + " "
                        + context.getString(xyz.dortavo.view.R.string.ago_end);
            } else {
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // The date is printed in the device's zone, while the parse used UTC.
                dayFormat.setTimeZone(TimeZone.getDefault());
                timeText = dayFormat.format(new Date(utcTimestamp));
            }
        }

        binding.timeView.setText(timeText);
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than a stale one.
        binding.rootView.setOnFocusChangeListener(new FocusDispatcher(this, binding, position, 28));
    }
}
