package focus;

import android.view.View;

/** Tells whether a view counts as focused. */
public interface FocusCondition {

    boolean isFocused(View view);
}
