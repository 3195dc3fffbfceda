/*
 * Merges ValueProvider and BaseLiveManager into one interface and adds no members of its own.
 */
package app.contracts;

public abstract interface CombinedListener extends ValueProvider, BaseLiveManager {}
