/*
 * Wraps a non-null encoding name as a value object, equal to another Encoding exactly when their
 * names are equal.
 */
package com.google.android.datatransport;

import java.util.Objects;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = Objects.requireNonNull(name, "name is null");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Encoding)) return false;
        return name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        // XOR with a constant keeps hashes consistent with equals, since equal names still yield
        // equal hashes.
        return name.hashCode() ^ 0xF4243;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
