/*
 * Joins Item and Selectable into one type with no members of its own.
 */
package listing.contracts;

import selection.Selectable;

public interface SelectableItem extends Item, Selectable {
}
