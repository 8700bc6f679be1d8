/*
 * Limits how many requests are processed at once. enqueue appends to a FIFO deque, and
 * dispatchPending starts processors on the thread pool while fewer than maxActive are running.
 * Each processor calls onProcessorFinished when it ends, which frees a slot and dispatches the
 * next pending request. All three methods synchronize on the queue, so activeCount and the deque
 * always change together.
 */
package com.misalia.basis.blob;

import com.misalia.basis.util.codec.SinkRegistry;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.logging.TraceLogger;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs {@link RequestProcessor} instances in a number of threads limited to
 * <code>maxActive</code>, where queuing occurs if queued tasks exceed
 * <code>maxActive</code>.
 */
final class RequestQueue<T extends Request> {

    private static final TraceLogger LOGGER = new TraceLogger(RequestQueue.class);

    private final ProcessorFactory<T> processors;
    private final int maxActive;
    private final Deque<T> pending = new ArrayDeque<T>();
    private int activeCount;

    private final String name;

    final ThreadPool threadPool;
    final SinkRegistry taskTracker;

    RequestQueue(ProcessorFactory<T> processors, int maxActive,
            SinkRegistry taskTracker, ThreadPool threadPool, String name) {
        this.processors = processors;
        // Clamped to at least one, so a zero or negative limit still lets requests run; for
        // example, 0 becomes 1.
        this.maxActive = Math.max(1, maxActive);
        this.taskTracker = taskTracker;
        this.threadPool = threadPool;
        this.name = name;
    }

    public synchronized void enqueue(T request) {
        pending.addLast(request);
        LOGGER.trace(name + ": Received request: pending=" + pending.size()
                + ", active=" + activeCount + "/" + maxActive);
        dispatchPending();
    }

    private synchronized void dispatchPending() {
        while (activeCount < maxActive && !pending.isEmpty()) {
            T request = pending.removeFirst();
            // Incremented before execute, so the loop condition counts this slot as taken; the
            // matching decrement comes back through onProcessorFinished.
            activeCount++;
            threadPool.execute(processors.create(request, this));
            LOGGER.trace(name + ": Dispatched request: pending=" + pending.size()
                    + ", active=" + activeCount + "/" + maxActive);
        }
    }

    /**
     * Callback by processor threads. Decrements {@link #activeCount} to update
     * the number of active processor threads.
     */
    final synchronized void onProcessorFinished() {
        activeCount--;
        LOGGER.trace(name + ": Processor finished: pending=" + pending.size()
                + ", active=" + activeCount + "/" + maxActive);
        dispatchPending();
    }

}
