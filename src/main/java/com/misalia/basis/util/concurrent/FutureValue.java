package com.misalia.basis.util.concurrent;

import com.misalia.basis.util.lang.Provider;

/**
 * A value that another thread sets (or fails) later: reading it waits until then. A
 * {@link PendingHolder} that is a {@link Provider}.
 *
 * @param <T> the type of the value.
 */
public class FutureValue<T> extends PendingHolder<T> implements Provider<T> {
}
