/*
 * Single-column table model titled Form whose column shows each row element unchanged; any other
 * column index throws IllegalArgumentException.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ColumnTableModel;

final class FormTableModel
  extends ColumnTableModel<Object>
{
  private static final String[] columnNames = { "Form" };

  FormTableModel()
  {
    super(columnNames);
  }

  public Object getColumnValue(Object element, int columnIndex)
  {
    if (columnIndex == 0) {
      return element;
    }
    throw new IllegalArgumentException("Column index : " + columnIndex);
  }
}
