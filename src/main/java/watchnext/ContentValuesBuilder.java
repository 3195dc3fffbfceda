package watchnext;

/**
 * Builder of a watch-next program row (androidx.tvprovider's WatchNextProgram.Builder).
 */
public final class ContentValuesBuilder extends ContentValuesBase {
}
