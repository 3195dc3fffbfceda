/*
 * Declares an empty abstract class with no fields or methods.
 */
package xyz.dortavo.utils;

public abstract class PlaceholderBaseU {
}
