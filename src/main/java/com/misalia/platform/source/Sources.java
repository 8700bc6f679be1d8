package com.misalia.platform.source;

/**
 * Makes sources out of others.
 */
public final class Sources {

    private Sources() {
    }

    /**
     * The source that reads a key from the given source under the identifier's scope
     * ("identifier.key") first, then under the key itself.
     */
    public static Source combine(final Object identifier, final Source source) {
        return key -> {
            final Object scoped = source.get(identifier + "." + key);
            return scoped != null ? scoped : source.get(key);
        };
    }
}
