package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.codec.Matcher2;
import com.misalia.basis.util.lang.RowFilter;

/**
 * Filter of a {@code ColumnAdapter} column: the cell text, upper-cased like the pattern, must
 * match the pattern as a whole. A null cell is matched as empty text.
 */
final class ColumnFilter implements RowFilter<Object> {

  final ColumnAdapter owner;

  private final Matcher2 matcher;

  ColumnFilter(ColumnAdapter owner, Matcher2 matcher) {
    this.owner = owner;
    this.matcher = matcher;
  }

  @Override
  public boolean accepts(Object value) {
    return matcher.matches(value == null ? "" : value.toString().toUpperCase());
  }
}
