/*
 * Column adapter that gives the two-column selection table its cell text, comparators and filters,
 * reading the translators held by its owning ColumnSelectionModel each time a cell is asked for.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Comparator;

import com.misalia.app.common.list.ArrayTableColumns;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.RowFilter;
import com.misalia.basis.util.codec.Matcher2;
import com.misalia.basis.util.collections.Translator;

/**
 * Table adapter for {@code ColumnSelectionModel}.
 */
final class ColumnAdapter extends ArrayTableColumns<Object> {

  final ColumnSelectionModel owner;

  /*
   * Constructor.
   */
  public ColumnAdapter(ColumnSelectionModel owner) {
    super(ColumnSelectionModel.COLUMN_NAMES, ColumnSelectionModel.COLUMN_TYPES);
    this.owner = owner;
  }

  @Override
  public Object getValueAt(Object row, int index) {
    switch (index) {
      // The label column formats the row with the sort-order translator on top and the locale
      // collator below; column 1 swaps the two.
      case 0: return ColumnSelectionModel.formatCell(row, (Translator) owner.sortOrder, (Translator) owner.collator);
      case 1: return ColumnSelectionModel.formatCell(row, (Translator) owner.collator, (Translator) owner.sortOrder);
      // Only indexes 0 and 1 exist, matching the two entries of COLUMN_NAMES.
      default: throw new IllegalArgumentException("Illeagal column index : " + index);
    }
  }

  @Override
  public Comparator getComparator(int index) {
    switch (index) {
      case 0: return ArrayUtil.COMPARATOR;
      case 1: return ArrayUtil.COMPARATOR;
      default: throw new IllegalArgumentException("Illeagal column index : " + index);
    }
  }

  @Override
  public RowFilter createFilter(int index, Object value) {
    // The pattern is uppercased before compiling, and a null value stays null.
    Matcher2 matcher = Matcher2.compile(normalize((String) value));
    return new ColumnFilter(this, matcher);
  }

  private String normalize(String src) {
    return (src == null) ? null : src.toUpperCase();
  }
}
