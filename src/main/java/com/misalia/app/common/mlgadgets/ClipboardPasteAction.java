package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;

import com.misalia.app.common.list.UiModel;

/**
 * A paste from the clipboard (the account and form lists): a {@link ClipboardWorker} that reports to what the screen
 * hands it (a busy indicator, a task service or a message handler; anything else is not told).
 */
public abstract class ClipboardPasteAction extends ClipboardWorker {

    /** The clipboard's text as it was when this paste ran (null when it held none), for the task that imports it. */
    protected String pastedData;

    /** The same text, which the account list's paste hands its import job. */
    protected String content;

    /** The paste's indicator, which the label table's paste hands its import. */
    protected final com.misalia.app.common.framework.BusyIndicator configuration;

    /** The log that the paste reports to: the one that the screen handed, or one over the task service it handed; null otherwise. */
    protected final com.misalia.basis.log.Log log;

    protected ClipboardPasteAction(Clipboard clipboard, UiModel model, Object reporter) {
        super(clipboard, model, indicatorOf(reporter));
        this.configuration = progress;
        this.log = reporter instanceof com.misalia.basis.log.Log ? (com.misalia.basis.log.Log) reporter
                : reporter instanceof com.misalia.basis.tasks.TaskService
                        ? com.misalia.basis.log.Log.of((com.misalia.basis.tasks.TaskService) reporter) : null;
    }

    /** Reads the clipboard's text before the paste's task is made (a paste that reads it through a handler reads it there). */
    @Override
    protected void doExecute() {
        if (!(createRecordHandler() instanceof com.misalia.basis.util.csv.CsvHandler)) {
            pastedData = readText();
            content = pastedData;
        }
        super.doExecute();
    }

    private String readText() {
        try (java.io.Reader reader = FormUtil.readClipboard(clipboard, null == progress ? Notifier.DEFAULT : progress)) {
            if (null == reader) {
                return null;
            }
            final StringBuilder text = new StringBuilder();
            final char[] buffer = new char[4096];
            for (int count = reader.read(buffer); count >= 0; count = reader.read(buffer)) {
                text.append(buffer, 0, count);
            }
            return text.toString();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
