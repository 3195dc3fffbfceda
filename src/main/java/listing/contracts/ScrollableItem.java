package listing.contracts;


/**
 * Combines BaseItem with kotlin.jvm.functions.Function1 and declares no members of its own.
 */
public interface ScrollableItem extends BaseItem, kotlin.jvm.functions.Function1 {
}
