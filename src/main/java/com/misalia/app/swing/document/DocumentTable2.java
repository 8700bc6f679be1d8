/*
 * Displays a DocumentTableModel as a Swing table with cell-level selection. It chooses a renderer
 * and an editor for each cell from whether the cell is writable and from its format kind. A table
 * can be linked to one on its left, and then row heights, column widths and mouse handling are
 * kept in step between the pair; row heights also go to an optional DocumentTable target. Column
 * widths come from a per-document ColumnWidthCache or from a widened default. Document changes
 * reach the table through RefreshListener2, which schedules a RefreshTask unless updates are
 * suspended.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.base.platform.swing.ColumnResizeWatcher;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.model.DocumentTableModel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

final class DocumentTable2 extends FocusAwareTable {

  private static final KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
  private static final KeyStroke copyKeyStroke = KeyStroke.getKeyStroke("ctrl C");
  private static final KeyStroke pasteKeyStroke = KeyStroke.getKeyStroke("ctrl V");
  private static final KeyStroke tabKeyStroke = KeyStroke.getKeyStroke('\t');
  private static final KeyStroke enterKeyStroke = KeyStroke.getKeyStroke('\n');

  /**
   * Scales the document's default column width when nothing is cached: a default of 50 pixels
   * becomes 80.
   */
  static final double WIDTH_FACTOR = 1.6;

  final ColumnWidthCache widthCache;

  final DocumentTableModel document;
  private final boolean hasNoColumns;

  private final LabelCellRenderer textRenderer;
  private final HtmlCellRenderer defaultRenderer;
  private final ComboTableCellRenderer choiceRenderer;

  private final TextCellEditor textEditor;
  private final TextAreaCellEditor defaultEditor;
  private final ComboCellEditor choiceEditor;
  private final RefreshListener2 documentListener;

  private static final int KIND_INPUT = 0;
  private static final int KIND_LABEL = 1;
  private static final int KIND_DROPDOWN = 2;
  private static final int KIND_CHECKBOX = 3;
  private final int baseRowHeight;

  /**
   * Another table whose rows must match this table's heights; setRowHeight forwards every fitted
   * height to it.
   */
  private DocumentTable rowHeightTarget;

  /**
   * Set in pairs by linkTable: the left table's rightTable points back at this one.
   */
  DocumentTable2 leftTable;
  DocumentTable2 rightTable;

  DocumentTable2(final DocumentTableModel doc,
                 final StringResolver resolver,
                 final boolean editable)
  {
    super();
    document = doc;
    // Computed first because setRowHeight and the text area editor below both use it.
    baseRowHeight = computeRowHeight();
    widthCache = new ColumnWidthCache(doc.getId());

    hasNoColumns = doc.getHeaderModel().getColumnCount() == 0;
    textRenderer = new LabelCellRenderer(resolver, hasNoColumns);

    defaultRenderer = new HtmlCellRenderer(resolver, hasNoColumns);
    choiceRenderer = new ComboTableCellRenderer(resolver, hasNoColumns);

    textEditor = new TextCellEditor(doc, editable);
    textEditor.setClickCountToStart(2);

    setRowHeight(baseRowHeight);
    defaultEditor = new TextAreaCellEditor(baseRowHeight, editable);
    defaultEditor.setClickCount(2);
    choiceEditor = new ComboCellEditor(resolver);
    choiceEditor.setClickCountToStart(1);

    documentListener = new RefreshListener2(this);
    document.addChangeListener(documentListener);

    ColumnResizeWatcher.install(this, new ColumnWidthListener(this));

    installClipboardActions();
    installHeaderListeners();
    installHandlers();
    configureTable();
    // setModel runs last, after every field is assigned, since configureColumn and the cell
    // callbacks read widthCache, document and the renderers.
    setModel(doc.getTableModel());
  }

  private int computeRowHeight() {
    // The row height is the font height scaled by one plus the line spacing, then truncated: a
    // font height of 15 with spacing 0.25 gives 18.75, so 18.
    final double baseHeight = 1.0 + CellEditApplier.getLineSpacing();
    return (int) (CellEditApplier.getFontHeight((JComponent) this) * baseHeight);
  }

  int getBaseRowHeight() {
    return baseRowHeight;
  }

  private void installHeaderListeners() {
    new HeaderClickHandler(this).install(getTableHeader());
    new CellToggleHandler(this).install(this);
  }

  private void installHandlers() {
    new TableLinkMouseListener().addListeners(this);
  }

  private void configureTable() {
    // With auto resize off, columns keep their preferred widths and the table grows sideways
    // instead of squeezing them.
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    setCellSelectionEnabled(true);
    setShowGrid(false);
    setIntercellSpacing(new Dimension(0, 0));
    setBackground(DocumentColors.TITLES.getColor());
    // The grid colour still matters with the grid hidden, because ComboCellEditor reads
    // getGridColor for its border.
    setGridColor(DocumentColors.GRID_LINE.getColor());
    setSurrendersFocusOnKeystroke(true);
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setDefaultRenderer(new MultiLineCellRenderer(document, hasNoColumns));
  }

  void setRowHeightTarget(final DocumentTable target) {
    rowHeightTarget = target;
  }

  void scrollToPoint(final Point point) {
    try {
      // point.x is a model column and point.y a model row. Each becomes a view index, and a -1
      // from the conversion is raised to 0.
      final int row = Math.max(0, convertRowIndexToView(point.y));
      final int col = Math.max(0, convertColumnIndexToView(point.x));
      final Rectangle targetRect = getCellRect(row, col, true);

      // Scrolling first to a cell up to 100 rows and columns past the target, then back to the
      // target, leaves the target near the top left of the viewport rather than just inside its
      // bottom or right edge. Near the end of the table, the far cell is clamped to the last row
      // and column.
      final int rowBorder = Math.min(row + 100, getRowCount() - 1);
      final int colBorder = Math.min(col + 100, getColumnCount() - 1);
      final Rectangle borderRect = getCellRect(rowBorder, colBorder, true);
      try {
        scrollRectToVisible(borderRect);
        scrollRectToVisible(targetRect);
      }
      finally {
        setVisible(true);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Makes destination the left table of this one and this its right table. It adds mouse handlers
   * in both directions, each handler given the table it sits on first and its partner second.
   */
  void linkTable(final DocumentTable2 destination) {
    leftTable = destination;
    leftTable.rightTable = this;
    final LinkedTableMouseHandler left = new LinkedTableMouseHandler(destination, this);
    leftTable.addMouseListener(left);
    leftTable.addMouseMotionListener(left);

    final LinkedTableMouseHandler right = new LinkedTableMouseHandler(this, destination);
    addMouseListener(right);
    addMouseMotionListener(right);
  }

  DocumentTable2 getLeftTable() {
    return leftTable;
  }

  DocumentTable2 getRightTable() {
    return rightTable;
  }

  @Override
  public TableCellEditor getCellEditor(final int row, final int column) {
    // Dropdown and checkbox cells both use the combo editor; labels and any other kind get the
    // text area editor.
    final int kind = cellKind(row, column);
    switch (kind) {
      case KIND_INPUT:
        return textEditor;
      case KIND_DROPDOWN:
        return choiceEditor;
      case KIND_CHECKBOX:
        return choiceEditor;
      default:
        return defaultEditor;
    }
  }

  @Override
  public TableCellRenderer getCellRenderer(final int row, final int column) {
    final int kind = cellKind(row, column);
    switch (kind) {
      case KIND_INPUT:
        return textRenderer;
      case KIND_DROPDOWN:
        return choiceRenderer;
      case KIND_CHECKBOX:
        return choiceRenderer;
      default:
        return defaultRenderer;
    }
  }

  /**
   * Values that are not DocumentCells count as labels. A writable cell maps its format kind
   * directly. A read-only cell keeps INPUT, so it still uses the text renderer and editor, but its
   * dropdowns and checkboxes show as labels.
   */
  private int cellKind(final int row, final int column) {
    final Object val = getValueAt(row, column);
    if (!(val instanceof DocumentCell)) {
      return KIND_LABEL;
    }

    final DocumentCell cell = (DocumentCell) val;
    if (cell.getPermissions().isWritable()) {
      switch (cell.getFormat().getKind()) {
        case INPUT:
          return KIND_INPUT;
        case DROPDOWN:
          return KIND_DROPDOWN;
        case CHECKBOX:
          return KIND_CHECKBOX;
        default:
          return KIND_LABEL;
      }
    }
    else {
      switch (cell.getFormat().getKind()) {
        case INPUT:
          return KIND_INPUT;
        case DROPDOWN:
          return KIND_LABEL;
        case CHECKBOX:
          return KIND_LABEL;
        default:
          return KIND_LABEL;
      }
    }
  }

  @Override
  public void setRowHeight(final int row, int rowHeight) {
    // For example, a request of 12 with a base height of 18 and a left table preferring 30 becomes
    // 30 in every table.
    rowHeight = fitRowHeight(row, rowHeight);
    // Linked tables get the height through applyRowHeight, which calls JTable's method directly,
    // so they do not fit and forward it again and the pair cannot recurse. The DocumentTable
    // target gets the public call instead.
    applyRowHeight(row, rowHeight);
    if (rowHeightTarget != null) {
      rowHeightTarget.setRowHeight(row, rowHeight);
    }
    if (leftTable != null) {
      leftTable.applyRowHeight(row, rowHeight);
    }
    if (rightTable != null) {
      rightTable.applyRowHeight(row, rowHeight);
    }
  }

  private void applyRowHeight(final int row, final int rowHeight) {
    super.setRowHeight(row, rowHeight);
  }

  private int fitRowHeight(int row, int rowHeight) {
    // autoFitRows is off while the linked tables are measured and is set back on in finally, even
    // if measuring throws.
    defaultRenderer.autoFitRows = false;
    try {
      rowHeight = Math.max(rowHeight, baseRowHeight);
      if (leftTable != null) {
        rowHeight = Math.max(rowHeight, CellEditApplier.getPreferredRowHeight(leftTable, row));
      }
      if (rightTable != null) {
        rowHeight = Math.max(rowHeight, CellEditApplier.getPreferredRowHeight(rightTable, row));
      }
      return rowHeight;
    }
    finally {
      defaultRenderer.autoFitRows = true;
    }
  }

  @Override
  protected boolean processKeyBinding(final KeyStroke controlKey,
                                      final KeyEvent evt,
                                      final int condition,
                                      final boolean pressed)
  {
    final boolean result = super.processKeyBinding(controlKey, evt, condition, pressed);
    // Tab, Enter, Delete, Ctrl+C and Ctrl+V never start an edit here.
    if (   !tabKeyStroke.equals(controlKey)
        && !enterKeyStroke.equals(controlKey)
        && !(deleteKeyStroke.equals(controlKey))
        && !(copyKeyStroke.equals(controlKey))
        && !(pasteKeyStroke.equals(controlKey)))
    {
      // When an input method is composing and no edit is running, a key-typed event (pressed is
      // false and the stroke is not a release) starts editing the selected cell, so the composed
      // text goes into the cell. With no selection the row or column is -1 and nothing happens.
      if (   getInputContext().isCompositionEnabled()
          && !isEditing()
          && !pressed
          && !controlKey.isOnKeyRelease())
      {
        final int row = getSelectedRow();
        final int col = getSelectedColumn();
        if (row != -1 && col != -1) editCellAt(row, col, evt);
      }
    }
    return result;
  }

  @Override
  void configureColumn(final TableColumn tcol) {
    final int col = tcol.getModelIndex();
    final int group = document.getColumnGroup(col);

    // Widths are cached per column group, so every column of a group starts with the same width. A
    // value of zero or less means nothing is stored, and the widened default is used.
    int width = widthCache.getColumnWidth(group, getCachedFontMetrics());
    if (width <= 0) {
      width = (int) (document.getDefaultColumnWidth(col, getCachedFontMetrics()) * WIDTH_FACTOR);
    }
    tcol.setPreferredWidth(Math.max(10, width));
  }

  private void installClipboardActions() {
    setTransferHandler(new TableTransferHandler(this));

    final Action copyAction = TransferHandler.getCopyAction();
    final Object copyKey = copyAction.getValue(Action.NAME);

    final Action pasteAction = TransferHandler.getPasteAction();
    final Object pasteKey = pasteAction.getValue(Action.NAME);

    final String deleteKey = "clear";

    final InputMap inputMap = getInputMap();
    // Delete maps to a "clear" action. Copy and paste reuse the TransferHandler action names, so
    // the table's transfer handler does the work, and each action is wrapped in a DelegatingAction
    // bound to this table.
    inputMap.put(deleteKeyStroke, deleteKey);
    inputMap.put(copyKeyStroke, copyKey);
    inputMap.put(pasteKeyStroke, pasteKey);

    final ActionMap actionMap = getActionMap();
    actionMap.put(deleteKey, new DelegatingAction(this, new ClearCellsAction(this)));
    actionMap.put(copyKey, new DelegatingAction(this, copyAction));
    actionMap.put(pasteKey, new DelegatingAction(this, pasteAction));
  }

  void resetModel() {
    // The listener is removed first so the document no longer schedules refreshes for this table;
    // the empty model then drops all rows and columns.
    document.removeChangeListener(documentListener);
    setModel(new DefaultTableModel());
  }

  /**
   * Values that are not DocumentCells, and cells that are not writable, are ignored without
   * notice.
   */
  void setCellText(final int viewRow, final int viewCol, final String text) {
    final DocumentCell cell = getDocumentCell(viewRow, viewCol);
    if (cell == null) {
      return;
    }

    if (cell.getPermissions().isWritable()) {
      cell.setText(formatCellText(text, cell));
    }
  }

  final void activateCell(final int viewRow, final int viewCol) {
    final DocumentCell cell = getDocumentCell(viewRow, viewCol);
    if (cell == null) {
      return;
    }
    cell.activate();
  }

  private DocumentCell getDocumentCell(final int viewRow, final int viewCol) {
    final Object value = getValueAt(viewRow, viewCol);
    if (!(value instanceof DocumentCell)) {
      return null;
    }

    return (DocumentCell) value;
  }

  private String formatCellText(final String text, final DocumentCell cell) {
    // A numeric cell given a lone minus sign, such as " - ", stores "0" instead.
    if (   cell.isNumeric()
        && "-".equals(TextUtil.strip(text)))
    {
      return "0";
    }
    else {
      return text;
    }
  }

  private int maxRowHeight(final int row) {
    int rowHeight = preferredRowHeight(row);
    if (leftTable != null) {
      rowHeight = Math.max(rowHeight, leftTable.preferredRowHeight(row));
    }
    if (rightTable != null) {
      rowHeight = Math.max(rowHeight, rightTable.preferredRowHeight(row));
    }
    return rowHeight;
  }

  private int preferredRowHeight(final int row) {
    return Math.max(getBaseRowHeight(), CellEditApplier.getPreferredRowHeight(this, row));
  }

  /**
   * Takes the largest preferred height among this table and its linked tables, never below the
   * base height. setRowHeight then applies that height to all of them.
   */
  void refitRowHeight(final int row) {
    final int rowHeight = maxRowHeight(row);
    setRowHeight(row, rowHeight);
  }

  /** The cell in view, where an edit that begins in the row title table starts from. */
  Object getEditContext() {
    return getViewportCell();
  }

  Object getViewportCell() {
    return findViewportCell(true, true);
  }

  /**
   * Reads the cell at the viewport's top-left point; a false flag passes -1 for that axis. Row and
   * column are converted to model indexes before the lookup, and getCellAt takes the column first.
   */
  Object findViewportCell(boolean vertical, boolean horizontal) {
    final Point point = getVisibleRect().getLocation();
    final int viewColumn = horizontal ? convertColumnIndexToModel(columnAtPoint(point)) : -1;
    final int viewRow = vertical ? convertRowIndexToModel(rowAtPoint(point)) : -1;
    return document.getCellAt(viewColumn, viewRow);
  }

  /**
   * Pair each call with resumeUpdates. While suspended is true, RefreshListener2 drops content
   * changes, and the document's own updates are off.
   */
  void suspendUpdates() {
    CellEditApplier.beginBusy(this);
    suspended = true;
    document.setUpdatesEnabled(false);
  }

  void resumeUpdates() {
    suspended = false;
    document.setUpdatesEnabled(true);
    CellEditApplier.endBusy(this);
    // This single refresh covers the changes dropped while suspended.
    scheduleRefresh();
  }

  final void scheduleRefresh() {
    SwingUtilities.invokeLater(new RefreshTask(this));
  }

  /**
   * Set by ColumnWidthSyncTask on this table and its linked tables while it copies widths;
   * ColumnWidthListener ignores resizes while it is true.
   */
  boolean resizing = false;

  boolean suspended = false;

  // What the document table pieces read of these members.

  final java.awt.FontMetrics cachedFontMetrics() {
    return getCachedFontMetrics();
  }

  final void refreshLater() {
    scheduleRefresh();
  }

  void updateRowHeight(final int row) {
    refitRowHeight(row);
  }

  Object getVisibleCellValue() {
    return getViewportCell();
  }

  /**
   * The booleans choose axes, not indexes: row true takes the row under the viewport's top left,
   * and column true takes the column.
   */
  Object getCellValueAt(final boolean row, final boolean column) {
    return findViewportCell(row, column);
  }
}
