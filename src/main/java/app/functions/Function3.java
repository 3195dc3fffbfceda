package app.functions;

import kotlin.Function;

/** Function-like object that takes 3 arguments and returns a result. */
public interface Function3 extends Function {

  /**
   * This is named apply rather than invoke, so implementations must override this name.
   */
  Object apply(Object p1, Object p2, Object p3);

}
