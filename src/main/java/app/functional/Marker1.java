/*
 * Another interface with no members that only extends Kotlin's Function type.
 */
package app.functional;

import kotlin.Function;

public interface Marker1 extends Function {}
