package com.misalia.app.uimodel.dimension;

import java.awt.Toolkit;

/**
 * Action to paste text from the system-wide clipboard to the dimension.
 */
@SuppressWarnings("serial")
class PasteDimensionAction
    extends com.misalia.app.common.mlgadgets.ClipboardPasteAction {
    /**
     * Container of the view that executes this action.
     */
    final DimensionModel owner;


    /**
     * Create a new action to handle clipboard updates.
     *
     * @param owner     container of the dimension.
     * @param log       destination of log entries.
     */
    public PasteDimensionAction(DimensionModel owner, com.misalia.basis.tasks.TaskService log) {
        super(
            Toolkit.getDefaultToolkit().getSystemClipboard(),
            owner,
            log);
        this.owner = owner;
    }


    /**
     * Pasting needs the inherited rules to pass and an enabled dimension. A read-only dimension
     * must also be editable and case sensitive. Any other dimension must allow creation. For
     * example, a read-only, editable dimension that is not case sensitive refuses pasting.
     */
    @Override
    protected boolean canPaste() {
        // the inherited rules must allow pasting first
        if (!super.canPaste()) {
            return false;
        }
        // no pasting into a disabled dimension
        if (this.owner.isDisabled()) {
            return false;
        }
        // a read-only dimension must be editable, any other dimension must allow creation
        if (this.owner.isReadOnly() && !this.owner.isEditable()) {
            return false;
        }
        // This point is only reached when a read-only dimension is also editable.
        if (!this.owner.isReadOnly() && !this.owner.isCreatable()) {
            return false;
        }
        // read-only dimensions additionally require the case sensitivity flag
        return this.owner.caseSensitive || !this.owner.isReadOnly();
    }

    /**
     * A new task is built for each paste. It gets the dimension, the settings and the readOnly
     * field as they are when the paste runs.
     */
    @Override
    protected com.misalia.basis.util.task.Task createTask() {
        return new com.misalia.app.common.dimension.DimensionPasteTask(this.owner.getDimension(),
            this.owner.getSettings(), this.owner.readOnly, this.log);
    }

}
