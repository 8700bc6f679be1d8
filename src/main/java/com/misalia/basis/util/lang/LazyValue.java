package com.misalia.basis.util.lang;

/**
 * A value that is made when it is first asked for (a file chooser that dialogs share).
 */
public interface LazyValue<T> {

    T get();
}
