package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers for string building, small maps and list access shared across the app.
 */
public final class ListUtils {

    /**
     * Puts the last column into the table's column map and returns the (empty) foreign-key set of
     * the given capacity.
     */
    public static Set putColumn(Map map, String name, Object column, int size) {
        map.put(name, column);
        return new HashSet(size);
    }

    public static String buildMismatchMessage(String expectedLabel, Object expected, String foundLabel, Object found) {
        return expectedLabel + expected + foundLabel + found;
    }

    public static HashMap mapOf(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static HashMap hashMapOf(String key1, String value1, String key2, String value2) {
        return mapOf(key1, value1, key2, value2);
    }

    public static HashMap pairsToMap(String key1, String value1, String key2, String value2) {
        return mapOf(key1, value1, key2, value2);
    }

    /**
     * Returns the element n places from the end: 1 is the last one.
     */
    public static Object fromEnd(List list, int n) {
        return list.get(list.size() - n);
    }

    public static Object getFromEnd(List list, int n) {
        return fromEnd(list, n);
    }

    /**
     * Concatenates the parts as they are, with no separator added.
     */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value, char last) {
        return builder.append(value).append(last).toString();
    }
}
