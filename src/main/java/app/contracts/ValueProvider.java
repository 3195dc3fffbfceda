/*
 * Extends BaseLiveManager with reset and a one-argument get that maps an object to an object.
 */
package app.contracts;

public interface ValueProvider extends BaseLiveManager, td.l_2 {
    void reset();

    Object get(Object obj);
}
