/*
 * Adapts a kind to an IntPredicate over characters: kind 0 tests Character.isWhitespace on the
 * value, and every other kind returns false.
 */
package app.profile;

import java.util.function.IntPredicate;

public final class WhitespacePredicate implements IntPredicate {

    public final int kind;

    public WhitespacePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(int value) {
        switch (this.kind) {
            case 0:
                return Character.isWhitespace(value);
            default:
                return false;
        }
    }
}
