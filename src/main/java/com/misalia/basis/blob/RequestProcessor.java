/*
 * Runs one queued request on a pool thread. run passes the request, the session runner and the
 * queue's pool to process, then logs to the queue's task tracker and tells the queue that a slot
 * is free.
 */
package com.misalia.basis.blob;

import com.misalia.basis.util.concurrent.ThreadPool;

/**
 * Executes a {@link Request} in a thread of the owning queue's pool.
 */
public abstract class RequestProcessor<T extends Request> implements Runnable {

    private final T request;
    private final RequestQueue<T> queue;
    private final SessionRunner context;

    RequestProcessor(T request, RequestQueue<T> queue, SessionRunner context) {
        this.request = request;
        this.queue = queue;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            process(request, context, queue.threadPool);
        } catch (RuntimeException | Error ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            queue.taskTracker.log("AsyncServer");
            queue.onProcessorFinished();
        }
    }

    abstract void process(T request, SessionRunner context, ThreadPool threadPool);

}
