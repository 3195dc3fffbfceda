package com.google.android.gms.internal.pal;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared helpers that callers reach under this name: string joining, one-entry maps
 * and a child of a view group.
 */
public final class b1_2 {

    /** Capacity for a builder that will hold prefix, a fixed part of the given size and a suffix. */
    public static int d(String prefix, int fixed, int suffixLength) {
        return String.valueOf(prefix).length() + fixed + suffixLength;
    }

    public static View e(ViewGroup parent, int index) {
        return parent.getChildAt(index);
    }

    public static String i(Object value, String text) {
        return text + value;
    }

    public static String j(String text, int value) {
        return text + value;
    }

    public static String p(String first, String second, String third) {
        return first + second + third;
    }

    public static <K, V> HashMap<K, V> q(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Puts both values into the map, each under the key that follows it. */
    public static void s(Object firstValue, Map map, String firstKey, Object secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /** Callers pass an element of a listener list that nothing fills; there is nothing to do. */
    public static void x(Object element) {
    }
}
