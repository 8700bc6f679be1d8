package com.misalia.basis.util.format;

/**
 * How values are formatted when a document is rendered.
 */
public interface ValueFormat {

    /** Formats values as they are. */
    ValueFormat DEFAULT = new ValueFormat() {
    };
}
