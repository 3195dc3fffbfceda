/*
 * Orders items by where they match a list of keywords, with two rules chosen by kind. Kind 0
 * compares ProvideSortable items by the index of the last keyword their sort text contains,
 * case-sensitive, and puts items matching some keyword before items matching none. Every other
 * kind compares strings by the index of the first keyword they contain, ignoring case, with null
 * or unmatched strings last.
 */
package xyz.dortavo.utils;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class KeywordComparator implements Comparator {
    public final int kind;
    public final List keywords;

    public KeywordComparator(int kind, List keywords) {
        this.kind = kind;
        this.keywords = keywords;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List list = this.keywords;
                ProvideSortable provideSortable = (ProvideSortable) obj;
                ProvideSortable provideSortable2 = (ProvideSortable) obj2;
                int[] iArr = {-1, -1};
                // No break, so a later matching keyword overwrites an earlier one; with keywords
                // ["a","b"], "ab" gets index 1.
                for (int i2 = 0; i2 < list.size(); i2++) {
                    if (provideSortable.getProvideSort().contains((CharSequence) list.get(i2))) {
                        iArr[0] = i2;
                    }
                    if (provideSortable2.getProvideSort().contains((CharSequence) list.get(i2))) {
                        iArr[1] = i2;
                    }
                }
                int firstIndex = iArr[0];
                int secondIndex = iArr[1];
                // If only one side matched, that side sorts first; if neither matched the result
                // is 0; otherwise the lower index wins.
                return (firstIndex == -1 || secondIndex == -1) ? firstIndex != -1 ? -1 : secondIndex != -1 ? 1 : 0 : Integer.compare(firstIndex, secondIndex);
            default:
                List list2 = this.keywords;
                String first = (String) obj;
                String second = (String) obj2;
                // Integer.MAX_VALUE ranks null or unmatched strings after every match; with
                // keywords ["hd","sd"], "HD Movie" ranks 0 and "sd clip" ranks 1, so "HD Movie"
                // sorts first.
                int firstRank = Integer.MAX_VALUE;
                if (first != null) {
                    String lowerCase = first.toLowerCase(Locale.ROOT);
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        String keyword = (String) list2.get(i2);
                        if (keyword != null && lowerCase.contains(keyword.toLowerCase(Locale.ROOT))) {
                            firstRank = i2;
                            break;
                        }
                    }
                }
                int secondRank = Integer.MAX_VALUE;
                if (second != null) {
                    String lowerCase2 = second.toLowerCase(Locale.ROOT);
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        String keyword = (String) list2.get(i2);
                        if (keyword != null && lowerCase2.contains(keyword.toLowerCase(Locale.ROOT))) {
                            secondRank = i2;
                            break;
                        }
                    }
                }
                return Integer.compare(firstRank, secondRank);
        }
    }
}
