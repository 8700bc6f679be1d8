package com.misalia.basis.util.concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * A handle to an in-progress or completed single-valued computation for a
 * {@link KeyedCache}.
 *
 * @param <T> value type
 */
public final class AsyncResult<T> {

    /**
     * Cleared whenever a read on this handle fails exceptionally.
     */
    private final KeyedCache cache;
    private final boolean waiting;
    private final CompletableFuture<T> future;

    /**
     * Creates a new async result.
     * @param cache the cache containing the entry
     * @param waiting true if waiting for an in-progress read
     * @param future the future representing the in-progress or completed read
     */
    AsyncResult(KeyedCache cache, boolean waiting, CompletableFuture<T> future) {
        this.cache = cache;
        this.waiting = waiting;
        this.future = future;
    }

    /**
     * True when this handle waits for a read started by another caller. Such a handle may only
     * call get; a non-waiting handle owns the future and must complete it.
     */
    public boolean isWaiting() {
        return waiting;
    }

    public T get() {
        if (!isWaiting()) {
            throw new IllegalStateException();
        }

        try {
            return future.get();
        } catch (InterruptedException ex) {
            // Interruption surfaces as an unchecked exception that wraps the InterruptedException.
            throw new RuntimeException(ex);
        } catch (ExecutionException ex) {
            // rethrow runtime causes as they are, wrap any other cause
            if (ex.getCause() instanceof RuntimeException) {
                throw (RuntimeException) ex.getCause();
            } else {
                throw new RuntimeException(ex.getCause());
            }
        }
    }

    public void complete(T value) {
        if (isWaiting()) {
            throw new IllegalStateException();
        }

        future.complete(value);
    }

    public void completeExceptionally(RuntimeException ex) {
        if (isWaiting()) {
            throw new IllegalStateException();
        }

        // The future fails before the cache is cleared: a reader waiting for it inside the cache
        // holds the read lock that the clear must wait for.
        future.completeExceptionally(ex);
        cache.clear();
    }
}
