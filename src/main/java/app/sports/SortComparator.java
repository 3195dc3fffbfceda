/*
 * Comparator whose kind picks one ordering rule and whose state supplies that rule's context: a
 * title, a Kotlin function or key-function array, a toggle group, a source selector or a date
 * format. Elements and state are cast per kind, so a caller must pair the kind with matching state
 * and element types. The rules put collections with a given title first and order toggle buttons
 * by checked state, pressed state, then position. They also order values by chained keys, video
 * sources by preferred quality, EPG entries by start text, and date strings through the view
 * model's date comparison.
 */
package app.sports;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.text.SimpleDateFormat;
import java.util.Comparator;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.viewmodel.BaseSportsViewModel;


import app.roles.util.CompareUtils;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object state;

    public SortComparator(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
        VideoCollectionEntity first = (VideoCollectionEntity) o1;
        VideoCollectionEntity second = (VideoCollectionEntity) o2;
        boolean firstMatches = ((String) state).equals(first.getTitle());
        boolean secondMatches = ((String) state).equals(second.getTitle());
        // Items whose title equals state go first. Two matches or two non-matches compare equal,
        // so a stable sort keeps their relative order; example: state "A" and titles [B, A] give
        // [A, B].
        return firstMatches != secondMatches ? (firstMatches ? -1 : 1) : 0;
            }
            case 1:
                return ((Number) ((kotlin.jvm.functions.Function2) state).invoke(o1, o2)).intValue();
            case 2: {
                MaterialButton first = (MaterialButton) o1;
        MaterialButton second = (MaterialButton) o2;
        // Boolean order puts false before true, so unchecked buttons sort before checked ones,
        // then unpressed before pressed, with child index in the group as the final tie-break.
        int result = ((Boolean) first.isChecked()).compareTo((Boolean) second.isChecked());
        if (result == 0) {
            result = (((Boolean) first.isPressed()).compareTo(second.isPressed()));
            if (result == 0) {
                result = Integer.compare(((MaterialButtonToggleGroup) state).indexOfChild(first), ((MaterialButtonToggleGroup) state).indexOfChild(second));
            }
        }

        return result;
            }
            case 3:
// Compares key by key in array order and returns the first non-zero result; if every key is equal,
// or the array is empty, the result is 0.
for (kotlin.jvm.functions.Function1 fn : (kotlin.jvm.functions.Function1[]) state) {
    int cmp = CompareUtils.compareNullable((Comparable)fn.invoke(o1),(Comparable)fn.invoke(o2));
    if (cmp != 0) return cmp;
}
return 0;
            case 4: {
                ContentVideoSource first = (ContentVideoSource) o1;
        ContentVideoSource second = (ContentVideoSource) o2;
        VideoSourceSelector selector = (VideoSourceSelector) state;
        String firstQuality = first.getSourceQuality();
        if (firstQuality == null) {
            firstQuality = "";
        } else {
            firstQuality = firstQuality.toUpperCase();
        }

        // Quality is upper-cased before lookup, so the match ignores case. A quality absent from
        // preferredQualities maps to Integer.MAX_VALUE and sorts after every listed one; example:
        // list [HD, SD] with qualities sd and 4K gives 1 and MAX_VALUE, so sd comes first.
        int firstIndex = selector.preferredQualities.indexOf(firstQuality);
        if (firstIndex == -1) {
            firstIndex = Integer.MAX_VALUE;
        }

        String secondQuality = second.getSourceQuality();
        String secondKey;
        if (secondQuality != null) {
            secondKey = secondQuality.toUpperCase();
        } else {
            secondKey = "";
        }

        int secondIndex = selector.preferredQualities.indexOf(secondKey);
        if (secondIndex == -1) {
            secondIndex = Integer.MAX_VALUE;
        }

        // Integer.compare keeps the result correct when one index is MAX_VALUE, where a
        // subtraction would overflow.
        return Integer.compare(firstIndex, secondIndex);
            }
            case 5: {
                LiveEpgEntity first = (LiveEpgEntity) o1;
        LiveEpgEntity second = (LiveEpgEntity) o2;
        String firstStart = first.getStartTime();
        if (firstStart == null) {
            firstStart = "";
        }

        String secondStart = second.getStartTime();
        if (secondStart == null) {
            secondStart = "";
        }

        // Plain string comparison of start times, so the order is chronological only when all
        // strings share one fixed-width format; a null start becomes empty and sorts before any
        // non-empty one.
        return firstStart.compareTo(secondStart);
            }
            default:
                // Both elements must be strings; parsing and ordering are left to
                // BaseSportsViewModel.compareDateStrings with the given format.
                return BaseSportsViewModel.compareDateStrings((SimpleDateFormat) state, (String) o1, (String) o2);
        }
    }
}
