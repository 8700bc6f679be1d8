/*
 * Moves table cells to and from the clipboard as tab-separated text. Copying walks the rectangle
 * from the lowest to the highest selected row and column and quotes each value. Pasting parses the
 * clipboard text with the tab-delimited CSV parser into a CsvRowCollector and tiles the parsed
 * block over the selection. It writes each cell to the DocumentTableModel between beginUpdate and
 * endUpdate, then selects the pasted area. Only the plain string flavor is accepted, and copying
 * is the only source action offered.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.CellValue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Copies the selected cells as plain text: every value quoted, cells separated
 * by tabs, rows by newlines (0x0A).
 * <p/>
 * Pastes tab-separated text into the selection, repeating it to fill the
 * selection where the selection is a multiple of the pasted block.
 */
final class TableTransferHandler extends TransferHandler {
	private static final DataFlavor stringFlavor = DataFlavor.stringFlavor;
	
	private final DocumentTableModel model;
	
	TableTransferHandler(DocumentTableModel model) {
		this.model = model;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		if (!(c instanceof JTable)) {
			return null;
		}
		JTable table = (JTable) c;
		// The selection is taken as the bounding rectangle of the min and max selected indices, so
		// cells in gaps of a non-contiguous selection are copied too.
		int minRow = table.getSelectionModel().getMinSelectionIndex();
		int minCol = table.getColumnModel().getSelectionModel()
				.getMinSelectionIndex();
		if (minRow < 0 || minCol < 0) {
			return null;
		}
		int maxRow = table.getSelectionModel().getMaxSelectionIndex();
		int maxCol = table.getColumnModel().getSelectionModel()
				.getMaxSelectionIndex();

		StringBuilder cbcontent = new StringBuilder();
		for (int i = minRow; i <= maxRow; i++) {
			for (int j = minCol; j <= maxCol; j++) {
				Object value = table.getValueAt(i, j);
				String text;
				if (value == null) {
					text = "";
				} else if (value instanceof CellValue) {
					// A CellValue supplies its own copy text instead of toString.
					text = ((CellValue) value).getCopyText();
				} else {
					text = value.toString();
				}
				cbcontent.append('"').append(com.misalia.core.util.lang.TextUtil.escapeQuotes(text)).append('"').append('\t');
			}
			// remove last \t and append \n
			cbcontent.deleteCharAt(cbcontent.length() - 1).append("\n");
		}
		// Drops the newline after the last row, so a 2x2 block comes out as "a"\t"b"\n"c"\t"d"
		// with no trailing newline.
		cbcontent.deleteCharAt(cbcontent.length() - 1);
		return new StringSelection(cbcontent.toString());
	}

	@Override
	public boolean importData(JComponent c, Transferable t) {
		if (canImport(c, t.getTransferDataFlavors())) {
			try {
				importCells(c, stringFlavor.getReaderForText(t));
				return true;
			} catch (UnsupportedFlavorException ufe) {
				return false;
			} catch (IOException ieo) {
				return false;
			}
		}
		return false;
	}
	
	private void importCells(JComponent component, Reader reader) {
		JTable target = (JTable) component;
		int r1 = target.getSelectionModel().getMinSelectionIndex();
		int c1 = target.getColumnModel().getSelectionModel()
				.getMinSelectionIndex();
		if (r1 < 0 || c1 < 0) {
			return;
		}
		int r2 = target.getSelectionModel().getMaxSelectionIndex();
		int c2 = target.getColumnModel().getSelectionModel()
				.getMaxSelectionIndex();
		int rowsSelected = r2 - r1 + 1;
		int columnsSelected = c2 - c1 + 1;
		try {
			// endUpdate in the finally block runs on every exit, including the early return for
			// empty input and the validation exception.
			model.beginUpdate();
			// parse the tab-separated text into a CsvRowCollector
			int rows, cols;
			CsvRowCollector rowCollector = new CsvRowCollector(this);
			new com.misalia.core.util.csv.CsvParser(rowCollector, '\t').parse(reader);
			rows = rowCollector.rowCount();
			cols = rowCollector.columnCount();
			if (rows == 0 || cols == 0) {
				return;
			}
			// The block repeats only when the selection is an exact multiple of it in that
			// direction, otherwise it is pasted once; for example 6 selected rows with 2 pasted
			// rows repeat it 3 times, while 5 selected rows paste it once.
			int rowCount = rowsSelected % rows == 0 ? rowsSelected / rows : 1;
			int colCount = columnsSelected % cols == 0 ? columnsSelected / cols
					: 1;
			
			int finalBelowSelectionRow = r1 + rows * rowCount - 1;
			int finalRightSelectionCol = c1 + cols * colCount - 1;
			
			// The whole tiled area is checked before any cell is written, so a paste that would
			// run past the last row or column changes nothing.
			if (finalBelowSelectionRow >= target.getRowCount() // pasted area must fit into the table
			|| finalRightSelectionCol >= target.getColumnCount()) {
				throw new com.misalia.core.validation.ValidationException(Messages.BUNDLE.getMessage("004"));
			}
			
			for (int j = 0; j < rowCount; j++) {
				for (int k = 0; k < colCount; k++) {
					for (int i = 0; i < rows; i++) {
						for (int l = 0; l < cols; l++) {
							// The column count comes from the first parsed row only, so shorter
							// rows pass null for their missing cells.
							model.setCell(r1 + rows * j
									+ i, c1 + cols * k + l, rowCollector
									.cellAt(i, l));
						}
					}
				}
			}
			
			int finalBelowPastedRow = r1 + rows * rowCount - 1;
			int finalRightPastedCol = c1 + cols * colCount - 1;
			// The selection is reset to exactly the written rectangle, which can be larger or
			// smaller than the original selection.
			target.getSelectionModel().setSelectionInterval(r1, finalBelowPastedRow);
			target.getColumnModel().getSelectionModel().setSelectionInterval(c1, finalRightPastedCol);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			model.endUpdate();
		}
	}

	@Override
	public boolean canImport(JComponent c, DataFlavor[] flavors) {
		for (int i = 0; i < flavors.length; i++) {
			if (stringFlavor.equals(flavors[i])) {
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
