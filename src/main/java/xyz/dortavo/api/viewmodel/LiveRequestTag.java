/*
 * Empty marker interface with no methods and no behaviour of its own.
 */
package xyz.dortavo.api.viewmodel;

public interface LiveRequestTag {
}
