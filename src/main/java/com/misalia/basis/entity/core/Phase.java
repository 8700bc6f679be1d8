package com.misalia.basis.entity.core;

/**
 * The phase that a process session is in.
 */
public interface Phase {
}
