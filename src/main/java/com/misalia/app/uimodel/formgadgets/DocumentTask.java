package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.document.CellState;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.GroupingSpec;
import com.misalia.app.common.document.KeyBreakDocumentModel;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.document.ValidationMessage;
import com.misalia.app.common.data.SourceDescriptor;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.events.DataTableListener;
import com.misalia.app.common.localledger.AccessMode;
import com.misalia.app.common.localledger.LedgerUpdater;
import com.misalia.app.common.localledger.LedgerView2;
import com.misalia.app.common.table.ComboOptions;
import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.table.EditableCell;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.view.ViewContext;

import java.awt.FontMetrics;
import java.awt.Point;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A document of a form as the document panel shows it: the document's table (its row and column
 * axes, read-only unless the form opens it for writing) under the form's title, unit line and
 * fields.
 */
final class DocumentTask extends KeyBreakDocumentModel implements DataTable {
  final FormGadgetModel owner;

  /**
   * The document whose values the page reads.
   */
  final DocumentModel source;

  final boolean reloadOnOpen;

  private ViewContext translator;

  /**
   * The row titles as the row header shows them.
   */
  private final TableModel rowTitles;

  /**
   * The ledger listener that tells each change listener of the page.
   */
  private final java.util.Map<DataTableListener, LedgerUpdater> changeListeners = new java.util.IdentityHashMap<>();

  DocumentTask(FormGadgetModel owner, PropertyOwner model, DocumentModel document, AccessMode mode, boolean reloadOnOpen, DocumentModel source) {
    super(model, document, GroupingSpec.ANY, mode != AccessMode.READ_WRITE);
    this.owner = owner;
    this.source = source;
    this.reloadOnOpen = reloadOnOpen;
    this.rowTitles = new RowTitles(getColumnModel());
  }

  @Override
  public boolean isLoaded() {
    return source.isComplete();
  }

  /**
   * Shows the page again, its texts in the given locale where one is given.
   */
  @Override
  public void reload(Object current) {
    if (current instanceof java.util.Locale) {
      source.setLocale((java.util.Locale) current);
    }
    ((javax.swing.table.AbstractTableModel) getRowModel()).fireTableStructureChanged();
    ((javax.swing.table.AbstractTableModel) getColumnModel()).fireTableStructureChanged();
  }

  @Override
  public void setTranslator(ViewContext translator) {
    this.translator = translator;
  }

  /**
   * The page keeps no position of its own: the panel reads it from its table.
   */
  @Override
  public void addListener(Supplier<Object> valueSupplier) {
  }

  /**
   * The page sends no events of its own: its table models tell their tables.
   */
  @Override
  public void setEventsEnabled(boolean enabled) {
  }

  @Override
  public SourceDescriptor getSourceDescriptor() {
    return new SourceDescriptor(owner.getCurrentData(), source.getLabel());
  }

  /**
   * The listener hears of the changes of the document's ledger: a batch begins and commits, a line
   * changes, the ledger is reset.
   */
  @Override
  public void addChangeListener(final DataTableListener listener) {
    final LedgerUpdater updater = new LedgerUpdater() {
      public void onBegin() {
        listener.onPrepare();
      }

      public void onCommit() {
        listener.onFinish();
        listener.onRefresh();
      }

      public void onReset() {
        listener.onRefresh();
      }

      public void onUpdate(LedgerView2 ledger, Label name, LabelList info) {
        listener.onCellChanged(ledger, name, info);
      }
    };
    changeListeners.put(listener, updater);
    addLedgerListener(updater);
  }

  @Override
  public void removeChangeListener(DataTableListener listener) {
    final LedgerUpdater updater = changeListeners.remove(listener);
    if (updater != null) {
      removeLedgerListener(updater);
    }
  }

  /**
   * The characters of a row title column: its width in the form's report format.
   */
  @Override
  public int getColumnChars(int column) {
    return getIndexAt(column);
  }

  /**
   * The characters of the last row title column: the row titles' width in the form's report format.
   */
  @Override
  public int getLastColumnChars() {
    return getLeftCount();
  }

  @Override
  public TableModel getTableModel() {
    return getRowModel();
  }

  @Override
  public TableModel getModel() {
    return getRowModel();
  }

  @Override
  public TableModel getRowTitleModel() {
    return rowTitles;
  }

  @Override
  public int getColumnId(int column) {
    return column;
  }

