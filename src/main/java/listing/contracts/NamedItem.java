package listing.contracts;

import app.functional.Func0;

/**
 * Combines BaseItem with Func0 and declares get returning String.
 */
public interface NamedItem extends BaseItem, Func0 {
    String get();
}
