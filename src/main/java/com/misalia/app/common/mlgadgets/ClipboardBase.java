package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

/**
 * A copy to the clipboard (the translation tables): a {@link ClipboardCopyAction} that reports to what the screen hands
 * it (a busy indicator, a task service or a message handler; anything else is not told). A subclass
 * makes the contents in {@link #getTransferable()}.
 */
public abstract class ClipboardBase extends ClipboardCopyAction {

    protected ClipboardBase(Clipboard clipboard, Object reporter) {
        super(clipboard, ClipboardWorker.indicatorOf(reporter));
    }

    @Override
    public Transferable createTransferable() {
        return getTransferable();
    }

    public abstract Transferable getTransferable();
}
