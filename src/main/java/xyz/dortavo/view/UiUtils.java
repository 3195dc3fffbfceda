/*
 * Static helpers for the view layer: converting between dp and pixels, formatting durations and
 * free-space figures, filling text views with language lists, ratings and years, tinting and
 * loading images, centering scrolled views, setting up activity windows, and showing loading,
 * error and space dialogs and toasts. Several helpers take their context and language from
 * ViewRuntime instead of a parameter, so they depend on that runtime being ready. Helpers that may
 * be called off the main thread post their view work to the main looper or to the view's own
 * queue. Remote images are fetched on a new thread and matched back to their view through a URL
 * tag.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.C;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import xyz.dortavo.utils.PreferenceComparator;
import xyz.dortavo.view.autosize.AutoSize;
import xyz.dortavo.view.databinding.LayoutDialogErrorTipBinding;
import xyz.dortavo.view.databinding.LayoutDialogNoSpaceBinding;

public class UiUtils {

    /**
     * Wraps the whole text in one color span before appending; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * appended later from inheriting the color.
     */
    public static void appendColoredText(android.text.SpannableStringBuilder builder, String text, int color) {
        android.text.SpannableString span = new android.text.SpannableString(text);
        span.setSpan(new android.text.style.ForegroundColorSpan(color), 0, span.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span);
    }

    /**
     * Calls restoreContentDesignSize for every non-null activity except those whose class name
     * starts with one of the two listed package prefixes, then converts global density through
     * AutoSize for all of them, skipped ones included. A null activity does nothing.
     */
    public static void adaptActivityDensity(Activity activity) {
        if (activity == null) return;

        final String className = activity.getClass().getName();
        boolean isPlatformActivity =
                className.startsWith("com.google.android.gms.ads.") ||
                        className.startsWith("com.bytedance.sdk.openadsdk.");

        if (!isPlatformActivity) {
            ViewRuntime.restoreContentDesignSize(activity);
        }
        AutoSize.autoConvertDensityOfGlobal(activity);
    }

    /**
     * Joins each item's string form with two spaces between items and none at the ends, so ["EN",
     * "ES", "FR"] gives "EN  ES  FR" and an empty list gives "".
     */
    public static String joinWithDoubleSpaces(List items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i));
            if (i != items.size() - 1) sb.append("  ");
        }
        return sb.toString();
    }

    /**
     * Compares the free bytes of the data directory with the limit, 20 MB when limitMB is null,
     * and returns true after showing the space dialog when less is free. The figure is scaled by
     * 1024 per unit: 15,728,640 free bytes gives digitGroup 2 and "15 MB". Zero free bytes skips
     * the logarithm and shows "0 B". The dialog's minimum text is null when the default limit was
     * used.
     */
    public static boolean checkNoSpace(Activity activity, Integer limitMB) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        long availableSpaceBytes = availableBlocks * blockSize;
        // The long multipliers keep the product from overflowing int for large limits.
        long limitBytes = (limitMB == null ? 20 : limitMB) * 1024L * 1024L;

        if (availableSpaceBytes < limitBytes) {
            String formattedSpace;
            if (availableSpaceBytes > 0) {
                String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                int digitGroup = (int) (Math.log10(availableSpaceBytes) / Math.log10(1024));
                formattedSpace = new DecimalFormat("#,##0.#").format(availableSpaceBytes / Math.pow(1024, digitGroup)) + " " + units[digitGroup];
            } else {
                formattedSpace = "0 B";
            }

            showSpaceDialog(activity, limitMB == null ? null : limitMB + " MB", formattedSpace);
            return true;
        }
        return false;
    }

    /**
     * Dismisses the loading dialog whichever context showed it.
     */
    public static void dismissProgressDialog() {
        CustomLoading.getInstance().dismiss();
    }

    /** Dismisses the loading dialog only when it belongs to context. */
    public static void dismissProgressDialog(Context context) {
        CustomLoading.getInstance().dismiss(context);
    }

    /** Shows the loading dialog while loading is true, and dismisses it otherwise. */
    public static void setProgressDialog(Context context, boolean loading) {
        // The hide branch calls the context-free dismiss, so it closes the dialog even when
        // another context showed it.
        if (loading) {
            showProgressDialog(context);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Uses the current content activity's display metrics, falling back to the runtime's required
     * context when none is set; the result is truncated, so 60 dp at density 2.625 (157.5) gives
     * 157.
     */
    public static int dp2px(float dpValue) {
        Context context = ViewRuntime.getCurrentContentActivity();
        if (context == null) context = ViewRuntime.requireContext(null);
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Posting defers the work until the view's queue runs it; the keyboard is requested only once
     * the view has a window token, and any failure is silently dropped.
     */
    public static void etRequestFocus(EditText editText) {
        if (editText == null) return;
        editText.post(() -> {
            try {
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                IBinder windowToken = editText.getWindowToken();
                if (inputMethodManager != null && windowToken != null) {
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            } catch (Throwable ignored) {
            }
        });
    }

    /**
     * Pixel height from the resources' display metrics, widened to double; getScreenWidth does the
     * same for width.
     */
    public static double getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static double getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Reads the platform status_bar_height dimension, 0 if absent, and divides its pixel size by
     * density with rounding, so 72 px at density 3 gives 24.
     */
    public static int getStatusBarHeight(Context activity) {
        int statusBarHeight;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        statusBarHeight = Math.round(statusBarHeight / density);
        return statusBarHeight;
    }

    /**
     * Rounds to the nearest second and drops the hour field under one hour: 3,725,400 ms gives
     * 3,725 s and "1:02:05", while -61,000 ms gives "-01:01". C.TIME_UNSET formats as "00:00".
     */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // Unset time is shown as zero
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        String prefix = "";
        if (timeMs < 0) {
            prefix = "-";
            timeMs = -timeMs;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The formatter writes into builder, so clearing it first keeps earlier results out of
        // this one.
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }

    /**
     * Loads the drawable with the runtime's required context and mutates it so the tint does not
     * spread to other users of the same resource. On any failure it returns a fresh untinted
     * drawable, which can itself be null.
     */
    public static Drawable getSvgDrawable(int drawableResId, Integer colorId) {
        Context context = ViewRuntime.requireContext(null);
        try {
            Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
            Objects.requireNonNull(drawable);
            drawable = drawable.mutate();

            if (colorId != null) {
                drawable.setTint(context.getColor(colorId));
            }
            return drawable;
        } catch (Exception e) {
            ViewLog.e("getSvgDrawable: " + e.getMessage());

            return AppCompatResources.getDrawable(context, drawableResId);
        }
    }

    /**
     * When the runtime language is exactly "ar", the D-pad is mirrored so the right key counts as
     * left; isDpadRight mirrors the same way.
     */
    public static boolean isDpadLeft(int keyCode) {
        boolean ar = ViewRuntime.getLanguage().equals("ar");
        if (ar) {
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    public static boolean isDpadRight(int keyCode) {
        boolean ar = ViewRuntime.getLanguage().equals("ar");
        if (ar) {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }
    }

    /**
     * Scales baseSp by screen width against a 1920-pixel reference, treating a null context or
     * zero width as 1920, and never returns less than 1: baseSp 40 at width 720 gives 15.
     */
    public static int playerSubtitleSizePx(Context context, int baseSp) {
        int screenWidth = context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth <= 0) screenWidth = 1920;
        return Math.max(1, Math.round(baseSp * screenWidth / 1920f));
    }

    /**
     * Adding 0.5 before truncation rounds positive results to the nearest integer: 44 px at
     * density 3 is 14.67 and gives 15.
     */
    public static int px2dp(float pxValue) {
        Context context = ViewRuntime.getCurrentContentActivity();
        if (context == null) context = ViewRuntime.requireContext(null);
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Scrolls by the distance between the view's center and the screen's vertical middle, over 500
     * ms: with screen height 1080, view top 800 and height 100, it scrolls 800 - 540 + 50 = 310 px
     * down. A null view does nothing.
     */
    public static void recyclerScrollToCenter(Context context, RecyclerView recyclerView, View view) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int scrollDistance = (location[1] - (int) UiUtils.getScreenHeight(context) / 2);

            scrollDistance += view.getHeight() / 2;
            recyclerView.smoothScrollBy(0, scrollDistance, null, 500);
        }
    }

    /**
     * Returns defaultColor when context is null or the attribute does not resolve; an attribute
     * pointing to a color resource is read through getColor, and an inline value is returned as
     * its raw data.
     */
    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }

    /**
     * Does nothing when either view is null; otherwise the work is posted to the scroll view's
     * queue as a ViewRunnable.
     */
    public static void scrollViewScrollToCenter(NestedScrollView scrollView, View view) {
        if (view == null || scrollView == null) return;

        scrollView.post(new ViewRunnable(scrollView, view, 0));
    }

    /**
     * Hides both views for a null or empty list. More than five entries show the first four in
     * upper case followed by the localized "others" string; five or fewer show all, so six codes
     * give four plus "others".
     */
    public static void setAudio(Activity activity, TextView textView, ImageView icon, List<String> subtitles) {
        if (subtitles == null || subtitles.isEmpty()) {
            textView.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            return;
        }
        String languageText = subtitles.size() > 5
                ? joinWithDoubleSpaces(subtitles.subList(0, 4)).toUpperCase() + "  " + activity.getString(R.string.others)
                : joinWithDoubleSpaces(subtitles).toUpperCase();
        textView.setText(languageText);
        icon.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty certificate falls back to "PG" for the movie source type and "TV-PG" for any
     * other.
     */
    public static void setCertificate(TextView certificateTextView, String certificate, int sourceType) {
        if (certificate == null || certificate.isEmpty()) {
            if (sourceType == ViewConstants.SOURCE_TYPE_MOVIE) {
                certificate = "PG";
            } else {
                certificate = "TV-PG";
            }
        }
        certificateTextView.setText(certificate);
    }

    /**
     * Shows the first four characters only when the string is longer than four, so "2021-05-03"
     * gives "2021"; null or shorter input clears the text.
     */
    public static void setReleaseDate(TextView releaseDateTextView, String releaseDate) {
        String formattedDate = releaseDate != null && releaseDate.length() > 4
                ? releaseDate.substring(0, 4)
                : "";
        releaseDateTextView.setText(formattedDate);
    }

    /**
     * Draws edge to edge, keeps the screen on, and inserts a black view at index 0 of the content
     * root, full width and as tall as getStatusBarHeight reports. Each call adds another such
     * view.
     */
    public static void setStatusBar(Activity activity) {
        final Window window = activity.getWindow();

        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ViewGroup root = activity.findViewById(android.R.id.content);
        View statusBar = new View(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBar.setLayoutParams(params);

        statusBar.setBackgroundColor(activity.getColor(android.R.color.black));

        root.addView(statusBar, 0);
    }

    /**
     * Sorts the caller's list in place by the preferred language order, so the list must be
     * modifiable and the caller sees the new order, then formats it as setAudio does, with the
     * same five-entry cutoff.
     */
    public static void setSubtitle(Activity activity, TextView textView, ImageView icon, List<String> availableSubtitles) {
        if (availableSubtitles == null || availableSubtitles.isEmpty()) {
            textView.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);

            return;
        }

        List<String> order = ViewLanguageUtils.getShortPreferredOrder();

        Collections.sort(availableSubtitles, new PreferenceComparator(1, order));

        icon.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);

        String languageText = availableSubtitles.size() > 5
                ? joinWithDoubleSpaces(availableSubtitles.subList(0, 4)).toUpperCase() + "  " + activity.getString(R.string.others)
                : joinWithDoubleSpaces(availableSubtitles).toUpperCase();
        textView.setText(languageText);
    }

    public static void setSvgPicture(ImageView imageView, int drawableResId) {
        setSvgPicture(imageView, drawableResId, null);
    }

    /**
     * Clears both focus flags on every view; a null entry throws.
     */
    public static void setUnFocusable(View... views) {
        for (View view : views) {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
        }
    }

    /**
     * Keeps the screen on only on TV and clears the flag elsewhere, draws edge to edge with system
     * bars hidden until swiped in, and reports the screen under screenName or, when that is null,
     * the activity's simple class name.
     */
    public static void setUpActivity(Activity activity, String screenName) {
        Window window = activity.getWindow();

        if (ViewRuntime.isTv()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        WindowCompat.setDecorFitsSystemWindows(window, false);
        View rootView = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, rootView);
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.setAppearanceLightStatusBars(true);

        if (screenName == null) screenName = activity.getClass().getSimpleName();
        ViewRuntime.reportScreen(screenName);
    }

    /**
     * Each change is posted, so it applies after the view's pending work; null views are skipped.
     */
    public static void setViewRtl(View... views) {
        for (View view : views) {
            if (view != null) {
                view.post(() -> view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL));
            }
        }
    }

    public static void showErrorTipDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        // Posting to the main looper lets this be called from any thread; finishing or destroyed
        // activities are skipped.
        // Shows the message in an error-themed dialog 640 wide.
        new Handler(Looper.getMainLooper()).post(() -> BindingDialogBuilder.with(activity, LayoutDialogErrorTipBinding::inflate)
                .theme(R.style.ErrorTipDialog)
                .text(binding -> binding.tvErrorTip, message)
                .width(640)
                .maskOwner(activity)
                .show());
    }

    public static void showProgressDialog(Context context, String message) {
        CustomLoading.getInstance().show(context, message);
    }

    /**
     * Shows the space dialog 680 wide only while the activity is alive; unlike showErrorTipDialog
     * it runs on the calling thread.
     */
    public static void showSpaceDialog(Activity activity, String minimumRequired, String currentAvailable) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            BindingDialogBuilder.with(activity, LayoutDialogNoSpaceBinding::inflate).theme(R.style.CustomDialog).setup(new FreeSpaceDialogSetup(activity, minimumRequired, currentAvailable)).width(680).maskOwner(activity).show();
        }
    }

    /**
     * Posting to the main looper lets any thread call this; the toast is built from custom_toast
     * with the message in toast_text.
     */
    public static void showTip(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            View toastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
            ((TextView) toastView.findViewById(R.id.toast_text)).setText(message);
            Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Along the bottom edge, full width, lifted 60dp.
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, UiUtils.dp2px(60.0f));
            toast.show();
        });
    }

    /**
     * As showTip, with the toast's root background set to backgroundRes and the bottom offset given
     * in pixels.
     */
    public static void showCustomToast(Context context, String message, int bottomOffsetPx, int backgroundRes) {
        new Handler(Looper.getMainLooper()).post(() -> {
            View toastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
            ((TextView) toastView.findViewById(R.id.toast_text)).setText(message);
            toastView.setBackgroundResource(backgroundRes);
            Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, bottomOffsetPx);
            toast.show();
        });
    }

    /**
     * The bottom offset showTip lifts its toast by: 60dp in pixels.
     */
    public static int getPaddingBottom(Context context) {
        return UiUtils.dp2px(60.0f);
    }

    /**
     * Uses a fresh builder and a US-locale formatter on each call so digits stay ASCII; 65,000 ms
     * gives "01:05".
     */
    public static String stringToTime(long time) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.US);
        return getStringForTime(formatBuilder, formatter, time);
    }

    /**
     * Tints a mutated copy so the shared resource keeps its color; any failure, including a null
     * view or a missing drawable, goes to ViewLog.e and leaves the view unchanged.
     */
    public static void setSvgPicture(ImageView imageView, int drawableResId, Integer colorId) {
        try {

            Context context = ViewRuntime.requireContext(imageView == null ? null : imageView.getContext());
            Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
            Objects.requireNonNull(drawable);
            drawable = drawable.mutate();

            if (colorId != null) {
                drawable.setTint(context.getColor(colorId));
            }
            imageView.setImageDrawable(drawable);
        } catch (Exception e) {
            ViewLog.e("setSvgPicture: " + e.getMessage());
        }
    }

    /**
     * Looks up a string named "loading" in the context's package at runtime and uses it as the
     * message; a null context, a missing resource or a failed lookup leaves the message empty.
     */
    public static void showProgressDialog(Context context) {
        String message = "";
        if (context != null) {
            int resId = context.getResources().getIdentifier("loading", "string", context.getPackageName());
            if (resId != 0) {
                try {
                    message = context.getString(resId);
                } catch (Throwable ignored) {
                    message = "";
                }
            }
        }
        showProgressDialog(context, message);
    }

    /**
     * Only LinearLayoutManager lists are handled; the item at position is placed 300 dp from the
     * list's start edge.
     */
    public static void recyclerScrollToCenter(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        manager.scrollToPositionWithOffset(position, UiUtils.dp2px(300));
    }

    public static void setSvgPicture(ImageView imageView, String imageUrl) {
        setSvgPicture(imageView, imageUrl, null);
    }

    /**
     * A blank URL clears the image and its color filter. Otherwise the trimmed URL is stored in
     * the view's tag before a new thread starts loading, so a later call replaces the tag and the
     * earlier load's result is dropped.
     */
    public static void setSvgPicture(ImageView imageView, String imageUrl, Integer colorId) {
        if (imageView == null) return;

        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            Context context = ViewRuntime.requireContext(imageView.getContext());
            String safeImageUrl = imageUrl.trim();
            imageView.setTag(R.id.svg_url_tag, safeImageUrl);
            new Thread(() -> loadSvgPicture(safeImageUrl, imageView, colorId, context)).start();
        } else {
            imageView.setImageDrawable(null);
            imageView.clearColorFilter();
        }
    }

    /**
     * Runs on the loader thread: fetches the picture and, back on the view, shows it only if the
     * view still asks for this URL.
     */
    private static void loadSvgPicture(String imageUrl, ImageView imageView, Integer colorId, Context context) {
        Drawable drawable;
        try (InputStream in = new URL(imageUrl).openStream()) {
            // The stream is decoded with the URL as the source name; a failed fetch yields null,
            // which still reaches the view and clears its image.
            drawable = Drawable.createFromStream(in, imageUrl);
        } catch (Exception e) {
            ViewLog.e("setSvgPicture: " + e.getMessage());
            drawable = null;
        }
        final Drawable picture = drawable;
        imageView.post(() -> {
            // Only the URL most recently set on the view is shown; results for a replaced URL are
            // discarded.
            if (!imageUrl.equals(imageView.getTag(R.id.svg_url_tag))) {
                return;
            }
            imageView.setImageDrawable(picture);
            // The tint goes on the mutated drawable; with no picture or no color, any color filter
            // left on the view is cleared.
            if (picture != null && colorId != null) {
                picture.mutate().setTint(context.getColor(colorId));
            } else {
                imageView.clearColorFilter();
            }
        });
    }
}
