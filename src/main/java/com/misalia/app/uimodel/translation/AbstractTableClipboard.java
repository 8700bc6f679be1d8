/*
 * Turns the table a subclass names into text on the system clipboard. getTransferable asks
 * currentTable for the table each time, so a copy shows the owner's table as it stands at that
 * moment. TableWriter writes it with a tab delimiter and the inherited format, and the text is
 * wrapped in a StringSelection.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.common.mlgadgets.ClipboardBase;
import com.misalia.app.services.commands.tables.TableWriter;
import com.misalia.basis.tasks.TaskService;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

abstract class AbstractTableClipboard extends ClipboardBase {
	public AbstractTableClipboard(final TaskService taskService) {
		super(Toolkit.getDefaultToolkit().getSystemClipboard(), taskService);
	}

	public Transferable getTransferable() {
		final StringWriter writer = new StringWriter();
		// the current table is copied as tab separated text
		new TableWriter(currentTable(), writer, '\t', format).write();
		// The StringWriter is filled completely by write() before toString, so the selection holds
		// the whole table.
		return new StringSelection(writer.toString());
	}

	abstract Table currentTable();
}
