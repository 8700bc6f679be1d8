/*
 * Turns a JTable's full contents, header row first, into clipboard text wrapped in a
 * StringSelection. Each header and cell value goes through translateValue, which looks up a
 * translator by the renderer object that draws that value. Every value is put in double quotes,
 * with any inner quotes doubled. Values are separated by tabs and rows by newlines.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.core.util.text.TextConverter;
import com.misalia.core.util.translate.PointOfView;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Transfer handler that copies a whole table, headers included, as quoted tab-separated text.
 *
 */
public class LedgerTableTransferHandler extends TransferHandler {

  /**
   * Keyed by renderer instance. A renderer with no entry makes its values copy through toString.
   */
  private final Map<TableCellRenderer, PointOfView<Object, String>> renderers;

  /**
   * Constructor
   *
   * @param renderers Translators keyed by the renderer they belong to
   */
  public LedgerTableTransferHandler(
      final Map<TableCellRenderer, PointOfView<Object, String>> renderers) {
    this.renderers = renderers;
  }

  /**
   * Creates the transferable text of the table
   *
   * @return Result, or null when the component is not a table
   */
  @Override
  protected Transferable createTransferable(final JComponent component) {
    JTable table;
    // Only a JTable is handled. Any other component yields null, so nothing is copied.
    if (component instanceof JTable) {
      table = (JTable) component;
    } else {
      return null;
    }

    int rowCount = table.getRowCount();
    int rowLastIndex = rowCount - 1;
    int columnCount = table.getColumnCount();
    int columnLastIndex = columnCount - 1;

    StringBuilder builder = new StringBuilder();

    // Columns come from the column model in view order, which matches the view indices that
    // getCellRenderer and getValueAt use for the cells below.
    Enumeration<TableColumn> columns = table.getColumnModel().getColumns();

    while (columns.hasMoreElements()) {

      TableColumn tableColumn = columns.nextElement();

      PointOfView<Object, String> state = this.renderers
          .get(tableColumn.getHeaderRenderer());
      String text = translateValue(tableColumn.getHeaderValue(), state);

      // Example: a header He said "hi" is written as "He said ""hi""" followed by a tab.
      builder.append('"').append(text.replace("\"", "\"\"")).append('"').append('\t');
    }

    // Replaces the tab after the last header with a newline, ending the header row.
    builder.deleteCharAt(builder.length() - 1).append("\n");

    for (int rowIndex = 0; rowIndex <= rowLastIndex; rowIndex++) {
      for (int columnIndex = 0; columnIndex <= columnLastIndex; columnIndex++) {

        PointOfView<Object, String> state = this.renderers
            .get(table.getCellRenderer(rowIndex, columnIndex));
        String text = translateValue(table.getValueAt(rowIndex, columnIndex), state);

        builder.append('"').append(text.replace("\"", "\"\"")).append('"').append('\t');
      }
      builder.deleteCharAt(builder.length() - 1).append("\n");
    }

    // Removes the newline after the last line, so the text ends right after the final value.
    builder.deleteCharAt(builder.length() - 1);

    return new StringSelection(builder.toString());
  }

  private static String translateValue(final Object srcValue,
      final PointOfView<Object, String> state) {
    String result;

    // A null value becomes an empty cell. Without a translator, toString is used; otherwise the
    // translator's result is turned into text by TextConverter.
    if (srcValue == null) {
      result = "";
    } else if (state == null) {
      result = srcValue.toString();
    } else {
      result = TextConverter.toText(state.translate(srcValue));
    }

    return result;
  }

  /**
   * Only copying is supported
   *
   * @return Result
   */
  @Override
  public int getSourceActions(final JComponent component) {
    // Only COPY is offered, so the table can act as a copy source but never as a move source.
    return TransferHandler.COPY;
  }

}
