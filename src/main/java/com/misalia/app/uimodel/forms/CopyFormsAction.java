/*
 * Copies the owner's permission table to the system clipboard as tab-separated text, written by
 * PermissionsCsvWriter and wrapped as a plain string selection.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.mlgadgets.ClipboardCopyAction;
import com.misalia.app.form.task.PermissionsCsvWriter;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.basis.tasks.TaskService;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class CopyFormsAction extends ClipboardCopyAction {
    final AccessPermissionModel owner;

    public CopyFormsAction(AccessPermissionModel owner, TaskService queue) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), queue);
        this.owner = owner;
    }

    public Transferable createTransferable() {
        final StringWriter writer = new StringWriter();
        // The table is cast to PermissionStore, and super.options::show is passed to the writer as
        // its callback. The writer fills the StringWriter, whose text becomes the clipboard
        // contents.
        new PermissionsCsvWriter((PermissionStore) owner.form, writer, '\t', super.options::show).write();
        return new StringSelection(writer.toString());
    }
}
