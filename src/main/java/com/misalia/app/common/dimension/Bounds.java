package com.misalia.app.common.dimension;

/**
 * Bounds of a frame on its page.
 */
public interface Bounds {
}
