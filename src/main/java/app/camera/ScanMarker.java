/*
 * An empty interface that declares no methods or constants.
 */
package app.camera;

public interface ScanMarker {
}
