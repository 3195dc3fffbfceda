/*
 * Reads the font weight adjustment from the context's current configuration. Callers must check
 * for API 31 first, as FontResolverFactory does.
 */
package rallalia;

import android.content.Context;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

public final class FontWeightAdjustmentReader {
   public static final FontWeightAdjustmentReader INSTANCE = new FontWeightAdjustmentReader();

   @DoNotInline
   @RequiresApi(31)
   public final int getFontWeightAdjustment(@NotNull Context context) {
      return context.getResources().getConfiguration().fontWeightAdjustment;
   }
}
