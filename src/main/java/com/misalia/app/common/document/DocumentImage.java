package com.misalia.app.common.document;

/**
 * An image rendered from a document.
 */
public interface DocumentImage {
}
