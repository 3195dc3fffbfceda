/*
 * Carries one public, mutable Function1 content field and adds no behavior.
 */
package app.compose.node;

import androidx.compose.ui.f_2;
import androidx.compose.ui.node.e_2;


public final class ContentNode extends f_2 implements e_2 {
    public kotlin.jvm.functions.Function1 content;
}
