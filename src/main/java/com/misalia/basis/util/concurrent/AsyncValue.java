package com.misalia.basis.util.concurrent;

/**
 * A value that a background thread builds while a screen is shown (a file chooser): reading it
 * waits until the thread has set it: a {@link FutureValue}.
 *
 * @param <T> the type of the value.
 */
public class AsyncValue<T> extends FutureValue<T> {
}
