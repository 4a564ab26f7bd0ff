/*
 * Value object that pairs a name with a property map, with equality and hashing based on both.
 */
package app.descriptor;

import field.FieldValue;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;

    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Static factory that uses no descriptor state; it wraps the string in a FieldValue built with
     * the integer 6.
     */
    public static FieldValue fromString(String value) {
        return new FieldValue(6, value);
    }

    /**
     * The empty map is immutable, so properties cannot be added to this descriptor.
     */
    public static FieldDescriptor withName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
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
        // A null name throws here, because name.equals is called directly.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        // Example: name "a", whose hash is 97, with an empty map gives 31 * 97 + 0 = 3007.
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public final String toString() {
        // Only the map values are printed, not the keys: the map {k=v} shows as [v].
        return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
    }
}
