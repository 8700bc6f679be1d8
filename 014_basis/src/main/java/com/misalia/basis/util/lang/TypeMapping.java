package com.misalia.basis.util.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mapping that goes with a type: one shared instance per type, so holders of the same type
 * share it.
 */
public final class TypeMapping {

    private static final Map<Object, TypeMapping> MAPPINGS = new ConcurrentHashMap<>();

    private static final TypeMapping NONE = new TypeMapping(null);

    private final Object type;

    private TypeMapping(final Object type) {
        this.type = type;
    }

    /** The mapping of the type; a null type has a mapping of its own. */
    public static TypeMapping forType(final Object type) {
        return type == null ? NONE : MAPPINGS.computeIfAbsent(type, TypeMapping::new);
    }
}
