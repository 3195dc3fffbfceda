package encoding.descriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Context to which field values are added. */
public interface DataEncoderContext {

    /** Adds a field with an {@code Object} value. */
    @NonNull
    DataEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value)
            throws IOException;

    /** Adds a field, identified by name, with an {@code Object} value. */
    @Deprecated
    @NonNull
    DataEncoderContext add(@NonNull String name, @Nullable Object value) throws IOException;

    /** Add a field with an {@code int} value. */
    DataEncoderContext addInt(FieldDescriptor fieldDescriptor, int value);

    /** Add a field with an {@code long} value. */
    DataEncoderContext addLong(FieldDescriptor fieldDescriptor, long value);

    /** Inlines the given object into the current one. */
    @NonNull
    DataEncoderContext inline(@Nullable Object value) throws IOException;
}
