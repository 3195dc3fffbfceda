package tags;

import com.annimon.stream.function.Function;

import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;

/**
 * Turns one filter entry of the video library into the text the tag picker lists. kind picks the
 * entry type: 21 a year option (its value), 22 a network (its value), 24 a genre tag (its title),
 * 25 and 23 a category option (its label).
 */
public final class TagMapper implements Function {
    public final int kind;

    public TagMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object entry) {
        switch (kind) {
            case 21:
                return ((VideoCategoryEntity.YearEntity) entry).getValue();
            case 22:
                return ((VideoCategoryEntity.NetworkEntity) entry).getValue();
            case 24:
                return ((TagsEntity) entry).getTitle();
            default:
                return ((VideoCategoryEntity.CommonCategoryEntity) entry).getLabel();
        }
    }
}
