package com.misalia.app.common.document;

/**
 * What names a document, under which the widths of its columns are remembered: its text (its
 * {@code toString()}) is the key.
 */
public interface DocumentDescriptor {
}
