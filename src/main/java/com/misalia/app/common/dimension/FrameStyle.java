package com.misalia.app.common.dimension;

/**
 * Visual style of a frame.
 */
public interface FrameStyle {
}
