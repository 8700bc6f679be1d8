/*
 * Describes the entry table's columns: every column query goes through fieldIds to a ProcessEntry
 * field, so columns 0 to 3 show fields 1 to 4, and field 0 is not shown.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.binding.ColumnSpec;
import com.misalia.app.domain.process.definitions.ProcessEntry;

import java.util.Comparator;

class ProcessColumnSpec extends ColumnSpec<ProcessEntry> {
  /**
   * Column n reads field fieldIds[n]; for example, column 2 shows field 3. An index outside 0 to 3
   * throws ArrayIndexOutOfBoundsException.
   */
  private final int[] fieldIds = new int[] { 1, 2, 3, 4 };

  final ProcessAdminUiModel owner;

  ProcessColumnSpec(ProcessAdminUiModel owner) {
    this.owner = owner;
  }

  @Override
  public int getColumnCount() {
    return fieldIds.length;
  }

  @Override
  public String getColumnName(int forColumn) {
    return ProcessEntry.getFieldName(fieldIds[forColumn]);
  }

  @Override
  public Class getColumnClass(int forColumn) {
    return ProcessEntry.getFieldType(fieldIds[forColumn]);
  }

  @Override
  public Object getValue(ProcessEntry item, int forColumn) {
    return item.getField(fieldIds[forColumn]);
  }

  @Override
  public Comparator getComparator(int forColumn) {
    return ProcessEntry.getComparator(fieldIds[forColumn]);
  }
}
