/*
 * Joins list items into one string with a separator, and throws UnsupportedOperationException
 * carrying a given message.
 */
package app.text;

import java.util.List;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

public abstract class JoinKt {
    public static String join(String separator, List items) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int size = items.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            index++;
            if (index > 1) {
                sb.append(separator);
            }
            // A null item goes through append(CharSequence), which writes the text null; join(",
            // ", ["a", null, 'c', 3]) gives a, null, c, 3, and an empty list gives an empty
            // string.
            if (item == null || (item instanceof CharSequence)) {
                sb.append((CharSequence) item);
            } else if (item instanceof Character) {
                sb.append(((Character) item).charValue());
            } else {
                sb.append(item.toString());
            }
        }
        sb.append("");
        return sb.toString();
    }

    @PublishedApi
    public static final void fail(@NotNull String message) {
        throw new UnsupportedOperationException(message);
    }
}
