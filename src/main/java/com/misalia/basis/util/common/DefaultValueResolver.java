package com.misalia.basis.util.common;

/**
 * The resolver with no value: it gives null.
 */
public class DefaultValueResolver implements ValueResolver {

    @Override
    public Object resolve() {
        return null;
    }
}
