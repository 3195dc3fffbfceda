package encoding.descriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Context to which single values are added. */
public interface PrimitiveEncoderContext {

    /** Adds a {@code string} value. */
    @NonNull
    PrimitiveEncoderContext add(@Nullable String value) throws IOException;

    /** Adds a {@code bool} value. */
    PrimitiveEncoderContext addBoolean(boolean value);
}
