package listing.contracts;


/**
 * Combines BaseItem with kotlin.jvm.functions.Function0 and declares get returning String.
 */
public interface NamedItem extends BaseItem, kotlin.jvm.functions.Function0 {
    String get();
}
