/*
 * Value type for a field name plus a map of annotation properties keyed by annotation class.
 * Equality and hashing both use the name and the map, and getProperty looks up one annotation by
 * its class.
 */
package encoding.descriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/** Describes a field by its name and a map of annotation properties. */
public final class FieldDescriptor {

    /**
     * Raw map. getProperty casts whatever value sits under a class key, so values should be
     * instances of that key's annotation type.
     */
    public final Map properties;
    public final String name;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        // Descriptors created by of with the same name are equal, because both hold an empty map.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Unlike of, this returns a ResultAndChoiceCallback, not a FieldDescriptor.
     */
    public static ResultAndChoiceCallback ofTagged(String name) {
        return new ResultAndChoiceCallback(name, 18);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        // Computed as name.hashCode() * 31 + properties.hashCode(). It uses the same two fields as
        // equals, so equal descriptors hash equally.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    @Nullable
    public <T extends Annotation> T getProperty(@NonNull Class<T> cls) {
        // Returns null when nothing is stored under cls.
        return (T) this.properties.get(cls);
    }
}
