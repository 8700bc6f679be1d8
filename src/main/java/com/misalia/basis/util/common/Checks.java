package com.misalia.basis.util.common;

import com.misalia.basis.util.lang.ArrayUtil;

/**
 * Argument checks, for static import.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * @return the value
     * @throws NullPointerException naming the owner, method and argument when value is null
     */
    public static <T> T requireNotNull(T value, Class<?> owner, String method, String argument) {
        return ArrayUtil.checkNotNull(value, owner, method, argument);
    }

    /**
     * @throws IllegalArgumentException naming the value when it is null or empty
     */
    public static String notEmpty(String name, String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty.");
        }
        return value;
    }
}
