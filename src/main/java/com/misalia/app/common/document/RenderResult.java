package com.misalia.app.common.document;

/**
 * The result of rendering an expression into a document.
 */
public interface RenderResult {
}
