package com.misalia.basis.util.common;

import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Task;

/**
 * A task that does its work in steps: each run() call does one step, until isCompleted(). It
 * accesses the data as its next step's workload type says, and reports its steps to the logger
 * that it runs under.
 */
public abstract class SteppedTask implements Task {

    private final MessageLogger logger;

    protected SteppedTask(final MessageLogger logger) {
        this.logger = logger;
    }

    public abstract boolean isCompleted();

    /**
     * @return the kind of work that the next run() call does
     */
    public abstract WorkloadType getWorkloadType();

    @Override
    public final boolean isDone() {
        return isCompleted();
    }

    /**
     * IO steps read the data, TRANSACTION steps write it, COMPUTE steps touch none.
     */
    @Override
    public LockMode lockMode() {
        switch (getWorkloadType()) {
            case IO:
                return LockMode.READ_ONLY;
            case TRANSACTION:
                return LockMode.READ_WRITE;
            default:
                return LockMode.NONE;
        }
    }

    /**
     * Logs the message of the code, with its arguments, on the task's logger.
     */
    protected void logStatus(final String code, final Object[] params) {
        logger.log(code, params);
    }
}
