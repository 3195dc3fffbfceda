/*
 * Contract for objects that supply a sort value as a string.
 */
package xyz.dortavo.utils;

public interface SortProvider {

    String getProvideSort();
}
