package com.misalia.basis.util.value;

/**
 * The width and height of something.
 */
public interface Extent {
}
