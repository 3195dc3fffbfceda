/*
 * Provides one shared DialogHolder; loading the class also constructs an AppConfigFactory.
 */
package rallalia;

import app.config.AppConfigFactory;
import xyz.dortavo.api.media.DialogHolder;

public abstract class MediaDefaults {
   public static final DialogHolder defaultMedia = new DialogHolder(22);

   static {
      new AppConfigFactory();
   }
}
