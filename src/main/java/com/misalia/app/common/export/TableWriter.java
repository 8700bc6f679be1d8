package com.misalia.app.common.export;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.document.DocumentGadgetTable;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.grid.GadgetAxis;
import com.misalia.app.common.grid.GadgetTable;
import com.misalia.basis.config.Configuration;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Writes a document's table as delimited text, as the form gadget exports it: a line a row of the
 * document, each cell's display text in the order of the columns.
 */
public final class TableWriter {

	private final DocumentModel document;

	public TableWriter(DocumentModel document) {
		this.document = document;
	}

	/**
	 * Writes the rows with the separator between the cells and the line end after each row; the
	 * log is the export's. Returns the number of rows written.
	 */
	public int write(Writer writer, Configuration log, String separator, String lineEnd) throws IOException {
		final GadgetTable table = new DocumentGadgetTable(document);
		final List<GadgetAxis> columns = table.getColumns();
		int count = 0;
		for (GadgetAxis row : table.getRows()) {
			for (int i = 0; i < columns.size(); i++) {
				if (i > 0) {
					writer.write(separator);
				}
				final DisplayableValue cell = table.getCell(row, columns.get(i));
				if (cell != null && cell.getDisplayText() != null) {
					writer.write(cell.getDisplayText());
				}
			}
			writer.write(lineEnd);
			count++;
		}
		writer.flush();
		return count;
	}
}
