package com.misalia.basis.util.lang;

/**
 * Makes a new object each time create is called.
 */
public interface Factory<T> {
	T create();
}
