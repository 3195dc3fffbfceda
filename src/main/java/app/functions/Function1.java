package app.functions;

import kotlin.Function;

/** Non-void function with one arg */
public interface Function1 extends Function {

  /**
   * Argument and result are untyped, and callers cast them.
   */
  Object invoke(Object p1);

}
