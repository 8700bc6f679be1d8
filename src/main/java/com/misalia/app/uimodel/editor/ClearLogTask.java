package com.misalia.app.uimodel.editor;

/**
 * Task to add a separator line to a non-empty log.
 */
class ClearLogTask
    implements Runnable {
    /**
     * The log model.
     */
    final LogModel owner;


    /**
     * Create a task to separate the log output.
     *
     * @param owner container of the log.
     */
    ClearLogTask(LogModel owner) {
        this.owner = owner;
    }


    /**
     * Runs on the event dispatcher. An empty log gets no separator, so the log never starts with a
     * blank line.
     */
    @Override
    public void run() {
        // an empty log needs no separator
        if (this.owner.lines.isEmpty()) {
            return;
        }
        // add an empty separator line
        this.owner.lines.add("");
        this.owner.fireChanged();
    }

}
