package com.misalia.app.common.view;

/**
 * Padding around a document position.
 */
public interface Padding {
}
