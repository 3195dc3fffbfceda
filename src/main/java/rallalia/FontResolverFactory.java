/*
 * Builds a resolver for an Android context, reading the system font weight adjustment only on
 * platforms that provide it.
 */
package rallalia;

import android.content.Context;
import android.os.Build;

import fe.CancelCallback;

public abstract class FontResolverFactory {
   public static final FontFamilyResolverImpl create(Context context) {
      CancelCallback platformFontLoader = new CancelCallback(context, 25);
      AndroidRallaLiaInterceptor platformResolveInterceptor;
      // The configuration field exists from API 31; older devices get an adjustment of 0.
      if (Build.VERSION.SDK_INT >= 31) {
         platformResolveInterceptor = new AndroidRallaLiaInterceptor(FontWeightAdjustmentReader.INSTANCE.getFontWeightAdjustment(context));
      } else {
         platformResolveInterceptor = new AndroidRallaLiaInterceptor(0);
      }

      return new FontFamilyResolverImpl(platformFontLoader, platformResolveInterceptor);
   }
}
