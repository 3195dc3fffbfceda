/*
 * Extends BaseLiveManager with a get method that takes no argument and returns a String.
 */
package app.contracts;

public interface TitleProvider extends BaseLiveManager, td.a_2 {
    String get();
}
