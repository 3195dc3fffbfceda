/*
 * Exposes one shared constant, built once at class load from b0_2(5).
 */
package app.compose;

import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.n2_2;

public abstract class EmptyStateHolder {
    public static final n2_2 EMPTY_STATE = new n2_2(new b0_2(5));

}
