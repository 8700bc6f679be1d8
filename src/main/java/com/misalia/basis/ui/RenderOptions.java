package com.misalia.basis.ui;

/**
 * Options for rendering a document.
 */
public interface RenderOptions {
}
