/*
 * Orders sport type names by descending match count, looking each trimmed name up in the supplied
 * map; a null name or one missing from the map counts as 0.
 */
package app.sports;

import java.util.Comparator;
import java.util.HashMap;

public final class SportTypeComparator implements Comparator {
    public final SportsFragment fragment;
    public final HashMap nm;
    public SportTypeComparator(SportsFragment fragment, HashMap counts) {
this.fragment=fragment;
nm=counts;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // o2's count comes first to give descending order; e.g. counts 5 and 2 put the 5 first.
        return Integer.compare(((Integer)nm.get(o2==null? "" :((String)o2).trim())==null?0:((Integer)nm.get(o2==null? "" :((String)o2).trim())).intValue()),
        ((Integer)nm.get(o1==null? "" :((String)o1).trim())==null?0:((Integer)nm.get(o1==null? "" :((String)o1).trim())).intValue()));
    }
}
