package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.list.UiModel;

/**
 * A paste from the clipboard (the dimension screen): a {@link ClipboardWorker} that reports to what the screen
 * hands it (a busy indicator, a task service or a message handler; anything else is not told).
 */
public abstract class PasteGadget extends ClipboardWorker {

    /** Where the paste reports to, as the dimension screen's paste reads it. */
    protected final BusyIndicator status;

    protected PasteGadget(Clipboard clipboard, UiModel model, Object reporter) {
        super(clipboard, model, indicatorOf(reporter));
        this.status = progress;
    }
}
