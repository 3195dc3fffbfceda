/*
 * Contract for producing a Typeface from a style spec and an API level.
 */
package rallalia;

import android.graphics.Typeface;

public interface TypefaceLoader {
   Typeface loadTypeface(FontStyleSpec spec, int apiLevel);
}
