/*
 * Copies the table's selected block to the clipboard as tab-separated text and pastes
 * tab-separated text back into the table. Copying walks the selection's bounding rectangle, wraps
 * each cell's plain text in double quotes, separates columns with tabs and rows with newlines.
 * Pasting feeds the text through a DelimitedTextParser into a PastedGridBuilder, then writes each
 * parsed cell through DocumentTable2.setCellText. Updates on DocumentTable2 stay suspended for the
 * whole paste.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.DocumentCell;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import com.misalia.core.util.parse.DelimitedTextParser;
import com.misalia.core.util.strings.TextUtil;

/**
 * Copy to clip board and past from clipboard actions support.
 */
final class TableTransferHandler extends TransferHandler {

	/**
	 * The string flavor.
	 */
	private static final DataFlavor STRING_FLAVOR = DataFlavor.stringFlavor;
	/**
	 * The pasted data will be updated.
	 */
	private final DocumentTable2 tableData;

	/**
	 * Creates instance.
	 * @param tableData {@link DocumentTable2} the data.
	 */
	TableTransferHandler(DocumentTable2 tableData) {
		this.tableData = tableData;
	}
	
	

	@Override
	protected Transferable createTransferable(JComponent c) {
		if (!(c instanceof JTable)) {
			return null;
		}
		JTable table = (JTable) c;
		// Only the minimum and maximum selected indexes are used, so a non-contiguous selection is
		// copied as its full bounding rectangle.
		int startRow = table.getSelectionModel().getMinSelectionIndex();
		int startColumn = table.getColumnModel().getSelectionModel().getMinSelectionIndex();
		if (startRow < 0 || startColumn < 0) {
			return null;
		}
		int endRow = table.getSelectionModel().getMaxSelectionIndex();
		int endColumn = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();

		StringBuilder builder = new StringBuilder();
		for (int row = startRow; row <= endRow; row++) {
			for (int column = startColumn; column <= endColumn; column++) {
				Object object = table.getValueAt(row, column);
				String text;
				// A null value becomes an empty quoted field, so the tab count of each row still
				// matches the column count.
				if (object == null) {
					text  = "";
				} else if (object instanceof DocumentCell) {
					text = ((DocumentCell) object).getPlainText();
				} else {
					text = object.toString();
				}
				builder.append('"')
						.append(TextUtil.escapeQuotes(text))
						.append('"')
						.append('\t');
			}
			// Removes the tab after the last cell of the row. For cells a, b over c, d the result
			// is "a"<tab>"b", a newline, then "c"<tab>"d".
			builder.deleteCharAt(builder.length() - 1)
					.append("\n");
		}
		// Removes the newline after the last row, so the text has no trailing line break.
		builder.deleteCharAt(builder.length() - 1);

		return new StringSelection(builder.toString());
	}

	@Override
	public boolean importData(JComponent c, Transferable t) {
		// Only string content is accepted; any other flavor returns false without changing the
		// table.
		if (canImport(c, t.getTransferDataFlavors())) {
			try {
				Reader reader = STRING_FLAVOR.getReaderForText(t);
				pasteData(c, reader);
				return true;
			} catch (UnsupportedFlavorException | IOException e) {
				return false;
			}
		}

		return false;
	}

	/**
	 * Pastes textual data.
	 * @param c {@link JComponent} the component.
	 * @param reader {@link Reader} the reader to read the data.
	 */
	private void pasteData(JComponent c, Reader reader ) {
		JTable table = (JTable) c;
		int startRow = table.getSelectionModel().getMinSelectionIndex();
		int startColumn = table.getColumnModel().getSelectionModel().getMinSelectionIndex();
		if (startRow < 0 || startColumn < 0) {
			return;
		}

		int endRow = table.getSelectionModel().getMaxSelectionIndex();
		int endColumn = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();

		int pcnt = endRow - startRow + 1;
		int pwd = endColumn - startColumn + 1;

		try {
			// Every exit, including the early return for an empty paste and the size exception,
			// goes through the finally block that resumes updates.
			tableData.suspendUpdates();
			PastedGridBuilder pastedGridBuilder = new PastedGridBuilder(this);
			DelimitedTextParser parser = new DelimitedTextParser(pastedGridBuilder, '\t');	
			parser.parse(reader);
			int cnt = pastedGridBuilder.getRowCount();
			int wd = pastedGridBuilder.getColumnCount();
			if (cnt == 0 || wd == 0) {
				return;
			}
			// Repeat the pasted block only if it fits the selection an integral number of times
			if ((pcnt % cnt) != 0) {
				cnt = 1;
			} else {
				cnt = pcnt / cnt;
			}
			if ((pwd % wd) != 0) {
				wd = 1;
			} else {
				wd = pwd / wd;
			}

			final int endRow2 = startRow + pastedGridBuilder.getRowCount() * cnt - 1;
			final int endColumn2 = startColumn + pastedGridBuilder.getColumnCount() * wd - 1;
			
			// The whole target area is checked before any cell is written, so a paste that does
			// not fit changes nothing.
			if ((endRow2 >= table.getRowCount()) ||
					(endColumn2 >= table.getColumnCount())) {
				throw new com.misalia.core.error.ApplicationException(DocumentMessages.logger.get("004"));
			}

			for (int i = 0; i < cnt; i++) {
				final int startRow2 = startRow + pastedGridBuilder.getRowCount() * i;
				for (int j = 0; j < wd; j++) {
					final int startColumn2 = startColumn + pastedGridBuilder.getColumnCount() * j;
					for (int k = 0; k < pastedGridBuilder.getRowCount(); k++) {
						for (int m = 0; m < pastedGridBuilder.getColumnCount(); m++) {
							tableData.setCellText(
									startRow2 + k, startColumn2 + m, pastedGridBuilder.getCell(k, m));
						}
					}
				}
			}
			// Afterwards the selection covers exactly the written area, which may be larger or
			// smaller than the original selection.
			table.getSelectionModel().setSelectionInterval(startRow, endRow2);
			table.getColumnModel().getSelectionModel().setSelectionInterval(startColumn, endColumn2);
		} catch (IOException ioe) {
			throw new RuntimeException(ioe);
		} finally {
			tableData.resumeUpdates();
		}
	}

	@Override
	public boolean canImport(JComponent c, DataFlavor[] flavors) {
		for (int i = 0; i < flavors.length; i++) {		
			if (STRING_FLAVOR.equals(flavors[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}
}
