package com.misalia.basis.kernel.domain;

/**
 * An object whose state can be changed.
 */
public interface Modifiable {
}
