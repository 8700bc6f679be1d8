/*
 * Cell renderer for a log-style table. Total rows and non-numeric text pass through the injected
 * StringResolver. Numbers and four fixed model columns are trailing-aligned. The table's last row
 * is drawn bold, and the background marks selected and read-only cells.
 */
package com.misalia.app.swing.system;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.misalia.basis.util.swing.Palette;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.uimodel.account.ContractModel;

@SuppressWarnings("all")
class LogTableCellRenderer extends DefaultTableCellRenderer {

  private final StringResolver formatter;

  public LogTableCellRenderer(StringResolver stringFormatter) {
    formatter = stringFormatter;
  }

  @Override
  public Component getTableCellRendererComponent(JTable jTable, Object object, boolean isSelected, boolean hasFocus, int row, int column) {
    // Column checks use the model index, so they still match after the user reorders columns. For
    // example, model column 7 dragged to view position 2 is still trailing-aligned.
    int tableColumn = jTable.convertColumnIndexToModel(column);

    int alignment;
    Object val;

    // The total-row test runs first, so a total row is resolved and trailing-aligned even in
    // columns 1, 7, 8 and 9.
    if (ContractModel.isTotalRow(object)) {
      val = formatter.resolve(object);
      alignment = TRAILING;

    } else if (tableColumn == 1 || tableColumn == 7 || tableColumn == 8 || tableColumn == 9) {
      // In model columns 1, 7, 8 and 9, the raw value is shown trailing-aligned and is not passed
      // through the resolver.
      if ("".equals(object)) {
        val = object;
        alignment = TRAILING;

      } else {
        val = object;
        alignment = TRAILING;
      }
    } else {
      if (object instanceof Number) {
        val = object;
        alignment = TRAILING;
      } else {
        val = formatter.resolve(object);
        alignment = LEADING;
      }
    }
    // The superclass call sets the text and default colours. Alignment, background and font are
    // set afterwards because one component instance paints every cell.
    super.getTableCellRendererComponent(jTable, val, isSelected, hasFocus, row, column);
    setHorizontalAlignment(alignment);

    if (isSelected) {
      setBackground(jTable.getSelectionBackground());

    } else if (!isSelected && !jTable.isCellEditable(row, column)) {
      setBackground(Palette.getReadOnlyBackground());

    } else {
      setBackground(jTable.getBackground());
    }

    // The last row is bold. The else branch resets the font to plain so bold from one cell does
    // not carry into the next cell painted by this shared component.
    if (row == (jTable.getRowCount() - 1)) {
      Font font = getFont();
      setFont(font.deriveFont(Font.BOLD));

    } else {
      Font font = getFont();
      setFont(font.deriveFont(Font.PLAIN));
    }
    return this;
  }
}
