/*
 * UI model for the column mapping dialog: it wraps all candidate items in an unsortable row table
 * whose two String columns, Label and Name, are filled by ColumnAdapter from this model's two
 * translators.
 */
package com.misalia.app.common.mlgadgets;

import java.util.List;
import java.util.Locale;

import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.UnsortableTableModel;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.content.items.PlainTranslator;
import com.misalia.basis.core.text.TextFormatter;
import com.misalia.basis.util.collections.Translator;

/**
 * UI data model for column mapping selection dialog.
 */
public final class ColumnSelectionModel extends UiModel {

  public final static String LABEL_COLUMN = "Label";
  public final static String NAME_COLUMN = "Name";
  /**
   * The order fixes the column indexes: Label is 0 and Name is 1 in ColumnAdapter.
   */
  final static String[] COLUMN_NAMES = { LABEL_COLUMN, NAME_COLUMN };

  final static Class[] COLUMN_TYPES = { String.class, String.class };

  final PlainTranslator sortOrder = PlainTranslator.INSTANCE;
  final DisplayTranslator collator;

  private final RowTableModel table;

  /*
   * Constructor.
   */
  public ColumnSelectionModel(List allItems, Object current, Locale locale) {
    this.table = new UnsortableTableModel<>(this, allItems, new ColumnAdapter(this), null);
    // Passes the position of current in allItems, or -1 when current is not in the list.
    table.setSortColumn(allItems.indexOf(current));
    // Set after the table is built; ColumnAdapter reads it only when a cell value is requested.
    this.collator = new DisplayTranslator(locale);
  }

  public RowTableModel getTable() {
    return table;
  }

  static String formatCell(Object item, Translator top, Translator bottom) {
    return TextFormatter.format(item, top, bottom);
  }
}
