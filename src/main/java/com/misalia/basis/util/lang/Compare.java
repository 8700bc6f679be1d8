package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * Null-safe matching of values ({@link ObjectUtil}).
 */
public final class Compare {

    private Compare() {
    }

    public static boolean matches(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
