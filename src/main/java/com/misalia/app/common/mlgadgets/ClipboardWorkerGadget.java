package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;

import com.misalia.app.common.list.UiModel;

/**
 * A paste from the clipboard (the user account list): a {@link ClipboardWorker} that reports to what the screen
 * hands it (a busy indicator, a task service or a message handler; anything else is not told).
 */
public abstract class ClipboardWorkerGadget extends ClipboardWorker {

    /** What the paste's worker reports to: the screen's reporter. */
    protected final com.misalia.app.common.framework.BusyIndicator workerContext;

    protected ClipboardWorkerGadget(Clipboard clipboard, UiModel model, Object reporter) {
        super(clipboard, model, indicatorOf(reporter));
        this.workerContext = progress;
    }
}
