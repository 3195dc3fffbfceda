package watchnext;

import android.content.ContentValues;

/**
 * A built watch-next program row (androidx.tvprovider's WatchNextProgram) that hands its values to
 * the content resolver.
 */
public final class ProgramValuesWrapper {
    public ContentValues values;

    /**
     * A copy of the row's values, so later changes to the builder do not reach a written row.
     */
    public ContentValues toContentValues() {
        return new ContentValues(values);
    }
}
