package listing.contracts;

/**
 * Root marker of the listing contracts; declares no members (BaseItem and SelectableItem build on
 * it).
 */
public interface Item {
}
