package com.misalia.basis.kernel.domain;

/**
 * An object whose changes are tracked.
 */
public interface Trackable {
}
