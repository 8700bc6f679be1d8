package com.misalia.app.common.document;

/**
 * The document that a design view edits (a {@link DocumentSpec}).
 */
public interface DesignDocument {
}
