/*
 * Finishes a MultiLineCellEditor session. When editing stops, it writes the edited text into the
 * cell, clears the editor's cell and table, and updates the row height. If the editor flagged a
 * resize, it also adjusts the cell and queues a repaint. When editing is cancelled, it only clears
 * the editor's cell and table, leaving the cell text unchanged.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.layout.form.FormLayouts;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class MultiLineEditorListener implements CellEditorListener {
  
  final boolean wrapEnabled;

  final MultiLineCellEditor editor;

  MultiLineEditorListener(MultiLineCellEditor editor, boolean newWrapEnabled) {
    super();
    this.editor = editor;
    wrapEnabled = newWrapEnabled;
  } // constructor

  @Override
  public void editingStopped(ChangeEvent e) {
    //セル値格納
    String value = (String) editor.getCellEditorValue();
    editor.cell.setText(value);

    // Copied into locals before clearEditingState nulls the editor's table reference.
    JTable table = editor.table;
    int row = editor.row;
    int column = editor.column;

    //後処理
    clearEditingState();

    //セルの高さを設定する。
    editor.markEditingRow(table, row);

    //セル幅と高さを調整する。
    if (editor.needsRowResize) {
      FormLayouts.adjustCell(wrapEnabled, column, row, table);

      scheduleRepaint(table);
    } // if
  } // editingStopped
  
  private void scheduleRepaint(final JTable table) {
    // Queued on the event thread; clears the selection, then repaints this table and, for a
    // DocumentTable2, its right table too.
    SwingUtilities.invokeLater(() -> {
      table.clearSelection();
      table.paintImmediately(table.getVisibleRect());

      if (table instanceof DocumentTable2) {
        DocumentTable2 table2 = (DocumentTable2) table;
        if (table2.getRightTable() != null) {
          table2.getRightTable().paintImmediately(table2.getRightTable().getVisibleRect());
        }
      }
    });
  } // method

  @Override
  public void editingCanceled(ChangeEvent e) {
    clearEditingState();
  }//editingCanceled

  private void clearEditingState() {
    // The row and column fields keep their old values; only these two references are dropped.
    editor.cell = null;
    editor.table = null;
  }//method

} // class
