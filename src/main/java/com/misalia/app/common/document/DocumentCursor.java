package com.misalia.app.common.document;

/**
 * A position in a document, which a layout is made for.
 */
public interface DocumentCursor extends java.io.Serializable {
}
