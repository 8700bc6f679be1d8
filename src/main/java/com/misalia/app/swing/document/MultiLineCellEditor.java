/*
 * Edits a sheet cell in a wrapping JTextArea, where Enter submits and Alt+Enter inserts a line
 * break. getTableCellEditorComponent records the cell, table, row and column in package fields,
 * loads and selects the text, and grows the row to fit. MultiLineEditorListener reads those fields
 * when editing stops and clears them when editing stops or is cancelled.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.ui.swing.keyboard.KeyBindings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

/**
 * テキストエリアを使った改行OKなフィールド値エディタ。
 */
class MultiLineCellEditor extends AbstractCellEditor implements TableCellEditor {
  
  private static final String SUBMIT_ACTION = "text-submit";
  /**
   * Matches the name of the text components' standard insert-break action, so Alt+Enter reuses
   * that action without an entry in this action map.
   */
  private static final String INSERT_BREAK_ACTION = "insert-break";
  
  /**
   * Number of mouse clicks needed to start editing.
   */
  private int clickCount = 1;
  
  final JTextArea textArea = new JTextArea();
  
  DocumentElement cell;
  JTable table;
  int row;
  int column;

  private final int minHeight;

  /**
   * Reset to false when editing starts; after editing, the listener resizes the cell only when
   * this is true.
   */
  boolean needsRowResize;
  
  /**
   * Cell height when editing started, floored at minHeight; adjustRowHeight compares against it.
   */
  int currentRowHeight;
  
  MultiLineCellEditor(int rowHeight, boolean lineWrap) {
    super();
    minHeight = rowHeight;
    
    //アクション、入力マップ
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setOpaque(true);
    
    InputMap inputMap = textArea.getInputMap();
    
    KeyStroke ctrlEnter = KeyStroke.getKeyStroke("alt ENTER");
    KeyStroke enter = KeyStroke.getKeyStroke("ENTER");
    
    inputMap.put(ctrlEnter, INSERT_BREAK_ACTION);
    // Plain Enter is rebound from line break to SubmitAction.
    inputMap.put(enter, SUBMIT_ACTION);

    Action submitAction = new SubmitAction(this);

    textArea.getActionMap().put(SUBMIT_ACTION, submitAction);
    
    
    textArea.addKeyListener(new EditorKeyHandler(this));

    addCellEditorListener(new MultiLineEditorListener(this, lineWrap));
  } // constructor

  /**
   * Delegates to DocumentTable2.updateRowHeight, so the table must be a DocumentTable2.
   */
  final void markEditingRow(JTable table, int absRowIndex) {
    ((DocumentTable2) table).updateRowHeight(absRowIndex);
  }

  /**
   * Measures the text at the column width and raises the row only when the result exceeds the
   * starting height. For example, with minHeight 20 and a starting height of 20, text needing 54
   * pixels makes the row 54, while text needing 15 pixels leaves it at 20.
   */
  private void adjustRowHeight(JTable table, int row, int column) {
    //列幅に合うように真の高さを計算
    int width = table.getTableHeader().getColumnModel().getColumn(column).getWidth();
    textArea.setSize(new Dimension(width, 1000));
    int truePreferredHeight = textArea.getPreferredSize().height;

    //行高の変更
    truePreferredHeight = Math.max(minHeight, truePreferredHeight);
    if (currentRowHeight < truePreferredHeight) {
      //テーブルにより再度描画
      table.setRowHeight(row, truePreferredHeight);
    }
  } // method

  public void setClickCount(int count) {
    clickCount = count;
  } // method
  
  @Override
  public Component getTableCellEditorComponent(
    JTable table, 
    Object value, 
    boolean isSelected, 
    int row, 
    int column) {
    
    // The value must be a non-null DocumentElement. Its text, possibly null, fills the area, and a
    // non-null text is fully selected.
    this.cell = (DocumentElement) value;
    this.table = table;
    this.row = row;
    this.column = column;
    this.needsRowResize = false;
    
    // 文字列を設定する
    String text = cell.getText();
    textArea.setFont(UIManager.getFont("defaultFont"));
    textArea.setText(text);
    
    // 選択状態にする。
    if (text != null) {
      textArea.select(0, text.length());
    } // if

    Border focusBorder = 
        BorderFactory.createLineBorder(UIManager.getColor("Fp.focusedBorderColor"));
    Border emptyBorder = BorderFactory.createEmptyBorder();
    Border cellBorder = BorderFactory.createCompoundBorder(focusBorder, emptyBorder);
    textArea.setBorder(cellBorder);

    currentRowHeight = FormLayouts.getCellHeight(table, row, column);
    currentRowHeight = Math.max(currentRowHeight, minHeight);
    
    adjustRowHeight(table, row, column);
    
    // セル エディタを返す
    return textArea;
  } // getTableCellEditorComponent

  @Override
  public Object getCellEditorValue() {
    return textArea.getText();
  } // getCellEditorValue
  
  @Override
  public boolean isCellEditable(EventObject anEvent) {
    //クリックで選択したときは、設定回数以上のクリックで有効に
    if (anEvent instanceof MouseEvent) {
      // With clickCount set to 2, a single click only selects the cell and a double click starts
      // editing.
      return ((MouseEvent) anEvent).getClickCount() >= clickCount;
    }
    
    //入力のキーだけで起動可能に
    if (anEvent instanceof KeyEvent) {
      KeyBindings keys = KeyBindings.getInstance();
      // Keys reserved by KeyBindings do not start editing; any other key does.
      return !keys.isReserved((KeyEvent) anEvent);
    }

    return true;
  } // isCellEditable

} // class
