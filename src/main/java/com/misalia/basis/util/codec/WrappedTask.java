/*
 * Adapts a Runnable to a Task: run executes the wrapped work and marks the task done, so a loop
 * that calls run until isDone stops after one call.
 */
package com.misalia.basis.util.codec;

/**
 * A task that wraps another runnable.
 */
class WrappedTask implements Task{
        
        final LockMode priority;
        final Runnable task;
        private boolean done;


        WrappedTask( final LockMode priority, final Runnable task ) {
            this.priority   = priority;
            this.task       = task;
            this.done       = false;
        }


        /** {@inheritDoc} */
        @Override
        public LockMode lockMode() {
            // A null lock mode is reported as NONE.
            return ( priority == null ) ? LockMode.NONE : priority;
        }


        /** {@inheritDoc} */
        @Override
        public void run() {
            try {
                task.run();
            } finally {
                // Set in finally, so the task counts as done even when the runnable throws.
                done = true;
            }
        }


        /** {@inheritDoc} */
        @Override
        public boolean isDone() {
            return done;
        }
    }
