package com.misalia.app.common.document;

/**
 * Bounds of an item on a document page.
 */
public interface DocumentBounds {
}
