/*
 * Holds one shared u_2, built once from t_2.a when the class loads.
 */
package rallalia;

import coil3.u_2;

import kotlinx.coroutines.t_2;

public final class DispatcherHolder {
   public static final u_2 dispatcher;

   static {
      t_2 base = t_2.a;
      u_2 created = new u_2(base, 1);
      dispatcher = created;
   }
}
