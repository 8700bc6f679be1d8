/*
 * Copies and pastes table cells as tab-separated text. Copy walks the rectangle between the lowest
 * and highest selected row and column, and writes each cell's text encoded and in quotes. Paste
 * parses the clipboard text into a CsvRecordCollector and tiles it over the selection when the
 * selection is an exact multiple of its size. The cells are written through the owning
 * DocumentTable2 with its events suspended, and the written area is selected afterwards.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.basis.errors.UserException;
import com.misalia.basis.util.csv.CsvParser;
import com.misalia.basis.util.lang.UrlEncoder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

final class TableTransferHandler extends TransferHandler {
    private static final DataFlavor STRING_FLAVOR = DataFlavor.stringFlavor;

    private final DocumentTable2 sheet;

    TableTransferHandler(DocumentTable2 sheet) {
        this.sheet = sheet;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // Only JTable components produce data; any other component gives nothing to copy.
        if (! (c instanceof JTable table)) {
            return null;
        }
        // The min and max of each selection model span the full rectangle, so gaps in a
        // non-contiguous selection are copied too.
        int startRow = table.getSelectionModel().getMinSelectionIndex();
        int startColumn = table.getColumnModel().getSelectionModel().getMinSelectionIndex();
        if ((startRow >= 0) && (startColumn >= 0)) {
            int endRow = table.getSelectionModel().getMaxSelectionIndex();
            int endColumn = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();
            StringBuilder b = new StringBuilder();
            for (int row = startRow; row <= endRow; ++ row) {
                for (int column = startColumn; column <= endColumn; ++ column) {
                    Object object = table.getValueAt(row, column);
                    String text;
                    if (object == null) {
                        text = "";
                    } else if (object instanceof DocumentElement) {
                        text = ((DocumentElement) object).getText();
                    } else {
                        text = object.toString();
                    }
                    // Each cell becomes a quoted, encoded field followed by a tab; null cells give
                    // an empty field and DocumentElement cells give their text.
                    b.append('"').append(UrlEncoder.encode(text)).append('"').append('\t');
                }
                // Drops the row's trailing tab and ends the row, and the final newline is removed
                // after the loop; two rows of two cells give field, tab, field, newline, field,
                // tab, field.
                b.deleteCharAt(b.length() - 1).append("\n");
            }
            b.deleteCharAt(b.length() - 1);
            return new StringSelection(b.toString());
        }
        return null;
    }

    @Override
    public boolean importData(JComponent c, Transferable t) {
        // Only string text is accepted; a flavor or reader failure returns false and writes
        // nothing.
        if (canImport(c, t.getTransferDataFlavors())) {
            try {
                importRows(c, STRING_FLAVOR.getReaderForText(t));
                return true;
            } catch (UnsupportedFlavorException | IOException e) {
                return false;
            }
        }
        return false;
    }

    private void importRows(JComponent comp, Reader r) {
        JTable table = (JTable) comp;
        int startRow = table.getSelectionModel().getMinSelectionIndex();
        int startColumn = table.getColumnModel().getSelectionModel().getMinSelectionIndex();
        // Without a selected row and column there is no anchor, so nothing is pasted.
        if ((startRow < 0) || (startColumn < 0)) {
            return;
        }
        int endRow = table.getSelectionModel().getMaxSelectionIndex();
        int endColumn = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();
        int selectedRows = endRow - startRow + 1;
        int selectedColumns = endColumn - startColumn + 1;
        try {
            // Events stay suspended for all cell writes and are resumed in the finally block, also
            // on the empty-clipboard return and on the size error.
            sheet.suspendEvents();
            CsvRecordCollector collector = new CsvRecordCollector(this);
            CsvParser readCsv = new CsvParser(collector, '\t');
            readCsv.parse(r);
            int rowsToImport = collector.rowCount();
            // The width comes from the first parsed row only, and shorter rows yield null for
            // their missing cells.
            int columnsToImport = collector.columnCount();
            if ((rowsToImport == 0) || (columnsToImport == 0)) {
                return; // if CSV is completely empty, do nothing
            }
            // Tiling happens only when the selection is an exact multiple: 4 selected rows and 2
            // pasted rows give 2 repeats, while 3 selected rows and 2 pasted rows give 1.
            int repeatRows = selectedRows % rowsToImport == 0 ? selectedRows / rowsToImport : 1;
            int repeatColumns = selectedColumns % columnsToImport == 0 ? selectedColumns / columnsToImport : 1;
            int lastRowToRepeat = startRow + rowsToImport * repeatRows - 1;
            int lastColumnToRepeat = startColumn + columnsToImport * repeatColumns - 1;
            // This is checked before any write, so a paste that would run past the last row or
            // column changes no cell.
            if ((lastRowToRepeat >= table.getRowCount()) || (lastColumnToRepeat >= table.getColumnCount())) {
                throw new UserException(DocumentColors.messages.getMessage(DocumentColors.ERR_004));
            }
            for (int repeatRow = 0; repeatRow < repeatRows; ++ repeatRow) {
                int startRowOffset = startRow + rowsToImport * repeatRow;
                for (int repeatColumn = 0; repeatColumn < repeatColumns; ++ repeatColumn) {
                    int startColumnOffset = startColumn + columnsToImport * repeatColumn;
                    for (int row = 0; row < rowsToImport; ++ row) {
                        for (int column = 0; column < columnsToImport; ++ column) {
                            sheet.setCellText(startRowOffset + row , startColumnOffset + column, collector.cellAt(row, column));
                        }
                    }
                }
            }
            // Selects exactly the area written, which can differ from the original selection when
            // no tiling applied.
            table.getSelectionModel().setSelectionInterval(
                startRow, startRow + rowsToImport * repeatRows - 1);
            table.getColumnModel().getSelectionModel().setSelectionInterval(
                startColumn, startColumn + columnsToImport * repeatColumns - 1);
        } catch (IOException impossible) {
            // An IOException from parsing is rethrown unchecked, so the catch in importData does
            // not see it.
            throw new RuntimeException(impossible);
        } finally {
            sheet.resumeEvents();
        }
    }

    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        for (int a = 0; a < flavors.length; ++ a) {
            if (STRING_FLAVOR.equals(flavors[a])) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int getSourceActions(JComponent c) {
        // Only COPY is offered and exportDone is not overridden, so exporting never removes cell
        // content.
        return COPY;
    }
}
