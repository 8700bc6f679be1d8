/*
 * Edits a sheet cell in a single-line text field built on DefaultCellEditor. Starting an edit
 * records the cell, table, row and column and loads the cell text. FieldKeyHandler and
 * TextFieldEditorListener are attached to this same editor and share those fields.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.document.SheetModel;
import com.misalia.basis.edit.EditContext;
import com.misalia.ui.swing.keyboard.KeyBindings;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;

/**
 * フィールド値エディタ。
 */
class TextFieldCellEditor extends DefaultCellEditor {
  
  final JTextField textField;

  TextFieldCellEditor(final SheetModel newSizeProvider,
                      final EditContext context,
                      final boolean newAutoResize) {
    super(new JTextField());

    textField = (JTextField) editorComponent; // same instance, different type.
    
    //キーリスナを登録する
    textField.addKeyListener(new FieldKeyHandler(this));

    CellEditorListener editorListener = new TextFieldEditorListener(this, context, newSizeProvider, newAutoResize);
    addCellEditorListener(editorListener);
  } // constructor

  DocumentElement cell;  
  JTable table;
  int row;
  int column;

  boolean needsResize;

  @Override
  public Component getTableCellEditorComponent(
    JTable table, 
    Object value, 
    boolean isSelected, 
    int row, 
    int column) {
    
    this.cell = (DocumentElement) value;
    this.table = table;
    this.row = row;
    this.column = column;
    // Reset on every new edit so a flag from an earlier edit is not carried over.
    this.needsResize = false;


    // 文字列を設定する。
    String str = cell.getText();
    delegate.setValue(str);
    
    // すべてを選択状態にする。
    if (isSelected) {
      textField.selectAll();
      SwingUtilities.invokeLater(new SelectionTask(this));
    } // if
    
    // セル エディタを返す。
    return editorComponent;
  } // method

  /**
   * The table must be a DocumentTable2. It is painted immediately, and so is its right table when
   * one is present.
   */
  static void refreshTable(JTable table) {
    table.paintImmediately(table.getVisibleRect());
    DocumentTable2 table2
      = ((DocumentTable2) table).getRightTable();
    if (table2 == null) {
      return;
    }

    table2.paintImmediately(table2.getVisibleRect());
  } // method
  
  
  @Override
  public boolean isCellEditable(EventObject anEvent) {
    if (anEvent instanceof KeyEvent) {
      KeyBindings keys = KeyBindings.getInstance();
      if (keys.isReserved((KeyEvent) anEvent)) {
        return false;
      }
    } // if
    
    // Other keys and all mouse events follow DefaultCellEditor, which for a JTextField needs two
    // clicks to start editing unless clickCountToStart is changed.
    return super.isCellEditable(anEvent);
  } // isCellEditable

} // class
