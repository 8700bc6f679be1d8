package com.misalia.app.common.canvas;

/**
 * The drawing surface of an editor session.
 */
public interface Canvas {
}