  /**
   * The width of the column's widest text: a line of its header, the text of one of its cells or
   * the name of a ledger that its cells link to.
   */
  @Override
  public int measureColumnWidth(int column, FontMetrics metrics) {
    int width = getColumnWidth(column, metrics);
    for (String line : getHeaderText(column).split("\n")) {
      width = Math.max(width, metrics.stringWidth(line));
    }
    final TableModel model = getTableModel();
    for (int row = 0; row < model.getRowCount(); row++) {
      final Object value = model.getValueAt(row, column);
      if (value instanceof DisplayableValue) {
        width = Math.max(width, metrics.stringWidth(String.valueOf(((DisplayableValue) value).getDisplayText())));
      }
    }
    return width;
  }

  @Override
  public List<Integer> getLinkedColumns(int column) {
    return getSiblingRows(column);
  }

  @Override
  public Object getLocationKey(int column, int row) {
    return getCellKey(column, row);
  }

  @Override
  public Point locate(Object key) {
    return getCellPosition(key);
  }

  @Override
  public int columnIndexOf(Object value) {
    return value == null ? -1 : locate(value).x;
  }

  @Override
  public int rowIndexOf(Object value) {
    return value == null ? -1 : locate(value).y;
  }

  /**
   * A document's cells carry no links.
   */
  @Override
  public void followCellLink(int column, int row, Object visibleValue, Object rowValue) {
  }

  @Override
  public int getHeaderLineCount() {
    return getLayoutCount();
  }

  @Override
  public int getHeaderCount() {
    return getRowModel().getColumnCount();
  }

  @Override
  public String getHeaderText(int index) {
    return getRowDescription(index);
  }

  /**
   * The heading of a row title column.
   */
  @Override
  public String getColumnHeader(int column) {
    return getRowText(column);
  }

  @Override
  public boolean isHeaderLink(int index) {
    return false;
  }

  @Override
  public boolean hasHeaderLink(int column) {
    return false;
  }

  @Override
  public void followHeaderLink(int column, Object visibleValue, Object rowValue) {
  }

  @Override
  public String getTitle() {
    return source.getDisplayName();
  }

  @Override
  public String getSubtitle() {
    return source.getUnitDescription();
  }

  /**
   * The document's first error, or nothing.
   */
  @Override
  public String getStatus() {
    final List<ValidationMessage> messages = source.getMessages(ValidationLevel.ERROR);
    return messages.isEmpty() ? "" : String.valueOf(messages.get(0).getText());
  }

  @Override
  public int getFieldCount() {
    return owner.getFieldCount();
  }

  @Override
  public String getFieldLabel(int index) {
    final Object label = owner.getFieldLabel(index);
    return label == null ? null : translator == null ? label.toString() : String.valueOf(translator.translate(label));
  }

  @Override
  public String getFieldValue(int index) {
    final Object value = owner.getFieldValue(index);
    return value == null ? null : value.toString();
  }

  /**
   * The row titles of the document's table, each title a cell of the row header.
   */
  private static final class RowTitles implements TableModel {
    private final TableModel titles;

    RowTitles(TableModel titles) {
      this.titles = titles;
    }

    @Override
    public int getRowCount() {
      return titles.getRowCount();
    }

    @Override
    public int getColumnCount() {
      return titles.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
      return titles.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
      return DisplayableValue.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return titles.isCellEditable(row, column);
    }

    @Override
    public Object getValueAt(int row, int column) {
      return new RowTitle((CellState) titles.getValueAt(row, column));
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
      titles.setValueAt(value, row, column);
    }

    @Override
    public void addTableModelListener(TableModelListener listener) {
      titles.addTableModelListener(listener);
    }

    @Override
    public void removeTableModelListener(TableModelListener listener) {
      titles.removeTableModelListener(listener);
    }
  }

  /**
   * A row title: its label, framed where the title starts and ends. The title of a loop that takes
   * more rows is a choice, whose members are not listed here.
   */
  private static final class RowTitle implements EditableCell {
    private final CellState title;

    RowTitle(CellState title) {
      this.title = title;
    }

    @Override
    public Object getValue() {
      return title.getLabel();
    }

    @Override
    public boolean isLink() {
      return false;
    }

    @Override
    public boolean isSelectable() {
      return title.isEditable();
    }

    @Override
    public boolean isEditable() {
      return title.isEditable();
    }

    @Override
    public ComboOptions getOptions() {
      return java.util.Collections::emptyList;
    }

    @Override
    public boolean hasLeftBorder() {
      return title.isStart();
    }

    @Override
    public boolean hasTopBorder() {
      return title.isSelectable();
    }

    @Override
    public boolean hasBottomBorder() {
      return title.isBoundary();
    }

    @Override
    public boolean hasRightBorder() {
      return title.isEnd();
    }
  }
}
