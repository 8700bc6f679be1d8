package com.misalia.basis.lang;

/**
 * Called back when an asynchronous action is done.
 */
public interface Callback {
}
