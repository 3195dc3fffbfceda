package com.google.android.gms.internal.pal;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared helpers: string joining, one-entry maps and a child of a view group.
 */
public final class CommonHelpers {

    /** Capacity for a builder that will hold prefix, a fixed part of the given size and a suffix. */
    public static int builderCapacity(String prefix, int fixed, int suffixLength) {
        return String.valueOf(prefix).length() + fixed + suffixLength;
    }

    public static View childAt(ViewGroup parent, int index) {
        return parent.getChildAt(index);
    }

    public static String appendTo(Object value, String text) {
        return text + value;
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static <K, V> HashMap<K, V> singleEntryMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Puts both values into the map, each under the key that follows it. */
    public static void putBoth(Object firstValue, Map map, String firstKey, Object secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /** Callers pass an element of a listener list that nothing fills; there is nothing to do. */
    public static void ignore(Object element) {
    }
}
