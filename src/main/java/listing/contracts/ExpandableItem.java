package listing.contracts;


/**
 * Combines BaseItem with kotlin.jvm.functions.Function2 and declares no members of its own.
 */
public interface ExpandableItem extends BaseItem, kotlin.jvm.functions.Function2 {
}
