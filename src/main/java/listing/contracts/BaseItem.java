/*
 * Extends Item without adding members; three Kotlin-function item interfaces build on it.
 */
package listing.contracts;

public interface BaseItem extends Item {
}
