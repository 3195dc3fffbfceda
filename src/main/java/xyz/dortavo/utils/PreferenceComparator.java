/*
 * Orders elements by where they fall in a preference list of name fragments, and the mode fixed at
 * construction chooses how elements are read. Mode 0 compares SortProvider objects by their sort
 * key, and any other mode compares strings, ignoring case. In both modes, elements that match no
 * list entry sort after every matched one.
 */
package xyz.dortavo.utils;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PreferenceComparator implements Comparator {
    public final int mode;
    public final List order;

    public PreferenceComparator(int mode, List order) {
        this.mode = mode;
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        List list = this.order;
        int mode = this.mode;
        // Unmatched or null strings share this rank, so they compare equal to each other and after
        // every matched string.
        int secondRank = Integer.MAX_VALUE;
        switch (mode) {
            case 0:
                // Providers rank by the last list entry their sort key contains; unranked ones go last
                SortProvider firstProvider = (SortProvider) first;
                SortProvider secondProvider = (SortProvider) second;
                int firstIndex = -1;
                int secondIndex = -1;
                // The loop does not stop at a hit, so a key containing several entries gets the
                // highest index; with order English, Español, a key holding both ranks 1.
                for (int i = 0; i < list.size(); i++) {
                    if (firstProvider.getProvideSort().contains((CharSequence) list.get(i))) {
                        firstIndex = i;
                    }
                    if (secondProvider.getProvideSort().contains((CharSequence) list.get(i))) {
                        secondIndex = i;
                    }
                }
                // When only one side is ranked it comes first (-1 or 1), and when neither is
                // ranked they compare equal (0).
                return (firstIndex == -1 || secondIndex == -1) ? firstIndex != -1 ? -1 : secondIndex != -1 ? 1 : 0 : Integer.compare(firstIndex, secondIndex);
            default:
                // Strings rank by the first list entry they contain, ignoring case
                String firstName = (String) first;
                String secondName = (String) second;
                int firstRank;
                if (firstName != null) {
                    // Locale.ROOT keeps the lowercasing independent of the device locale.
                    String firstLower = firstName.toLowerCase(Locale.ROOT);
                    firstRank = 0;
                    while (true) {
                        if (firstRank >= list.size()) {
                            firstRank = Integer.MAX_VALUE;
                            break;
                        }
                        String candidate = (String) list.get(firstRank);
                        if (candidate != null && firstLower.contains(candidate.toLowerCase(Locale.ROOT))) {
                            break;
                        }
                        firstRank++;
                    }
                } else {
                    firstRank = Integer.MAX_VALUE;
                }
                if (secondName != null) {
                    String secondLower = secondName.toLowerCase(Locale.ROOT);
                    int i = 0;
                    while (true) {
                        if (i >= list.size()) {
                            break;
                        }
                        String candidate = (String) list.get(i);
                        if (candidate != null && secondLower.contains(candidate.toLowerCase(Locale.ROOT))) {
                            secondRank = i;
                            break;
                        }
                        i++;
                    }
                }
                // Integer.compare avoids the overflow that subtraction would hit with MAX_VALUE
                // ranks; with order English, Español, "english (US)" ranks 0 and "Deutsch" ranks
                // MAX_VALUE, giving a negative result.
                return Integer.compare(firstRank, secondRank);
        }
    }
}
