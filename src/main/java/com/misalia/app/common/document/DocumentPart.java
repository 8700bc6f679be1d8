package com.misalia.app.common.document;

/**
 * A node or edge of a process definition's document.
 */
public interface DocumentPart {
}
