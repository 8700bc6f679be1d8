package com.misalia.basis.util.lang;

/**
 * Checks of the arguments a method is given.
 */
public final class ArgumentCheck {

    private ArgumentCheck() {
    }

    /**
     * @return the value
     * @throws NullPointerException naming the owner, method and argument when value is null
     */
    public static <T> T notNull(T value, Class<?> owner, String method, String argument) {
        return ArrayUtil.checkNotNull(value, owner, method, argument);
    }
}
