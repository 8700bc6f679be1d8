package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;

import com.misalia.basis.message.MessageHandler;
import com.misalia.basis.tasks.TaskService;

/**
 * A copy to the clipboard: a {@link ClipboardCopyAction} that reports to a task service
 * or a message handler.
 */
public abstract class AbstractCopyAction extends ClipboardCopyAction {

    /** Where the copy's messages are shown, when it was made with a message handler; null else. */
    protected final MessageHandler messageHandler;

    protected AbstractCopyAction(Clipboard clipboard, TaskService taskService) {
        super(clipboard, ClipboardWorker.indicatorOf(taskService));
        this.messageHandler = null;
    }

    protected AbstractCopyAction(Clipboard clipboard, MessageHandler messageHandler) {
        super(clipboard, ClipboardWorker.indicatorOf(messageHandler));
        this.messageHandler = messageHandler;
    }
}
