package guide;

import com.annimon.stream.function.Predicate;

import java.util.Objects;

import xyz.dortavo.api.entity.LiveCategoryEntity;

/**
 * Stream filter that keeps the entity whose id equals {@link #id}; {@link #kind} picks the entity
 * type.
 */
public final class IdPredicate implements Predicate {
    public final int id;
    public final int kind;

    public IdPredicate(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            default:
                // 11: the live category with this category id.
                return Objects.equals(((LiveCategoryEntity) value).getCategoryId(), id);
        }
    }
}
