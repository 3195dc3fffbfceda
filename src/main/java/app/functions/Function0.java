package app.functions;

import kotlin.Function;

/** Non-void function with no args */
public interface Function0 extends Function {

  /**
   * The result is untyped, and callers cast it themselves.
   */
  Object invoke();
}
