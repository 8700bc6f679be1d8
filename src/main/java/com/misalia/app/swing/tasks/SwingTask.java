package com.misalia.app.swing.tasks;

/**
 * A step of a section's model that its views run (in a browser section: apply an edition, commit a
 * participant, preview an instance): the start step runs first, then the work if it can be
 * prepared, then the verify step; where it cannot, the revert step runs instead. The views are
 * updated afterwards.
 */
public abstract class SwingTask extends com.misalia.app.common.model.Action {

    private final SwingTaskExecutor executor;
    private final Runnable start;
    private final Runnable verify;
    private final Runnable revert;

    protected SwingTask(final SwingTaskExecutor executor) {
        this(executor, null);
    }

    protected SwingTask(final SwingTaskExecutor executor, final Runnable start) {
        this(executor, start, null, null);
    }

    protected SwingTask(final SwingTaskExecutor executor, final Runnable start, final Runnable verify,
            final Runnable revert) {
        this.executor = executor;
        this.start = start;
        this.verify = verify;
        this.revert = revert;
    }

    /** Gets the work ready; false drops it. */
    protected boolean prepare() {
        return true;
    }

    /** The work of the step. */
    @Override
    protected abstract void perform();

    @Override
    public void execute() {
        if (!isAvailable()) {
            return;
        }
        if (start != null) {
            start.run();
        }
        if (prepare()) {
            perform();
            if (verify != null) {
                verify.run();
            }
        } else if (revert != null) {
            revert.run();
        }
        executor.scheduleUpdate();
    }

    /** Runs the step now, or later on the event thread. */
    public void start(final boolean now) {
        if (now) {
            execute();
        } else {
            executor.execute(this);
        }
    }
}
