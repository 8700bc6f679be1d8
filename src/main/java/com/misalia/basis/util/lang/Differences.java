package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * Null-safe tests of a change of value ({@link ObjectUtil}).
 */
public final class Differences {

    private Differences() {
    }

    public static boolean differs(Object a, Object b) {
        return !Objects.equals(a, b);
    }
}
