package listing.contracts;

import app.functional.Func2;

/**
 * Combines BaseItem with Func2 and declares no members of its own.
 */
public interface ExpandableItem extends BaseItem, Func2 {
}
