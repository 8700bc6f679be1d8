package com.misalia.basis.server;

/**
 * Kind of a response body, sent in the x-response-type header under the constant's name.
 */
public enum ResponseBodyKind {
    a,
    b,
    c,
    d;

    /**
     * The constant named by the header value, or null when the header is missing or names none.
     */
    public static ResponseBodyKind fromHeader(final String header) {
        for (final ResponseBodyKind type : values()) {
            if (type.name().equals(header)) {
                return type;
            }
        }
        return null;
    }
}
