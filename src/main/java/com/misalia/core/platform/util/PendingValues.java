package com.misalia.core.platform.util;

import com.misalia.basis.util.lang.Sink;

/**
 * The value that a panel's tables hand on last (the row or cell they show), which the panel's
 * actions read when they run: a {@link Sink}.
 *
 * @param <T> the type of the values
 */
public class PendingValues<T> extends Sink<T> {
}
