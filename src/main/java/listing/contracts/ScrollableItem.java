package listing.contracts;

import app.functional.Func1;

/**
 * Combines BaseItem with Func1 and declares no members of its own.
 */
public interface ScrollableItem extends BaseItem, Func1 {
}
