package buffer;

import java.nio.ByteBuffer;

/** One entry read by MiscHelpers.parseTaggedFields: its field number and a view of its payload sharing the input's content. */
public final class TaggedField {
    public final int fieldNumber;
    public final ByteBuffer payload;

    public TaggedField(int fieldNumber, ByteBuffer payload) {
        this.fieldNumber = fieldNumber;
        this.payload = payload;
    }
}
