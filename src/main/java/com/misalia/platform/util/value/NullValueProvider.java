/*
 * A ValueProvider whose getValue always returns null, for callers that need a provider but no
 * starting value.
 */
package com.misalia.platform.util.value;

/**
 * Gives no value.
 */
public class NullValueProvider implements ValueProvider {

    @Override
    public Object getValue() {
        // Null is returned on every call, so callers must treat null as having no value.
        return null;
    }
}
