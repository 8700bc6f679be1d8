package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.framework.BusyIndicator;

import java.awt.datatransfer.Clipboard;

/**
 * A copy to the clipboard (the dimension screen): a {@link ClipboardCopyAction}
 * that reports to what the screen hands it (a busy indicator, a task service or a message handler;
 * anything else is not told).
 */
public abstract class CopyGadget extends ClipboardCopyAction {

    /** Where the copy reports to, as the dimension screen's copy reads it. */
    protected final BusyIndicator status;

    protected CopyGadget(Clipboard clipboard, Object reporter) {
        super(clipboard, ClipboardWorker.indicatorOf(reporter));
        this.status = progressTracker;
    }
}
