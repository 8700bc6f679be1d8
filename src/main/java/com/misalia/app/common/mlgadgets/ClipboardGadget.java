package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.framework.BusyIndicator;

import java.awt.datatransfer.Clipboard;

/**
 * Copies what the subclass makes ({@link #createTransferable()}) to the clipboard, showing the busy
 * state meanwhile (the copy actions of the editors and account lists): a
 * {@link ClipboardCopyAction}.
 */
public abstract class ClipboardGadget extends ClipboardCopyAction {

    /** What the copy reports to, as the subclass's writer shows its messages there. */
    protected final BusyIndicator context;

    /** The same indicator, which the member table's copy hands to its writer. */
    protected final BusyIndicator progress;

    public ClipboardGadget(Clipboard clipboard, BusyIndicator progressTracker) {
        super(clipboard, progressTracker);
        this.context = progressTracker;
        this.progress = progressTracker;
    }
}
