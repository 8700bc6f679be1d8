package com.misalia.basis.tracking;

/**
 * Tracks the changes of the model it is set on.
 */
public interface Tracker {
}
