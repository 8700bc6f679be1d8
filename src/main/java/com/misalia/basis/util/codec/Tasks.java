package com.misalia.basis.util.codec;

/**
 * A Task is a unit of work with a lock mode.
 * This class provides factories and utilities for tasks.
 */
public final class Tasks {

    /** prevent instantiation */
    private Tasks() {}


    /** Convenience constant representing a no-op task */
    public static final Task NOOP   = new NoOpTask();


    /**
     * Runs the given task until it is done.
     * @param task the task to run, null is ignored
     */
    public static void runToCompletion( final Task task ) {
        // A null task is a no-op rather than an error.
        if ( task == null ) {
            return;
        }

        // The loop stops only when isDone is true, so a task that never reports done keeps
        // running. NOOP is done from the start and is never run.
        while ( ! task.isDone() ) {
            task.run();
        }
    }


    /**
     * Returns a new task wrapping the given runnable.
     * @param runnable the work to wrap
     * @param lockMode the lock mode of the task
     * @return a new task, null if runnable is null
     */
    public static Task wrap( final Runnable runnable, final LockMode lockMode ) {

        if ( runnable == null ) {
            return null;
        }
        // A null lockMode is allowed, and the wrapper then reports NONE.
        return new WrappedTask( lockMode, runnable );
    }




}
