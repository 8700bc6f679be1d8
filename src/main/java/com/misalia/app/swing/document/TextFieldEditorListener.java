/*
 * Stores the edited text into the document cell through the edit context when editing stops. If
 * the editor flagged a resize, it then re-fits the cell's column and row and queues a repaint. On
 * cancel it only drops the editor's cell and table references. The editor's cell, table, row and
 * column fields are shared state, so they must be read before clearEditingState nulls them.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.document.SheetModel;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.basis.edit.EditContext;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class TextFieldEditorListener implements CellEditorListener {

  final EditContext context;

  final SheetModel sizeProvider;

  final boolean autoResize;

  final TextFieldCellEditor editor;

  TextFieldEditorListener(TextFieldCellEditor textEditor,
                          final EditContext newContext,
                          SheetModel newSizeProvider,
                          final boolean newAutoResize) {
    super();
    this.editor = textEditor;
    context = newContext;
    sizeProvider = newSizeProvider;
    autoResize = newAutoResize;
  } // constructor


  @Override
  public void editingStopped(ChangeEvent e) {
    //動前の列数、行数
    int beforeColCount = editor.table.getColumnCount();
    int beforeRowCount = editor.table.getRowCount();

    //セル値格納
    String value = (String) editor.getCellEditorValue();
    editor.cell.updateText(value, context);

    // Copied to locals because clearEditingState nulls the editor's table and cell, and the resize
    // step still needs them.
    JTable table = editor.table;
    DocumentElement dCell = editor.cell;
    int column = editor.column;
    int row = editor.row;

    //後処理
    clearEditingState();

    //幅と高さの調整
    if (editor.needsResize) {
      // If the column count changed, the saved index may now hold another cell, so the cell's
      // position is looked up again from the sheet model. The same applies to rows.
      int boundedColumn = (table.getColumnCount() == beforeColCount)
        ? column : sizeProvider.columnOf(dCell);
      int boundedRow = (table.getRowCount() == beforeRowCount)
        ? row : sizeProvider.rowOf(dCell);

      FormLayouts.adjustCell(autoResize, boundedColumn, boundedRow, table);

      scheduleRepaint(table);

    } // if
  } // editingStopped

  private void scheduleRepaint(final JTable table) {
    // Queued on the event thread so it runs after the current event is handled; it also repaints a
    // DocumentTable2's right table when one is set.
    SwingUtilities.invokeLater(() -> {
      table.paintImmediately(table.getVisibleRect());
      if (table instanceof DocumentTable2) {
        //リペイント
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
  } // editingCanceled

  private void clearEditingState() {
    editor.cell = null;
    editor.table = null;
  } // method

} // class
