/*
 * An abstract subclass of CompareUtils that adds no members.
 */
package sequence;

import app.roles.util.CompareUtils;

public abstract class SequenceBase extends CompareUtils {
}
