package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

import com.misalia.basis.tasks.TaskService;

/**
 * A copy to the clipboard (the access screens): a {@link ClipboardCopyAction} that
 * reports to a task service, which a subclass also hands to its exporter ({@link #monitor}). A
 * subclass makes the contents in {@link #buildSelection()}.
 */
public abstract class ClipboardCopyGadget extends ClipboardCopyAction {

    /** The task service that the copy reports to. */
    protected final TaskService monitor;

    protected ClipboardCopyGadget(Clipboard clipboard, TaskService taskService) {
        super(clipboard, ClipboardWorker.indicatorOf(taskService));
        this.monitor = taskService;
    }

    @Override
    public Transferable createTransferable() {
        return buildSelection();
    }

    public abstract Transferable buildSelection();
}
