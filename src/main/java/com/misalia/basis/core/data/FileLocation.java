package com.misalia.basis.core.data;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * A name entered by the user, resolved against a base locale.
 */
public final class FileLocation implements Serializable {

    private final Locale base;
    private final String name;

    private FileLocation(Locale base, String name) {
        this.base = base;
        this.name = name;
    }

    /**
     * @param base the locale the name is tied to
     * @param name the entered name, may be {@code null}
     * @return the location, {@code null} for a {@code null} name
     */
    public static FileLocation create(Locale base, String name) {
        return null == name ? null : new FileLocation(base, name);
    }

    public Locale getBase() {
        return base;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileLocation && Objects.equals(base, ((FileLocation) other).base)
                && Objects.equals(name, ((FileLocation) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(base, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
