package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;

import com.misalia.app.common.list.UiModel;
import com.misalia.basis.message.MessageHandler;
import com.misalia.basis.tasks.TaskService;

/**
 * A paste from the clipboard: a {@link ClipboardWorker} that reports to a task service
 * or a message handler.
 */
public abstract class AbstractPasteAction extends ClipboardWorker {

    protected AbstractPasteAction(Clipboard clipboard, UiModel model, TaskService taskService) {
        super(clipboard, model, indicatorOf(taskService));
    }

    protected AbstractPasteAction(Clipboard clipboard, UiModel model, MessageHandler messageHandler) {
        super(clipboard, model, indicatorOf(messageHandler));
    }
}
