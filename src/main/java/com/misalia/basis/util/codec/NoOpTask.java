package com.misalia.basis.util.codec;

/**
 * A Task that does nothing.
 */
class NoOpTask implements Task {

    /** {@inheritDoc} */
    @Override
    public void run() {
        // pass
    }

    /** {@inheritDoc} */
    @Override
    public LockMode lockMode() {
        return LockMode.NONE;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDone() {
        // It is done from the start, so runToCompletion never calls run.
        return true;
    }
}
