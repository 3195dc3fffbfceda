package xyz.dortavo.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/** Colours every occurrence of a search keyword, ignoring case, in a search result's text. */
public final class SearchHighlight {
    /** The highlight on a row without focus. */
    public static final int DEFAULT_COLOR = 0xFFFF3B30;

    private SearchHighlight() {
    }

    public static CharSequence text(String text, String keyword) {
        return text(text, keyword, DEFAULT_COLOR);
    }

    public static CharSequence text(String text, String keyword, int color) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.trim().toLowerCase(Locale.ROOT);
        for (int start = lowerText.indexOf(lowerKeyword); start >= 0; start = lowerText.indexOf(lowerKeyword, start + lowerKeyword.length())) {
            result.setSpan(new ForegroundColorSpan(color), start, start + lowerKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /** A channel number with the keyword's digits highlighted; empty for no number. */
    public static CharSequence channelId(Integer id, String keyword, int color) {
        return id == null ? "" : text(String.valueOf(id), keyword, color);
    }

    /** The highlight on a focused row: the given colour, fully opaque. */
    public static int focusedColor(int color) {
        return color | 0xFF000000;
    }
}
