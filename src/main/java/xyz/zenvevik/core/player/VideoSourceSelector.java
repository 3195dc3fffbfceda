/*
 * Keeps the list of video sources for a title and which one is selected, ranking and choosing them
 * by quality label. setSources fills the list and sorts it by preferredQualities when autoSort is
 * set. It then picks the saved quality from the sp_vod_bitrate preference, else the first label
 * containing 1080P, else the first entry. selectIndex changes the choice, writes its quality back
 * to that preference and tells sourceListener. nextSource reloads the list and steps one past the
 * old index. pickDefaultSource applies the same choice rules to an unsorted list and touches no
 * instance state.
 */
package xyz.zenvevik.core.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import xyz.dortavo.api.entity.ContentVideoSource;

import xyz.dortavo.utils.PreferenceStore;
public final class VideoSourceSelector {

    /**
     * Ranking for autoSort, best first. Matching is exact and case-sensitive, and a label that is
     * not listed, or null, ranks -1, so it sorts ahead of every listed one. Example: 1080P has
     * index 6 and 720P has index 8, so 1080P comes first.
     */
    public final List<String> preferredQualities = Arrays.asList(
            "4K",
            "2160P", "1440P",
            "CINEMAX", "CINEMA",
            "1080P HD",
            "1080P", "1080",
            "720P", "720",
            "SD",
            "480P", "480",
            "360P", "360",
            "240P", "240"
    );
    public final ArrayList<ContentVideoSource> sources = new ArrayList<>();
    public final boolean autoSort;
    public SourceListener sourceListener;
    /**
     * Index into sources, 0 when the list is empty; setSources and nextSource set it without
     * notifying the listener.
     */
    public int selectedIndex = 0;

    public VideoSourceSelector(boolean autoSort) {
        this.autoSort = autoSort;
    }

    public static String pickDefaultSource(List<ContentVideoSource> sources) {
        if (sources == null || sources.isEmpty()) {
            return "";
        }
        PreferenceStore configHolder = PreferenceStore.getInstance();
        // A saved label must equal a source's quality exactly; an empty saved value counts as no
        // preference.
        String savedQuality = configHolder.getString("sp_vod_bitrate", null);
        String videoSource;
        if (savedQuality != null && !savedQuality.isEmpty()) {
            Object source = com.annimon.stream.Stream.of(sources).filter(
                    e -> savedQuality.equals(e.getSourceQuality())).findFirst().orElse(null);
            if (source != null) {
                videoSource = ((ContentVideoSource) source).getVideoSource();
            } else {
                source = com.annimon.stream.Stream.of(sources).filter(
                        v -> v.getSourceQuality() != null && v.getSourceQuality().toUpperCase().contains("1080P")

                ).findFirst().orElse(null);
                if (source == null) {
                    // With no 1080P label the first source is used, so a non-empty list always
                    // yields an entry.
                    source = sources.get(0);
                }
                int index = sources.indexOf(source);
                ContentVideoSource selected = sources.get(index);
                videoSource = selected.getVideoSource();
            }
        } else {
            Object source = com.annimon.stream.Stream.of(sources).filter(
                    v -> v.getSourceQuality() != null && v.getSourceQuality().toUpperCase().contains("1080P")
            ).findFirst().orElse(null);
            if (source == null) {
                source = sources.get(0);
            }
            int index = sources.indexOf(source);
            ContentVideoSource selected = sources.get(index);
            videoSource = selected.getVideoSource();
        }
        return videoSource;
    }

    public final String qualityLabel(ContentVideoSource source) {
        String quality = source.getSourceQuality();
        if (quality != null && !quality.isEmpty()) {
            return quality;
        }
        // indexOf gives -1 for a source not in the list, which makes the label Source - 0; listed
        // sources are numbered from 1.
        int index = sources.indexOf(source) + 1;
        return "Source - " + index;
    }

    public final ContentVideoSource currentSource() {
        // An empty list or an out-of-range index returns null instead of throwing.
        if (sources.isEmpty() || selectedIndex < 0 || selectedIndex >= sources.size()) {
            return null;
        }
        return sources.get(selectedIndex);
    }

    public final String currentLabel() {
        if (sources.isEmpty() || selectedIndex < 0 || selectedIndex >= sources.size()) {
            return null;
        }
        return qualityLabel(sources.get(selectedIndex));
    }

    public final boolean selectIndex(int index) {
        // Reselecting the current index returns false, without writing the preference or calling
        // the listener.
        if (index < 0 || index >= sources.size() || index == selectedIndex) {
            return false;
        }
        selectedIndex = index;
        ContentVideoSource selected = sources.get(index);
        String quality = selected.getSourceQuality();
        PreferenceStore.getInstance().putString(
                "sp_vod_bitrate",
                (quality != null && !quality.isEmpty()) ? quality : ""
        );
        if (sourceListener != null) {
            sourceListener.onSourceSelected(selected.getVideoSource());
        }
        return true;
    }

    public final void setSources(List<ContentVideoSource> list) {
        if (list == null || list.isEmpty()) {
            sources.clear();
            selectedIndex = 0;
            return;
        }
        sources.clear();
        sources.addAll(list);
        if (autoSort) {
            // Collections.sort is stable, so sources of equal rank keep their incoming order;
            // subtracting two indexes in the range -1 to 16 cannot overflow.
            Collections.sort(sources, (v1, v2) -> {
                int s1 = preferredQualities.indexOf(v1.getSourceQuality());
                int s2 = preferredQualities.indexOf(v2.getSourceQuality());
                return s1 - s2;
            });
        }
        // A single source is selected without consulting the preference.
        if (sources.size() == 1) {
            selectedIndex = 0;
        } else {
            PreferenceStore configHolder = PreferenceStore.getInstance();
            String savedQuality = configHolder.getString("sp_vod_bitrate", null);
            if (savedQuality != null && !savedQuality.isEmpty()) {
                ContentVideoSource savedSource = com.annimon.stream.Stream.of(sources).filter(
                        q -> savedQuality.equals(q.getSourceQuality())
                ).findFirst().orElse(null);
                if (savedSource != null) {
                    selectedIndex = sources.indexOf(savedSource);
                    return;
                }
            }
            ContentVideoSource defaultSelected = com.annimon.stream.Stream.of(sources).filter(
                    v -> v.getSourceQuality() != null && v.getSourceQuality().toUpperCase().contains("1080P")
            ).findFirst().orElse(null);
            if (defaultSelected == null) {
                defaultSelected = sources.get(0);
            }
            // Math.max keeps the index non-negative should indexOf return -1.
            selectedIndex = Math.max(sources.indexOf(defaultSelected), 0);
        }
    }

    public final String nextSource(List<ContentVideoSource> list) {
        // Captured before setSources replaces the list. A value of -1 means nothing was loaded
        // before, and then the choice made by setSources stands.
        int oldIndex = sources.isEmpty() ? -1 : selectedIndex;
        setSources(list);
        if (sources.isEmpty()) {
            return "";
        }
        if (sources.size() > 1 && oldIndex >= 0) {
            // Steps on from the old position and wraps around, overriding the choice setSources
            // just made. Example: old index 2 in a new list of 3 gives (2 + 1) % 3 = 0.
            selectedIndex = (oldIndex + 1) % sources.size();
        }
        String videoSource = sources.get(selectedIndex).getVideoSource();
        // A null video source is returned as an empty string.
        return videoSource != null ? videoSource : "";
    }
}
