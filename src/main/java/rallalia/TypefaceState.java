/*
 * Wraps an already loaded typeface as a state that is ready from construction; getValue returns it
 * unchanged.
 */
package rallalia;

import android.graphics.Typeface;

import androidx.compose.runtime.m2_2;

public final class TypefaceState implements m2_2 {
   public final Object result;
   public final boolean ready;

   public TypefaceState(Typeface result) {
      this.result = result;
      this.ready = true;
   }

   @Override
   public final Object getValue() {
      return this.result;
   }
}
