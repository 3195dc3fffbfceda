/*
 * Static one-line wrappers around Android framework calls from newer API levels, covering
 * notification channel groups and actions, people, icons, text, view configuration, handlers,
 * executors and display cutouts. Putting each call in its own method lets callers guard it with
 * their own API-level check, as DefaultTaskExecutor does for createHandler at API 28. Person
 * conversion copies the name, icon, uri, key and the bot and important flags in both directions.
 */
package core.executor;

import android.app.Notification;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.Person;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.app.y1_2;
import androidx.core.app.z1_2;
import androidx.core.graphics.drawable.IconCompat;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class ApiCompat {

    public static String getChannelGroupDescription(NotificationChannelGroup group) {
        return group.getDescription();
    }

    public static void isChannelGroupBlocked(NotificationChannelGroup g) {
        // The blocked flag is read and thrown away, and callers get nothing back.
        g.isBlocked();
    }

    public static NotificationChannelGroup getNotificationChannelGroup(NotificationManager nm, String channelGroupId) {
        return nm.getNotificationChannelGroup(channelGroupId);
    }

    public static void setActionSemanticAction(Notification.Action.Builder actionBuilder, int semanticAction) {
        actionBuilder.setSemanticAction(semanticAction);
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static int getScaledHoverSlop(ViewConfiguration configuration) {
        return configuration.getScaledHoverSlop();
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration configuration) {
        return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static void setBaselineTopHeight(TextView textView, int baselineTopHeight) {
        textView.setFirstBaselineToTopHeight(baselineTopHeight);
    }

    /**
     * Both handler factories return a Handler whose messages are asynchronous, so synchronization
     * barriers on the looper do not hold them back.
     */
    public static Handler createHandler(Looper l) {
        return Handler.createAsync(l);
    }

    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static int getSemanticAction(Notification.Action action) {
        return action.getSemanticAction();
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    /**
     * The framework takes the first Rect as the cutout's safe insets and the list as its bounding
     * rectangles.
     */
    public static DisplayCutout newDisplayCutout(Rect boundingRect, List boundingRects) {
        return new DisplayCutout(boundingRect, boundingRects);
    }

    /**
     * Converts a platform Person to the compat type, leaving a null icon as null instead of
     * converting it.
     */
    public static z1_2 toCompatPerson(Person p) {
        y1_2 builder = new y1_2().setName(p.getName())
                .setIcon(p.getIcon() != null ? IconCompat.createFromIcon(p.getIcon()) : null)
                .setUri(p.getUri())
                .setKey(p.getKey());
        // The bot and important flags are set directly on fields a and b, which toPerson reads
        // back from the built object's a and b.
        builder.a = p.isBot();
        builder.b = p.isImportant();
        return builder.a();
    }

    public static Person toPerson(z1_2 compatPerson) {
        return new Person.Builder()
                .setName(compatPerson.getName())
                .setIcon(compatPerson.getIcon() != null ? compatPerson.getIcon().toIcon(null) : null)
                .setUri(compatPerson.getUri())
                .setKey(compatPerson.getKey())
                .setBot(compatPerson.a)
                .setImportant(compatPerson.b)
                .build();
    }

    /**
     * The icon getters take Object so callers need not name Icon; any argument that is not an Icon
     * throws ClassCastException.
     */
    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    /**
     * The token lets the posted runnable be removed later with removeCallbacksAndMessages, and the
     * result is false if the post fails, for example when the looper is quitting.
     */
    public static boolean postDelayed(Handler handler, Runnable runnable, Object token, long delayInMillis) {
        return handler.postDelayed(runnable, token, delayInMillis);
    }

    /**
     * The four inset getters return the cutout's safe inset on one side, in pixels.
     */
    public static int getSafeInsetTop(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }

    public static int getSafeInsetBottom(DisplayCutout cutout) {
        return cutout.getSafeInsetBottom();
    }

    public static int getSafeInsetRight(DisplayCutout cutout) {
        return cutout.getSafeInsetRight();
    }

    public static int getSafeInsetLeft(DisplayCutout cutout) {
        return cutout.getSafeInsetLeft();
    }
}
