package app.ui.epg;

import java.util.Objects;

import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.entity.SeriesEntity;

/**
 * Stream filter matching one item by id. Kinds 2 and 3 match the EPG entry whose id is value (the
 * adapter's previous and new selection); kind 8 matches the episode whose video id is value.
 */
public final class EpgFilter implements com.annimon.stream.function.Predicate {
    public final int value;
    public final int kind;

    public EpgFilter(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 2:
            case 3:
                return Objects.equals(((LiveEpgEntity) o).getId(), value);
            default:
                return Objects.equals(((SeriesEntity) o).getVideoId(), value);
        }
    }
}
