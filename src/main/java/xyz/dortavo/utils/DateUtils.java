/*
 * Static helpers that parse and format date and duration strings with SimpleDateFormat, building a
 * new formatter on each call so no formatter instance is shared between threads. Zones differ by
 * method: formatDate uses UTC, convertUtcToLocal reads UTC and writes the default zone, and the
 * rest use the device's default zone. Parse failures are caught and turned into a fallback result:
 * an empty string, "0", 0, null or false depending on the method.
 */
package xyz.dortavo.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public abstract class DateUtils {

    /**
     * UTC and US locale make the output independent of device zone and language.
     */
    public static String formatDate(String format, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Input must match yyyy-MM-dd'T'HH:mm:ss and is read as UTC, then written with newFormat in
     * the default zone; on a UTC+2 device, 10:00 in the input shows as 12:00. Unparseable input
     * returns an empty string.
     */
    public static String convertUtcToLocal(String utcDateTime, String newFormat) {
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date utcDate = utcFormat.parse(utcDateTime);
            if (utcDate != null) {
                SimpleDateFormat localFormat = new SimpleDateFormat(newFormat, Locale.US);
                localFormat.setTimeZone(TimeZone.getDefault());
                return localFormat.format(utcDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses date with the pattern given as newFormat and formats it with the pattern given as
     * oldFormat, both in the default zone; a parse failure returns an empty string.
     */
    public static String convertDateFormat(String date, String newFormat, String oldFormat) {
        try {
            SimpleDateFormat oldDateFormat = new SimpleDateFormat(newFormat, Locale.US);
            oldDateFormat.setTimeZone(TimeZone.getDefault());
            Date utcDate = oldDateFormat.parse(date);
            if (utcDate != null) {
                SimpleDateFormat localFormat = new SimpleDateFormat(oldFormat, Locale.US);
                localFormat.setTimeZone(TimeZone.getDefault());
                return localFormat.format(utcDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Minutes become hours and minutes with zero parts dropped: "135" gives 2h15m, "60" gives 1h,
     * "45" gives 45m. "0", null, empty or non-numeric input gives "0", the last also logged.
     */
    public static String formatRuntime(String runtime) {
        try {
            if (runtime != null && !runtime.isEmpty()) {
                int totalMinutes = Integer.parseInt(runtime);
                if (totalMinutes == 0) {
                    return "0";
                }
                int hours = totalMinutes / 60;
                int minutes = totalMinutes % 60;
                String hourStr = hours == 0 ? "" : (hours + "h");
                String minuteStr = minutes == 0 ? "" : (minutes + "m");
                return hourStr + minuteStr;
            }
        } catch (Exception e) {
            AppLogger.getInstance().logError("formatRuntime: " + e.getMessage());
        }
        return "0";
    }

    /**
     * Only a zero part is padded: "135" gives 2:15:00, "60" gives 1:00:00, "5" gives 00:5:00.
     * Zero, null, empty or non-numeric input gives "0".
     */
    public static String formatRuntimeClock(String runtimeStr) {
        try {
            if (runtimeStr != null && !runtimeStr.isEmpty()) {
                int totalMinutes = Integer.parseInt(runtimeStr);
                if (totalMinutes == 0) {
                    return "0";
                }
                int hours = totalMinutes / 60;
                int minutes = totalMinutes % 60;

                String hourStr = hours == 0 ? "00" : hours + "";
                String minuteStr = minutes == 0 ? "00" : minutes + "";

                return hourStr + ":" + minuteStr + ":" + "00";
            }
        } catch (Exception e) {
            AppLogger.getInstance().logError("formatRuntime2: " + e.getMessage());
        }
        return "0";
    }

    /**
     * Reads yyyy-MM-dd'T'HH:mm:ss in the default zone and locale; returns null when parsing fails.
     */
    public static Calendar parseCalendar(String dateStr) {
        Calendar calendar = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(dateStr);
            if (date != null) {
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            }
        } catch (Exception e) {
            AppLogger.getInstance().logError("getCalendarFromString error: " + e.getMessage());
        }

        return calendar;
    }

    /**
     * Date offset days from now in the default zone as yyyy-MM-dd; 0 is today, -1 yesterday, and
     * Calendar.add rolls over month and year ends.
     */
    public static String getDateStringOffset(int offset) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date mDate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            c.add(Calendar.DAY_OF_YEAR, offset);
            return sdf.format(c.getTime());
        } catch (Exception e) {
            AppLogger.getInstance().logError("getDateLocalStrOffset error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Both times must use yyyy-MM-dd HH:mm:ss.SSS; an end before the start passes a negative value
     * to formatDuration. Empty, null or unparseable input gives an empty string.
     */
    public static String getDurationText(String startTime, String endTime) {
        if (startTime == null || startTime.isEmpty() ||
                endTime == null || endTime.isEmpty()) {
            return "";
        }

        long duration;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        try {
            long startTimeMillis = Objects.requireNonNull(sdf.parse(startTime)).getTime();
            long endTimeMillis = Objects.requireNonNull(sdf.parse(endTime)).getTime();
            duration = endTimeMillis - startTimeMillis;
            return formatDuration(duration);
        } catch (Exception e) {
            AppLogger.getInstance().logError("getDuration: " + e.getMessage());
        }

        return "";
    }


    /**
     * Same parsing as getDurationText but returns raw milliseconds: negative when the end precedes
     * the start, 0 on empty or failed input.
     */
    public static long getDurationMillis(String startTime, String endTime) {
        if (startTime == null || startTime.isEmpty() ||
                endTime == null || endTime.isEmpty()) {
            return 0;
        }

        long duration = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        try {
            long startTimeMillis = Objects.requireNonNull(sdf.parse(startTime)).getTime();
            long endTimeMillis = Objects.requireNonNull(sdf.parse(endTime)).getTime();
            duration = endTimeMillis - startTimeMillis;
        } catch (Exception e) {
            AppLogger.getInstance().logError("getDurationForTime: " + e.getMessage());
        }

        return duration;
    }

    /**
     * Parses in the default zone with the caller's pattern; returns 0 on failure, the same as the
     * epoch itself.
     */
    public static long parseTimeMillis(String time, String newFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.US);
        try {
            Date date = sdf.parse(time);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatNow(String newFormat) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.US);
        return sdf.format(date);
    }

    /**
     * Whole seconds, truncated: 1999 ms gives 1. Zero or negative spans, empty input and parse
     * errors give 0.
     */
    public static int getSecondsBetween(String startTime, String endTime) {
        if (startTime == null || startTime.isEmpty() ||
                endTime == null || endTime.isEmpty()) {
            return 0;
        }

        int second = 0;
        long duration;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
        try {
            long startTimeMillis = Objects.requireNonNull(sdf.parse(startTime)).getTime();
            long endTimeMillis = Objects.requireNonNull(sdf.parse(endTime)).getTime();
            duration = endTimeMillis - startTimeMillis;
            if (duration > 0) {
                second = (int) (duration / 1000);
            }
        } catch (Exception e) {
            AppLogger.getInstance().logError("getSecond: " + e.getMessage());
        }

        return second;
    }

    /**
     * Current default-zone time to the millisecond, in the pattern the duration methods parse.
     */
    public static String nowTimestamp() {
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Hours and minutes come from whole divisions, seconds keep a fraction. 3,725,500 ms: 1 h, the
     * 125,500 ms left give 2 min, and 3,725,500 % 60,000 = 5,500 gives 5.50 s, so "01h02m5.50s".
     * 90,000 ms gives "01m30.00s"; under a minute only seconds appear.
     */
    public static String formatDuration(long millis) {
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);

        double remainder = (millis % 60000) / 1000.0;

        if (hours == 0) {
            if (minutes == 0) {
                return String.format(Locale.US, "%.2fs", remainder);
            } else {
                return String.format(Locale.US, "%02dm%.2fs", minutes, remainder);
            }
        } else {
            return String.format(Locale.US, "%02dh%02dm%.2fs", hours, minutes, remainder);
        }
    }

    public static String nowTimestampMillis() {
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return sdf.format(System.currentTimeMillis());
    }

    public static String getTimezoneOffsetString() {
        // Example: "+01:00" or "-05:00"
        int offsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // The offset is for the current instant, so daylight saving is included. For -5:30,
        // -19,800,000 ms gives -19,800 s, hours -5 and minutes |(-330) % 60| = 30; the sign comes
        // from the raw offset, which matters under an hour, where hours is 0, giving "-05:30".
        int totalSeconds = offsetMillis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = Math.abs((totalSeconds / 60) % 60);

        String sign = offsetMillis >= 0 ? "+" : "-";
        return String.format(
                Locale.getDefault(),
                "%s%02d:%02d",
                sign,
                Math.abs(hours),
                Math.abs(minutes)
        );
    }

    /**
     * True only when currentTime is strictly later; equal times, empty input and parse errors give
     * false.
     */
    public static boolean isAfter(String currentTime, String previousTime) {
        boolean isAfter = false;

        if (currentTime == null || currentTime.isEmpty() ||
                previousTime == null || previousTime.isEmpty()) {
            return false;
        }

        try {
            // Define the date format
            SimpleDateFormat format =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

            // Parse the date strings into Date objects
            Date currentDate = format.parse(currentTime);
            Date previousDate = format.parse(previousTime);

            if (currentDate != null && previousDate != null) {
                isAfter = currentDate.after(previousDate);
            }
        } catch (Exception e) {
            AppLogger.getInstance().logError("isAfter error: " + e.getMessage());
        }

        return isAfter;
    }

    /**
     * Compares calendar days in the default zone; zero or negative values return false.
     */
    public static boolean isSameDayAsMillis(long lastTime) {
        if (lastTime <= 0) {
            return false;
        }

        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);

        return now.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                now.get(Calendar.MONTH) == last.get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) == last.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The parsed date is midnight in the default zone, so only year, month and day are compared
     * with today.
     */
    public static boolean isToday(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) return false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            sdf.setTimeZone(TimeZone.getDefault());
            Date date = sdf.parse(dateStr);
            if (date == null) return false;
            long timeInMillis = date.getTime();
            Calendar today = Calendar.getInstance(TimeZone.getDefault());
            Calendar targetDate = Calendar.getInstance(TimeZone.getDefault());
            targetDate.setTimeInMillis(timeInMillis);
            return today.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR) &&
                    today.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) == targetDate.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            AppLogger.getInstance().logError("isToday parse error: " + e.getMessage());
            return false;
        }
    }

}
