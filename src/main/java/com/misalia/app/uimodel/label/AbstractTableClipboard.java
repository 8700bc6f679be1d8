/*
 * Copies a label table to the system clipboard as tab-separated text; subclasses choose which
 * table.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.logic.command.label.TableExporter;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.common.framework.Configuration;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

abstract class AbstractTableClipboard extends com.misalia.app.common.mlgadgets.ClipboardCopyAction {
    public AbstractTableClipboard(Configuration configuration) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), configuration);
    }

    /* exports the table as tab separated text. */
    public Transferable createTransferable() {
        // The exporter writes into an in-memory buffer, and the text is then wrapped as a
        // StringSelection so the clipboard receives plain text.
        StringWriter buffer = new StringWriter();

        LabelTable table = getSourceTable();

        // Tab is the column separator; configuration is the superclass field set in the
        // constructor.
        TableExporter visitor = new TableExporter(table, buffer, '\t', this.configuration);

        visitor.export();

        StringSelection strTransferable = new StringSelection(buffer.toString());

        return strTransferable;
    }

    abstract LabelTable getSourceTable();
}
