package watchnext;

import android.content.ContentValues;

/**
 * Column values of a TV-provider program row being built, keyed by the provider's column names
 * (androidx.tvprovider's BaseProgram.Builder, whose values the code fills directly).
 */
public class ContentValuesBase {
    public ContentValues values = new ContentValues();
}
