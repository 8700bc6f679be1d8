package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;

import com.misalia.app.common.list.UiModel;

/**
 * A paste from the clipboard (the access screens): a {@link ClipboardWorker} that reports to what the screen
 * hands it (a busy indicator, a task service or a message handler; anything else is not told).
 */
public abstract class ClipboardImportGadget extends ClipboardWorker {

    protected ClipboardImportGadget(Clipboard clipboard, UiModel model, Object reporter) {
        super(clipboard, model, indicatorOf(reporter));
    }
}
