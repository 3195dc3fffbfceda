package util;

import java.util.ArrayList;
import java.util.List;

/** List helpers. */
public final class Lists {

    /** A new ArrayList with the given items; null gives an empty list. */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
