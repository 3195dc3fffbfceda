package app.functional;

import core.FunctionType;

/**
 * Empty interface with no methods. It only adds the FunctionType supertype.
 */
public interface Marker1 extends FunctionType {}
