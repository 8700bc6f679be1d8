package com.misalia.basis.util.logging;

/**
 * The debug logger of a class, under the class's name as its category.
 */
public class CategoryLogger extends Logger {

    public CategoryLogger(final Class<?> owner) {
        super(owner);
    }
}
