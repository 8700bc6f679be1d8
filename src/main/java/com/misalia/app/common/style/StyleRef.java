package com.misalia.app.common.style;

/**
 * Refers to a named style of a layer.
 */
public interface StyleRef {
}
