package com.misalia.basis.util.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mapping that goes with a type: one shared instance per type, so holders of the same type
 * share it.
 */
public final class TypeMapping implements java.io.Serializable {

    private static final Map<Object, TypeMapping> MAPPINGS = new ConcurrentHashMap<>();

    private static final TypeMapping NONE = new TypeMapping(null);

    private final Object type;

    private TypeMapping(final Object type) {
        this.type = type;
    }

    /** A mapping that comes back from a client is the shared one of its type. */
    private Object readResolve() {
        return forType(type);
    }

    /** The mapping of the type; a null type has a mapping of its own. */
    public static TypeMapping forType(final Object type) {
        return type == null ? NONE : MAPPINGS.computeIfAbsent(type, TypeMapping::new);
    }
}
