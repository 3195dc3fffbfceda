package markers;

/**
 * Marks a Java type that stands for a read-only collection type; it declares nothing.
 */
public interface MappedMarker {
}
