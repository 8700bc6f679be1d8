package com.misalia.app.uimodel.editor;

/**
 * Task to append a log line to the text area.
 */
class AppendLogTask
    implements Runnable {
    /**
     * The prefix of each line.
     */
    final String prefix;
    /**
     * The line indentation.
     */
    final int indent;
    /**
     * The actual log message text to surface.
     */
    final String text;
    /**
     * The owner of the task.
     */
    final LogModel owner;


    /**
     * Create a task to append a log line to the LogModel text area.
     *
     * @param owner  container of the log to append to.
     * @param prefix prefix to add to the line.
     * @param indent the indentation of the text line.
     * @param text   the actual log message.
     */
    AppendLogTask(LogModel owner, String prefix, int indent, String text) {
        this.owner = owner;
        this.prefix = prefix;
        this.indent = indent;
        this.text = text;
    }


    /**
     * The prefix, including its timestamp, was fixed when the task was queued. The line therefore
     * shows when it was logged, not when it was displayed.
     */
    @Override
    public void run() {
        this.owner.appendLines(
            this.prefix, this.indent, this.text);
    }

}
