package xyz.dortavo.utils;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Kind 0 orders ProvideSortable items by keyword index; any other kind orders strings
 * case-insensitively by the first keyword they contain.
 */
public final class KeywordComparator implements Comparator {
    public final int kind;
    public final List keywords;

    public KeywordComparator(int i, List list) {
        this.kind = i;
        this.keywords = list;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List list = this.keywords;
                ProvideSortable provideSortable = (ProvideSortable) obj;
                ProvideSortable provideSortable2 = (ProvideSortable) obj2;
                int[] iArr = {-1, -1};
                // No break here, so the last matching keyword wins: with keywords [a, b], "ab"
                // ranks at 1.
                for (int i2 = 0; i2 < list.size(); i2++) {
                    if (provideSortable.getProvideSort().contains((CharSequence) list.get(i2))) {
                        iArr[0] = i2;
                    }
                    if (provideSortable2.getProvideSort().contains((CharSequence) list.get(i2))) {
                        iArr[1] = i2;
                    }
                }
                int i3 = iArr[0];
                int i4 = iArr[1];
                // An item with a match sorts before one without; two items without a match compare
                // equal.
                return (i3 == -1 || i4 == -1) ? i3 != -1 ? -1 : i4 != -1 ? 1 : 0 : Integer.compare(i3, i4);
            default:
                List list2 = this.keywords;
                String str = (String) obj;
                String str2 = (String) obj2;
                // MAX_VALUE puts null strings and strings with no match after every match.
                int i = Integer.MAX_VALUE;
                if (str != null) {
                    String lowerCase = str.toLowerCase(Locale.ROOT);
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        String str3 = (String) list2.get(i2);
                        // Null keywords are skipped; Locale.ROOT keeps lower-casing the same on
                        // every device locale.
                        if (str3 != null && lowerCase.contains(str3.toLowerCase(Locale.ROOT))) {
                            i = i2;
                            break;
                        }
                    }
                }
                int i5 = Integer.MAX_VALUE;
                if (str2 != null) {
                    String lowerCase2 = str2.toLowerCase(Locale.ROOT);
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        String str4 = (String) list2.get(i2);
                        if (str4 != null && lowerCase2.contains(str4.toLowerCase(Locale.ROOT))) {
                            i5 = i2;
                            break;
                        }
                    }
                }
                return Integer.compare(i, i5);
        }
    }
}
