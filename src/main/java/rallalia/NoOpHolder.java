package rallalia;

public final class NoOpHolder {
   /**
    * Stateless singleton, referenced when RallaLiaInterceptor is initialized.
    */
   public static final NoOpHolder INSTANCE = new NoOpHolder();
}
