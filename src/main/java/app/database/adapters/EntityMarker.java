/*
 * Empty marker interface that declares no methods, constants or type parameters.
 */
package app.database.adapters;

public interface EntityMarker {
}
