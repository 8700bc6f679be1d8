package com.misalia.basis.model.dimension;

import java.util.Objects;

/**
 * The type of a dimension, with the description that goes with a member of it.
 */
public final class DialogFactory implements MemberAttribute {

    /** The type of a dimension that names no other. */
    public static final DialogFactory DEFAULT = new DialogFactory(null, null);

    /** The given type with the given description. */
    public static DialogFactory create(DialogFactory type, String description) {
        return new DialogFactory(type == null ? null : type.name, description);
    }

    private final String name;
    private final String description;

    private DialogFactory(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DialogFactory && Objects.equals(((DialogFactory) obj).name, name)
            && Objects.equals(((DialogFactory) obj).description, description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description);
    }

    @Override
    public String toString() {
        return description == null ? String.valueOf(name) : description;
    }
}
