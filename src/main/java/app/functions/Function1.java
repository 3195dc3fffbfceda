package app.functions;

import app.functional.FunctionMarker;

/** Non-void function with one arg */
public interface Function1 extends FunctionMarker {

  /**
   * Argument and result are untyped, and callers cast them.
   */
  Object invoke(Object p1);

}
