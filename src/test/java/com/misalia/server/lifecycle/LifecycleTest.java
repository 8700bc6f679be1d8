/*
 * Checks two pieces of server lifecycle code. An InterruptCheckingTicker's tick passes on a plain
 * thread, but once the thread is interrupted it throws and leaves the interrupt flag set. An
 * ExecutorProvider built on a ServerThreadFactory runs its tasks on threads named and grouped by
 * that factory. Each test undoes what it changes, either the interrupt flag or the executor.
 */
package com.misalia.server.lifecycle;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class LifecycleTest {

    @Test
    void tickOnInterruptedThreadThrowsAndKeepsTheInterrupt() {
        InterruptCheckingTicker ticker = new InterruptCheckingTicker();
        assertDoesNotThrow(() -> ticker.onTick("clock"));

        // Sets the interrupt flag on the test's own thread, so the ticker's next call finds it.
        Thread.currentThread().interrupt();
        try {
            assertThrows(RuntimeException.class, () -> ticker.onTick("clock"));
            // isInterrupted reads the flag without clearing it, so this proves the ticker threw
            // without swallowing the interrupt.
            assertTrue(Thread.currentThread().isInterrupted());
        } finally {
            // Thread.interrupted clears the flag, so later tests on the same thread do not start
            // interrupted.
            Thread.interrupted();
        }
    }

    @Test
    void executorThreadsAreNamedInTheFactorysGroup() throws Exception {
        ServerThreadFactory factory = new ServerThreadFactory();
        ExecutorService executor = new ExecutorProvider(factory).get();
        AtomicReference<String> name = new AtomicReference<>();
        AtomicReference<String> group = new AtomicReference<>();
        // get() blocks until the task has run, so both references are filled before the assertions
        // read them.
        executor.submit(() -> {
            name.set(Thread.currentThread().getName());
            group.set(Thread.currentThread().getThreadGroup().getName());
        }).get();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));

        // The only thread this new factory has made is expected to carry the suffix 0.
        assertEquals("fp-server-thread-0", name.get());
        assertEquals("fp-server-thread", group.get());
    }
}
