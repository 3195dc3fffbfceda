package app.functions;

import app.functional.FunctionMarker;

/** Non-void function with no args */
public interface Function0 extends FunctionMarker {

  /**
   * The result is untyped, and callers cast it themselves.
   */
  Object invoke();
}
