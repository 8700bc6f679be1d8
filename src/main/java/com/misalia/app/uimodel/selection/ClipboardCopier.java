/*
 * Copy command: writes the model's current item set as tab-separated text and puts it on the
 * system clipboard as a plain string. The system clipboard and the task service go to the base
 * copy action.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.item.ItemSetWriter;
import com.misalia.app.common.mlgadgets.AbstractCopyAction;
import com.misalia.basis.tasks.TaskService;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class ClipboardCopier extends AbstractCopyAction {

    final CandidateModel model;

    public ClipboardCopier(final CandidateModel model, final TaskService taskService) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), taskService);
        this.model = model;
    }

    public Transferable createTransferable() {
        final StringWriter resultBuilder = new StringWriter();

        // Writes the whole current set, not just a selection. It uses tab as the column separator
        // and the base class's options field, and buffers the text in memory before wrapping it.
        final ItemSetWriter writer =
            new ItemSetWriter(
                model.getCurrentSet(),
                model.getContext(),
                resultBuilder,
                '\t',
                this.options);

        writer.write();

        return new StringSelection(resultBuilder.toString());
    }
}
