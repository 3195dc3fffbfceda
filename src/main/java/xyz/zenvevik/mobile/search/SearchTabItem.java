/*
 * Holds one search tab: the string resource id for its label, plus its item and section lists,
 * stored as passed and not copied.
 */
package xyz.zenvevik.mobile.search;

import java.util.ArrayList;

public final class SearchTabItem {
    public final ArrayList items;
    public final int labelRes;
    public final ArrayList sections;

    public SearchTabItem(int labelRes, ArrayList items, ArrayList sections) {
        this.labelRes = labelRes;
        this.items = items;
        this.sections = sections;
    }
}
