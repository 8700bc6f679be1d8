package com.misalia.basis.util.misc;

import com.misalia.basis.util.lang.Producer;

/**
 * Gives a value for an argument (the new key of an edition for its current key):
 * {@link #provide(Object)} is {@link #apply(Object)}.
 */
public interface ValueProvider<R, A> extends Producer<R, A> {
}
