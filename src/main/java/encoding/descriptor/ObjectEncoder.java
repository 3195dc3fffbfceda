package encoding.descriptor;

/**
 * Writes the fields of one value type into the given encoder context.
 */
public interface ObjectEncoder {

    void encode(Object value, Object context);
}
