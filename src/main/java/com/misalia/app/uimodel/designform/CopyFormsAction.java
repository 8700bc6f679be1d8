/*
 * Copies the access panel's whole current state to the system clipboard as tab-separated text.
 * createTransferable writes the state through a FormAccessWriter into an in-memory buffer and
 * wraps the result as string content.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.service.command.form.FormAccessWriter;
import com.misalia.app.common.framework.Configuration;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class CopyFormsAction extends ClipboardGadget {
    final FormAccessPanel owner;

    public CopyFormsAction(FormAccessPanel owner, Configuration context) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), context);
        this.owner = owner;
    }

    public Transferable createTransferable() {
        StringWriter writer = new StringWriter();

        // A tab separates the columns, and configuration is the field inherited from
        // ClipboardGadget; the state is read when the copy runs, not when the action is built.
        new FormAccessWriter(
                this.owner.currentState, writer, '\t', configuration).write();

        return new StringSelection(writer.toString());
    }
}
