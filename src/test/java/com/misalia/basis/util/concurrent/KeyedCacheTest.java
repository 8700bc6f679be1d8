/*
 * Checks that a failed load does not strand a reader that is waiting in the cache for the same
 * key. The listener's beginRead opens a latch, so the test fails the load only once the reader has
 * begun reading.
 */
package com.misalia.basis.util.concurrent;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class KeyedCacheTest {

    @Test
    void failedReadReleasesAReaderWaitingInTheCache() throws Exception {
        final CountDownLatch reading = new CountDownLatch(1);
        // The listener reports only beginRead; the other callbacks do nothing.
        final KeyedCache<String> cache = new KeyedCache<>(2, new AccessListener() {
            @Override
            public void beginRead() {
                reading.countDown();
            }

            @Override
            public void endRead() {
            }

            @Override
            public void beginWrite() {
            }

            @Override
            public void endWrite() {
            }
        });
        // getOrCreate returns a pending result for key 1, and the test completes it by hand.
        final AsyncResult<String> load = cache.getOrCreate(1);
        // The reader runs on another thread and asks for the same key while its load is still
        // pending.
        final CompletableFuture<String> reader = CompletableFuture.supplyAsync(() -> cache.getExisting(1));
        reading.await();
        final IllegalStateException failure = new IllegalStateException("load failed");
        // Failing the load must return within five seconds and must not block on the waiting
        // reader.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> load.completeExceptionally(failure));
        // The reader fails with the load's own exception as its cause.
        assertSame(failure, assertThrows(ExecutionException.class, () -> reader.get(5, TimeUnit.SECONDS)).getCause());
    }
}
