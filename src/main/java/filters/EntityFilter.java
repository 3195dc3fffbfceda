package filters;

import xyz.dortavo.api.entity.LiveCategoryEntity;

/**
 * Entity filter; the int kind picks the test. Kind 15 finds the all-channels category (id -1).
 */
public final class EntityFilter implements com.annimon.stream.function.Predicate {
    public final int kind;

    public EntityFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {
        Integer categoryId = ((LiveCategoryEntity) item).getCategoryId();
        return categoryId != null && categoryId == -1;
    }
}
