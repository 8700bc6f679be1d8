/*
 * Pastes clipboard data into the permission table. createTask builds an
 * ImportAccessPermissionsTask from the current form and the pasted data, and passes this action as
 * its Runnable. run then increments pasteCount, marks the model modified and fires a change.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.mlgadgets.ClipboardPasteAction;
import com.misalia.app.tasks.design.forms.ImportAccessPermissionsTask;
import com.misalia.basis.tasks.TaskService;
import com.misalia.app.common.ui.BackgroundTask;

import java.awt.Toolkit;

class PasteFormsAction extends ClipboardPasteAction implements Runnable {
    final AccessPermissionModel owner;

    public PasteFormsAction(AccessPermissionModel owner, TaskService queue) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner, queue);
        this.owner = owner;
    }

    protected BackgroundTask createTask() {
        // The import works on the table currently held in owner.form.
        return new ImportAccessPermissionsTask(owner.form, super.pastedData, this);
    }

    @Override
    public void run() {
        // The new count changes AccessPermissionTableSource's key even though form is still the
        // same object.
        owner.pasteCount++;
        owner.setModified(true);
        owner.fireChanged();
    }
}
