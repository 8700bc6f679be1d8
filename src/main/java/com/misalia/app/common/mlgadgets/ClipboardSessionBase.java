package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;

import com.misalia.app.common.list.UiModel;

/**
 * A paste from the clipboard (the translation tables): a {@link ClipboardWorker} that reports to what the screen
 * hands it (a busy indicator, a task service or a message handler; anything else is not told).
 */
public abstract class ClipboardSessionBase extends ClipboardWorker {

    protected ClipboardSessionBase(Clipboard clipboard, UiModel model, Object reporter) {
        super(clipboard, model, indicatorOf(reporter));
    }
}
