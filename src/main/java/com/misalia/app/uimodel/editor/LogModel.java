package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SettingsModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Log model to display visible log entries from within the application.
 */
public final class LogModel
    extends com.misalia.app.common.model.SettingsModel
    implements com.misalia.basis.log.Log, com.misalia.basis.tasks.TaskService {
    /**
     * Maximum number of log lines that the model keeps.
     */
    private static final int MAX_LINES = 1000;


    /**
     * Language and locale preferences defining desired language and format of displayed log entries.
     */
    private final com.misalia.basis.i18n.locale.LocaleContext settings;
    /**
     * The buffered text lines currently on display.
     */
    List<String> lines =
        Collections.synchronizedList(new ArrayList<String>(1100));

    /**
     * Text model for the log text currently on display.
     */
    private LogTextModel lineModel = new LogTextModel(this, this);

    /**
     * Format of log line timestamps.
     */
    private final DateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Number of outstanding {@link #acquire()} calls.
     */
    private int openCount = 0;


    /**
     * Create a named log.
     *
     * @param parent   parent model.
     * @param settings language and locale preferences defining desired language and format of logged entries.
     */
    public LogModel(SettingsModel parent, com.misalia.basis.i18n.locale.LocaleContext settings) {
        // The second argument to the parent model is null.
        super(parent, null);
        this.settings = settings;
    }


    /**
     * Create a named log under an application model.
     *
     * @param parent   parent model.
     * @param settings language and locale preferences defining desired language and format of logged entries.
     */
    public LogModel(com.misalia.app.common.ui.PropertyOwner parent, com.misalia.basis.i18n.locale.LocaleContext settings) {
        super(parent, null);
        this.settings = settings;
    }

    public com.misalia.basis.i18n.locale.LocaleContext getSettings() {
        return this.settings;
    }

    /**
     * Calls are counted so that nested sections share one separator. Only the step from 0 to 1
     * schedules one. For example, acquire, acquire, release, release, acquire schedules two
     * separators.
     */
    @Override
    public synchronized void acquire() {
        ++this.openCount;
        // only the first acquisition starts a new section
        if (this.openCount != 1) {
            return;
        }
        // schedule a separator line
        runLater(new ClearLogTask(this));
    }

    @Override
    public synchronized void release() {
        --this.openCount;
    }


    /**
     * Schedules appending the given text to the log.
     *
     * @param context prefix of each line
     * @param indent  the number of leading tabs.
     * @param item    the log text.
     */
    private void enqueue(String context, int indent, String item) {
        // The text is added later on the event dispatcher, so it is not yet in the line list when
        // this method returns.
        runLater(new AppendLogTask(this, context, indent, item));
    }

    /**
     * Every line of a multi-line text gets the same prefix and tabs. For example, prefix "P ",
     * indent 2 and text "a\nb" give the lines "P \t\ta" and "P \t\tb".
     */
    final void appendLines(String prefix, int indent, String text) {
        // if there should be any indentation
        char[] spaces = null;
        // An indent of zero or less adds no tabs.
        if (indent > 0) {
            // create the indentation of tabs
            spaces = new char[indent];
            Arrays.fill(spaces, '\t');
        }
        for (String line : com.misalia.basis.util.text.Strings.splitLines(text)) {
            // create a new string
            StringBuilder component = new StringBuilder();
            // prepend with the prefix
            component.append(prefix);
            // with indentation (if any)
            if (indent > 0) {
                component.append(spaces);
            }
            // and the main message component
            component.append(line);
            // add the complete string to the list of lines in the text area
            this.lines.add(component.toString());
        }
        // the number of lines exceeding the maximum
        int lc = Math.max(
            0, this.lines.size() - MAX_LINES);
        // discard the oldest lines
        for (int idx = 0; idx < lc; ++idx) {
            // Only the newest MAX_LINES (1000) lines are kept. For example, 998 lines plus 5 new
            // ones make 1003, so the 3 oldest are removed.
            this.lines.remove(0);
        }
        // notify any observers that the contents has changed
        fireChanged();
    }


    /**
     * Append (possibly multi-line) text to the log with a timestamp.
     * @param indent amount of indentation to add to the item text.
     * @param item   message item
     */
    private void appendWithTime(int indent, com.misalia.basis.log.LogEntry item) {
        appendItem(timestamp(), indent, item);
    }


    /**
     * Appends the entries using the prevailing locale.
     *
     * @param items the log entries
     * @param level indentation level
     */
    public void appendItems(int level, List<com.misalia.basis.log.LogEntry> items) {
        // A null list is ignored. Every entry in the list gets the same timestamp.
        if (items == null) {
            return;
        }

        String context = timestamp();

        // all entries are appended using the same timestamp
        for (com.misalia.basis.log.LogEntry item : items) {
            appendItem(context, level, item);
        }
    }


    /**
     * The prefix is the timestamp, then the source, then a tab. The locale is read at the time of
     * this call, not when the line is shown.
     */
    private void appendItem(String context, int level, com.misalia.basis.log.LogEntry item) {
        String source = formatSource(item.getSource());
        String text = item.getText(this.settings.getLocale());
        enqueue(context + source + "\t", level, text);
    }

    /**
     * The bracketed source text is built even for NONE. Its length sets the width of the blank
     * padding, so message columns line up. For example, the text "io" gives " [io]", which is five
     * characters.
     */
    private String formatSource(com.misalia.basis.log.LogSource source) {
        String src = " [" + source.getText(this.settings.getLocale()) + "]";
        // for entries without a source
        if (source == com.misalia.basis.log.LogSource.NONE) {
            // generate a whitespace string as long as the source information to maintain indentation
            return com.misalia.basis.util.text.Strings.repeat(
                " ", src.length());
        } else {
            return src;
        }
    }

    @Override
    public synchronized void show(com.misalia.basis.log.LogEntry message) {
        // append the message without any indentation
        appendWithTime(0, message);
    }


    /**
     * Append an exception to the log.
     *
     * @param level     indentation level.
     * @param exception the exception.
     */
    public void appendException(int level, Exception exception) {
        String text = null;

        // if the exception carries log entries
        if (exception instanceof com.misalia.basis.log.LogException) {
            // Entries carried by the exception are logged as ordinary items, each with its source
            // column, and nothing else is added.
            appendItems(level, ((com.misalia.basis.log.LogException) exception).getEntries());
            return;
        }
        // if the exception was raised for operational issues
        else if (exception instanceof com.misalia.basis.util.lang.OperationalException) {
            // use the generated message as entry item
            text = exception.getMessage();
        } else {
            // otherwise use a more detailed message
            text = "Unexpected runtime exception encountered."
                + "\n\n" + "Exception class: " + exception.getClass().getName()
                + "\n" + "Message: " + exception.getMessage();
        }

        // These lines are prefixed with the timestamp only, without a source column or a tab.
        enqueue(timestamp(), level, text);
    }


    /**
     * Append an exception at the default indentation level.
     *
     * @param message the exception
     */
    public void appendException(Exception message) {
        appendException(0, message);
    }

    /** Logs the messages at the level. */
    public void showMessages(int level, java.util.Collection<? extends com.misalia.basis.log.LogEntry> messages) {
        appendItems(level, messages);
    }

    /** Logs the exception that stopped an action. */
    public void report(RuntimeException exception) {
        appendException(exception);
    }

    /** Logs the messages, as {@link #appendItems(int, List)} does. */
    public void appendItems(int level, java.util.Collection<? extends com.misalia.basis.log.LogEntry> items) {
        appendItems(level, new ArrayList<com.misalia.basis.log.LogEntry>(items));
    }

    // As a task service, a task opens a section of the log while it runs and its messages go to
    // the log.

    @Override
    public void taskStarted() {
        acquire();
    }

    @Override
    public void show(com.misalia.basis.tasks.TaskMessage message) {
        show((com.misalia.basis.log.LogEntry) message);
    }

    @Override
    public void taskFinished() {
        release();
    }


    /**
     * Fetch the current timestamp value to append to each log entry.
     *
     * @return a string value that represents the current timestamp.
     */
    private String timestamp() {
        // The trailing space separates the timestamp from whatever follows it.
        synchronized (this.timestampFormat) {
            return this.timestampFormat.format(new Date(System.currentTimeMillis())) + " ";
        }
    }

    /**
     * Model of the log text.
     *
     * @return the model of the log text.
     */
    public com.misalia.app.common.model.TextModel getLineModel() {
        return this.lineModel;
    }


    /**
     * Dispatch the given action.
     *
     * @param action action to run.
     */
    private static void runLater(Runnable action) {
        // Every change to the line list is routed through the event dispatcher.
        com.misalia.app.common.ui.event.EventDispatcher.dispatch(action);
    }

    final String getText() {
        StringBuilder doc = new StringBuilder();
        // Iterating a synchronized list requires holding the list's own lock, or concurrent
        // appends could interfere.
        synchronized (this.lines) {
            for (String s : this.lines) {
                doc.append(s);
                doc.append('\n');
            }
        }
        return doc.toString();
    }
}
