/*
 * Holds a font weight adjustment as a value: equality, hash and text all depend only on that one
 * integer, so two instances with the same adjustment are interchangeable.
 */
package rallalia;

import format.BracketFormatter;

public final class AndroidRallaLiaInterceptor implements RallaLiaInterceptor {
   public final int fontWeightAdjustment;

   public AndroidRallaLiaInterceptor(int fontWeightAdjustment) {
      this.fontWeightAdjustment = fontWeightAdjustment;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AndroidRallaLiaInterceptor)) {
         return false;
      } else {
         AndroidRallaLiaInterceptor that = (AndroidRallaLiaInterceptor) other;
         return this.fontWeightAdjustment == that.fontWeightAdjustment;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.fontWeightAdjustment);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AndroidRallaLiaInterceptor(fontWeightAdjustment=");
      // The builder holding the prefix, the value and the closing ')' are handed to
      // BracketFormatter, whose result is returned.
      return BracketFormatter.appendValue(builder, this.fontWeightAdjustment, ')');
   }
}
