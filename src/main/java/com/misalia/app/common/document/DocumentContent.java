package com.misalia.app.common.document;

/**
 * The content of a document element.
 */
public interface DocumentContent {
}
