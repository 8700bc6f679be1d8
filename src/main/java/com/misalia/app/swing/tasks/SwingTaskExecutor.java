package com.misalia.app.swing.tasks;

import javax.swing.SwingUtilities;

/**
 * Runs the updates of a section's views on the event thread: however often an update is
 * scheduled before it runs, it runs once.
 */
public class SwingTaskExecutor {

    private final Runnable update;
    private boolean scheduled;

    /** @param update what shows the section's models again */
    public SwingTaskExecutor(final Runnable update) {
        this.update = update;
    }

    public synchronized void scheduleUpdate() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        SwingUtilities.invokeLater(this::runUpdate);
    }

    private void runUpdate() {
        synchronized (this) {
            scheduled = false;
        }
        update.run();
    }

    /** Runs the task on the event thread. */
    public void execute(final SwingTask task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.execute();
        } else {
            SwingUtilities.invokeLater(task::execute);
        }
    }
}
