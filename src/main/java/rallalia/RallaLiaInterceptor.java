package rallalia;

public interface RallaLiaInterceptor {
   // Loads NoOpHolder together with this interface.
   boolean initialized = initialize();

   /**
    * Always returns true; its only effect is touching NoOpHolder.
    */
   static boolean initialize() {
      NoOpHolder holder = NoOpHolder.INSTANCE;
      return true;
   }
}
