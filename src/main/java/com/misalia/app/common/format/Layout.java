package com.misalia.app.common.format;

/**
 * Page layout of a document.
 */
public interface Layout {
}
