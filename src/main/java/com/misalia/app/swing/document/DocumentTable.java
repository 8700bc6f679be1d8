/*
 * Shows a document in a JTable in one of two modes. A data table is built over a DataTable: it
 * chooses an editor and a renderer for each cell from the cell's format and edit state, remembers
 * column widths for each source, and binds Delete, copy and paste. A row title table sits beside a
 * DocumentTable2 body over its document and reuses the body's width cache. Most overrides test
 * tableModel first and fall back to plain JTable behaviour in row title mode. Data tables can be
 * paired so that row heights and selections stay in step. Bulk actions suspend model events
 * through beginUpdate and endUpdate.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.model.CellData;
import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.lib.toolkit.swing.ColumnResizeAdapter;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.view.ViewContext;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

final class DocumentTable extends BaseDocumentTable {
   /**
    * The Delete key (AWT key code 127), Ctrl+C and Ctrl+V are bound in installKeyBindings. These
    * three, together with Tab and Enter, are left out of the input-method edit start in
    * processKeyBinding.
    */
   private static final KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke(127, 0);
   private static final KeyStroke copyKeyStroke = KeyStroke.getKeyStroke("ctrl C");
   private static final KeyStroke pasteKeyStroke = KeyStroke.getKeyStroke("ctrl V");
   private static final KeyStroke tabKeyStroke = KeyStroke.getKeyStroke('\t');
   private static final KeyStroke enterKeyStroke = KeyStroke.getKeyStroke('\n');
   /**
    * In a data table this cache is keyed by the source descriptor. A row title table shares its
    * owner's cache.
    */
   final ColumnWidthCache widthCache;
   private final JFrame frame;
   /**
    * Null in a row title table. Every data-mode path dereferences it, so those paths must stay
    * behind the tableModel test.
    */
   final DataTable dataModel;
   /**
    * True when the row title model has no columns. The flag is passed to the renderers and to the
    * header renderer.
    */
   private final boolean emptyColumns;
   private final LabelCellRenderer valueRenderer;
   private final StyledCellRenderer textRenderer;
   private final ComboCellRenderer comboRenderer;
   private final TextCellEditor textEditor;
   private final WrappingTextCellEditor numberEditor;
   private final ComboCellEditor2 comboEditor;
   private final CellEditorAdapter dialogEditor;
   private final ModelChangeListener modelListener;
   /**
    * The lower bound for every fitted row height.
    */
   private final int defaultRowHeight;
   private FormTable rowSyncListener;
   /**
    * Set on the table whose linkTable was called; pairedSource is set on the other table of the
    * pair.
    */
   DocumentTable pairedTable;
   DocumentTable pairedSource;
   /**
    * While true, ModelChangeListener skips its repaints.
    */
   boolean suspended = false;
   static final double COLUMN_WIDTH_FACTOR = 1.6;
   private static final int EDITOR_NONE = 0;
   private static final int EDITOR_TEXT = 1;
   private static final int EDITOR_CHECK = 2;
   private static final int EDITOR_COMBO = 3;

   /** The body table of a document table panel whose row titles this table shows; null otherwise. */
   DocumentTable2 owner;
   private StringResolver translationTables;
   private CaptionBundle captions;
   /** The document of a document table panel; null for a table over a DataTable. */
   DocumentTableModel tableModel;
   ColumnWidthCache columnWidths;

   /**
    * The row title table of a document table panel, beside its body table (owner), over the same
    * document and width cache.
    */
   DocumentTable(DocumentTable2 owner, JFrame frame, Localizer captionFactory, StringResolver translationTables) {
      this.frame = frame;
      this.dataModel = null;
      this.widthCache = owner.widthCache;
      this.emptyColumns = false;
      this.valueRenderer = null;
      this.textRenderer = null;
      this.comboRenderer = null;
      this.textEditor = null;
      this.numberEditor = null;
      this.comboEditor = null;
      this.dialogEditor = null;
      this.modelListener = null;
      this.defaultRowHeight = owner.getBaseRowHeight();
      this.owner = owner;
      this.owner.setRowHeightTarget(this);
      this.tableModel = owner.document;
      // Must be set before configureRowTitles, which passes it to the cell editor.
      this.captions = captionFactory.getBundle(Captions.class);
      this.translationTables = translationTables;
      // The owner's own width cache, so widths stored here are seen through the owner too.
      this.columnWidths = owner.widthCache;
      // With tableModel set, the listener stores resized widths by model index through
      // putRowTitleWidth.
      ColumnResizeAdapter.install(this, new ColumnResizeListener(this));
      this.setRowHeight(owner.getBaseRowHeight());
      (new CellEditabilityRule(this)).install(this);
      this.configureRowTitles();
      // configureColumn reads columnWidths and tableModel, so the model is installed last.
      this.setModel(this.tableModel.getTableModel());
   }

   private void configureRowTitles() {
      this.setDefaultRenderer(CellData.class, LinkCellRenderer.getInstance());
      // The editor also receives the document and the body table, so it must be created after
      // those fields are assigned.
      this.setDefaultEditor(CellData.class, new SwitchingCellEditor(this.frame, this.translationTables, this.captions, this.tableModel, this.owner));
      this.getTableHeader().setDefaultRenderer(new MultiLineCellRenderer2(this.tableModel));
      this.setShowGrid(false);
      this.setGridColor(this.owner.getGridColor());
      this.setIntercellSpacing(new Dimension(0, 0));
      this.setBackground(DocumentColors.TITLES.getColor());
      this.getTableHeader().setReorderingAllowed(false);
      this.setColumnSelectionAllowed(false);
      this.setRowSelectionAllowed(true);
      this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   }

   /**
    * A row title column of a document table panel: the remembered width, else 1.6 times the width
    * of its length in digits; never below 10 px.
    */
   private void configureRowTitleColumn(TableColumn column) {
      int modelIndex = column.getModelIndex();
      int width = this.columnWidths.getRowTitleWidth(modelIndex, this.getCachedFontMetrics());
      if (width <= 0) {
         int charWidth = this.getCachedFontMetrics().charWidth('9');
         // The last column is measured by the document's trailing length, every other column by
         // its own length. For example, with a 7 px '9' and a length of 6, the width is 7 × 6 ×
         // 1.6 = 67.2, truncated to 67.
         int length = modelIndex == this.tableModel.getTableModel().getColumnCount() - 1
            ? this.tableModel.getTrailingColumnLength() : this.tableModel.getColumnLength(modelIndex);
         width = (int)(charWidth * length * 1.6);
      }
      column.setPreferredWidth(Math.max(10, width));
   }

   /** Lays the columns out again. */
   void resizeColumns() {
      this.updateColumns();
   }

   DocumentTable(JFrame frame, DataTable dataModel, BundleLoader bundleLoader, ViewContext viewContext, boolean editable) {
      this.frame = frame;
      this.dataModel = dataModel;
      // Computed first, because setRowHeight and the number editor both take this value.
      this.defaultRowHeight = this.computeRowHeight();
      this.widthCache = new ColumnWidthCache(dataModel.getSourceDescriptor());
      // Decides whether the renderers are built for a model without row title columns.
      this.emptyColumns = dataModel.getRowTitleModel().getColumnCount() == 0;
      this.valueRenderer = new LabelCellRenderer(viewContext, this.emptyColumns);
      this.textRenderer = new StyledCellRenderer(viewContext, this.emptyColumns);
      this.comboRenderer = new ComboCellRenderer(viewContext, this.emptyColumns);
      this.textEditor = new TextCellEditor(dataModel, editable);
      // Text and number cells need a double click to start editing; combo cells start on a single
      // click.
      this.textEditor.setClickCountToStart(2);
      this.setRowHeight(this.defaultRowHeight);
      this.numberEditor = new WrappingTextCellEditor(this.defaultRowHeight, editable);
      this.numberEditor.setClickCount(2);
      this.comboEditor = new ComboCellEditor2(viewContext);
      this.dialogEditor = new CellEditorAdapter(frame, bundleLoader, viewContext);
      this.modelListener = new ModelChangeListener(this);
      // Removed again in resetModel.
      this.dataModel.addChangeListener(this.modelListener);
      // With tableModel null, the listener stores widths by column id in widthCache unless
      // resizing is set.
      ColumnResizeAdapter.install(this, new ColumnResizeListener(this));
      this.installKeyBindings();
      this.installAutoFit();
      this.installDecorations();
      this.configureTable();
      // Installed last, so that configureColumn finds the cache and dataModel already set.
      this.setModel(dataModel.getTableModel());
   }

   private int computeRowHeight() {
      // For example, a 16 px line with 0.25 spacing gives 16 × 1.25 = 20 px rows.
      return (int)(ComponentSizer.getLineHeight((JComponent) this) * (1.0 + ComponentSizer.getLineSpacing()));
   }

   int getDefaultRowHeight() {
      return this.defaultRowHeight;
   }

   private void installAutoFit() {
      new HeaderAutoFitter(this).installOn(this.getTableHeader());
      new CellAutoFitter(this).installOn(this);
   }

   private void installDecorations() {
      new HtmlLinkMouseListener().installOn(this);
   }

   private void configureTable() {
      this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      this.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
      this.setCellSelectionEnabled(true);
      this.setIntercellSpacing(new Dimension(0, 0));
      this.setBackground(UIManager.getColor("Fp.Form.background"));
      this.setSurrendersFocusOnKeystroke(true);
      this.getTableHeader().setReorderingAllowed(false);
      this.getTableHeader().setDefaultRenderer(new MultiLineCellRenderer(this.dataModel, this.emptyColumns));
      this.getTableHeader().setBackground(UIManager.getColor("Fp.Form.background"));
   }

   void setRowSyncListener(FormTable listener) {
      this.rowSyncListener = listener;
   }

   /** Row heights of this table then also go to the given row header table (null for none). */
   void linkHeaderTable(FormTable headerTable) {
      this.setRowSyncListener(headerTable);
   }

   /** Scrolls so that the cell at (x = column, y = row) is shown near the top left. */
   void selectValue(Point point) {
      try {
         // The point holds a model column in x and a model row in y, converted to view indexes
         // here. A -1 from the conversion is clamped to the first row or column.
         int row = Math.max(0, this.convertRowIndexToView(point.y));
         int column = Math.max(0, this.convertColumnIndexToView(point.x));
         Rectangle cellRect = this.getCellRect(row, column, true);
         // A target cell up to 100 rows and columns beyond the wanted one, clamped to the last row
         // and column. For example, row 5 of 300 rows gives row 105.
         Rectangle farCellRect = this.getCellRect(Math.min(row + 100, this.getRowCount() - 1), Math.min(column + 100, this.getColumnCount() - 1), true);

         try {
            // scrollRectToVisible moves as little as it can. Scrolling far past the cell and then
            // back leaves the wanted cell at the top-left edge.
            this.scrollRectToVisible(farCellRect);
            this.scrollRectToVisible(cellRect);
         } finally {
            this.setVisible(true);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Adds two RowSelectionSync listeners: mouse actions on the other table copy its selection
    * here, and mouse actions here copy this selection to the other table.
    */
   void linkTable(DocumentTable table) {
      this.pairedTable = table;
      this.pairedTable.pairedSource = this;
      RowSelectionSync selectionSync = new RowSelectionSync(table, this);
      this.pairedTable.addMouseListener(selectionSync);
      this.pairedTable.addMouseMotionListener(selectionSync);
      selectionSync = new RowSelectionSync(this, table);
      this.addMouseListener(selectionSync);
      this.addMouseMotionListener(selectionSync);
   }

   DocumentTable getPairedTable() {
      return this.pairedTable;
   }

   DocumentTable getPairedSource() {
      return this.pairedSource;
   }

   @Override
   public TableCellEditor getCellEditor(int row, int column) {
      // Row title tables use the default editors set in configureRowTitles.
      if (this.tableModel != null) {
         return super.getCellEditor(row, column);
      }
      // Kind 0 gets the text editor, 2 the dialog editor, 3 the combo editor, and 1 or anything
      // else the wrapping editor.
      switch(this.cellKind(row, column)) {
      case 0:
         return this.textEditor;
      case 1:
      default:
         return this.numberEditor;
      case 2:
         return this.dialogEditor;
      case 3:
         return this.comboEditor;
      }
   }

   @Override
   public TableCellRenderer getCellRenderer(int row, int column) {
      if (this.tableModel != null) {
         return super.getCellRenderer(row, column);
      }
      // Dialog and choice cells share the combo renderer; kind 0 cells get the label renderer.
      switch(this.cellKind(row, column)) {
      case 0:
         return this.valueRenderer;
      case 1:
      default:
         return this.textRenderer;
      case 2:
         return this.comboRenderer;
      case 3:
         return this.comboRenderer;
      }
   }

   /**
    * Returns 0 for text, 2 for an editable dialog, 3 for an editable choice, and 1 otherwise.
    */
   private int cellKind(int row, int column) {
      Object value = this.getValueAt(row, column);
      // Values of any other type, including null, are treated as kind 1.
      if (!(value instanceof DisplayableValue)) {
         return 1;
      } else {
         DisplayableValue cell = (DisplayableValue)value;
         if (cell.getEditState().isEditable()) {
            switch(cell.getFormat().getKind()) {
            case TEXT:
               return 0;
            case DIALOG:
               return 2;
            case CHOICE:
               return 3;
            default:
               return 1;
            }
         } else {
            // read-only cells only keep the text editor kind
            switch(cell.getFormat().getKind()) {
            case TEXT:
               return 0;
            case DIALOG:
               return 1;
            case CHOICE:
               return 1;
            default:
               return 1;
            }
         }
      }
   }

   @Override
   public void setRowHeight(int row, int height) {
      // Row title tables skip fitting and propagation.
      if (this.tableModel != null) {
         super.setRowHeight(row, height);
         return;
      }
      // The new height is raised to at least the default height and to the paired tables'
      // preferred heights. It is then applied here, to the row header and to both paired tables.
      int fittedHeight = this.fitRowHeight(row, height);
      this.applyRowHeight(row, fittedHeight);
      if (this.rowSyncListener != null) {
         this.rowSyncListener.setRowHeight(row, fittedHeight);
      }

      if (this.pairedTable != null) {
         // Uses applyRowHeight rather than setRowHeight, so the paired table does not fit and
         // propagate again, which would call back into this table.
         this.pairedTable.applyRowHeight(row, fittedHeight);
      }

      if (this.pairedSource != null) {
         this.pairedSource.applyRowHeight(row, fittedHeight);
      }

   }

   /**
    * Sets a row height without fitting or propagating it.
    */
   private void applyRowHeight(int row, int height) {
      super.setRowHeight(row, height);
   }

   private int fitRowHeight(int row, int height) {
      // The flag is off only while the paired tables are measured, and the finally block restores
      // it even if measuring throws.
      this.textRenderer.adjustsRowHeight = false;

      int fittedHeight;
      try {
         // For example, a request of 12 with a default of 20 and a paired preference of 34 gives
         // 34.
         fittedHeight = Math.max(height, this.defaultRowHeight);
         if (this.pairedTable != null) {
            fittedHeight = Math.max(fittedHeight, ComponentSizer.getPreferredRowHeight(this.pairedTable, row));
         }

         if (this.pairedSource != null) {
            fittedHeight = Math.max(fittedHeight, ComponentSizer.getPreferredRowHeight(this.pairedSource, row));
         }
      } finally {
         this.textRenderer.adjustsRowHeight = true;
      }

      return fittedHeight;
   }

   @Override
   protected boolean processKeyBinding(KeyStroke stroke, KeyEvent event, int condition, boolean pressed) {
      boolean processed = super.processKeyBinding(stroke, event, condition, pressed);
      // Tab, Enter, Delete, copy and paste keep their bindings and never start editing here.
      if (!tabKeyStroke.equals(stroke) && !enterKeyStroke.equals(stroke) && !deleteKeyStroke.equals(stroke) && !copyKeyStroke.equals(stroke) && !pasteKeyStroke.equals(stroke)) {
         // with an active input method, typing starts editing the selected cell
         if (this.getInputContext().isCompositionEnabled() && !this.isEditing() && !pressed && !stroke.isOnKeyRelease()) {
            int selectedRow = this.getSelectedRow();
            int selectedColumn = this.getSelectedColumn();
            if (selectedRow != -1 && selectedColumn != -1) {
               this.editCellAt(selectedRow, selectedColumn, event);
            }
         }

         return processed;
      } else {
         return processed;
      }
   }

   @Override
   void configureColumn(TableColumn column) {
      // Row title columns take their width by model index from the shared cache.
      if (this.tableModel != null) {
         this.configureRowTitleColumn(column);
         return;
      }
      int modelIndex = column.getModelIndex();
      // The saved width is keyed by the data model's column id rather than by the model index.
      int columnId = this.dataModel.getColumnId(modelIndex);
      int width = this.widthCache.loadWidth(columnId, this.getCachedFontMetrics());
      if (width <= 0) {
         // Without a saved width, 1.6 times the measured width is used; for example, 50 px
         // measured gives 80 px. The minimum below keeps every column at least 10 px wide.
         width = (int)(this.dataModel.measureColumnWidth(modelIndex, this.getCachedFontMetrics()) * 1.6);
      }

      column.setPreferredWidth(Math.max(10, width));
   }

   private void installKeyBindings() {
      this.setTransferHandler(new TableTransferHandler(this));
      // The transfer handler's copy and paste actions are bound under their own names, so they
      // work on this table's TableTransferHandler.
      Object copyName = TransferHandler.getCopyAction().getValue("Name");
      Object pasteName = TransferHandler.getPasteAction().getValue("Name");
      InputMap inputMap = this.getInputMap();
      inputMap.put(deleteKeyStroke, "clear");
      inputMap.put(copyKeyStroke, copyName);
      inputMap.put(pasteKeyStroke, pasteName);
      ActionMap actionMap = this.getActionMap();
      // Delete runs SelectAllAction, which clears the selected cells.
      actionMap.put("clear", new BusyActionWrapper(this, new SelectAllAction(this)));
      // Each action is wrapped so model events are off while it runs and the table repaints once
      // afterwards.
      actionMap.put(copyName, new BusyActionWrapper(this, TransferHandler.getCopyAction()));
      actionMap.put(pasteName, new BusyActionWrapper(this, TransferHandler.getPasteAction()));
   }

   void resetModel() {
      if (this.tableModel != null) {
         this.setModel(new DefaultTableModel());
         return;
      }
      // Only the data table registered this listener. The model is then swapped for an empty one.
      this.dataModel.removeChangeListener(this.modelListener);
      this.setModel(new DefaultTableModel());
   }

   void setCellText(int row, int column, String text) {
      // Values that are not DisplayableValue are skipped, and cells that are not editable keep
      // their text.
      DisplayableValue cell = this.getCellData(row, column);
      if (cell != null) {
         if (cell.getEditState().isEditable()) {
            cell.setText(this.normalizeInput(text, cell));
         }

      }
   }

   final void clearCell(int row, int column) {
      DisplayableValue cell = this.getCellData(row, column);
      if (cell != null) {
         cell.clear();
      }
   }

   private DisplayableValue getCellData(int row, int column) {
      Object value = this.getValueAt(row, column);
      return !(value instanceof DisplayableValue) ? null : (DisplayableValue)value;
   }

   /** A lone minus sign in a numeric cell is taken as zero. */
   private String normalizeInput(String text, DisplayableValue cell) {
      // The text is trimmed only for this test, so " - " in a numeric cell becomes "0". Any other
      // text is passed on unchanged.
      return cell.isNumeric() && "-".equals(TextUtil.trim(text)) ? "0" : text;
   }

   private int maxFitHeight(int row) {
      // The tallest of this table's and both paired tables' fitted heights. For example, 20 here
      // and 40 in the paired table gives 40.
      int height = this.computeFitHeight(row);
      if (this.pairedTable != null) {
         height = Math.max(height, this.pairedTable.computeFitHeight(row));
      }

      if (this.pairedSource != null) {
         height = Math.max(height, this.pairedSource.computeFitHeight(row));
      }

      return height;
   }

   private int computeFitHeight(int row) {
      return Math.max(this.getDefaultRowHeight(), ComponentSizer.getPreferredRowHeight(this, row));
   }

   void fitRow(int row) {
      // Passes through setRowHeight, so the result also reaches the row header and both paired
      // tables.
      this.setRowHeight(row, this.maxFitHeight(row));
   }

   Object getVisibleValue() {
      return this.lookupVisibleValue(true, true);
   }

   /** The value that the panel shows: the key of the top left visible cell. */
   Object getValue() {
      return this.getVisibleValue();
   }

   Object lookupVisibleValue(boolean useRow, boolean useColumn) {
      Point location = this.getVisibleRect().getLocation();
      // A flag set to false passes -1 for that axis.
      int column = useColumn ? this.convertColumnIndexToModel(this.columnAtPoint(location)) : -1;
      int row = useRow ? this.convertRowIndexToModel(this.rowAtPoint(location)) : -1;
      // The column comes first in the key lookup.
      return this.dataModel.getLocationKey(column, row);
   }

   void beginUpdate() {
      // Marks the table busy, suppresses repaints from refresh events and stops model events, in
      // that order.
      ComponentSizer.beginBusy((Container) this);
      this.suspended = true;
      this.dataModel.setEventsEnabled(false);
   }

   void endUpdate() {
      // suspended is cleared before events are switched back on, so a refresh arriving then is not
      // skipped.
      this.suspended = false;
      this.dataModel.setEventsEnabled(true);
      ComponentSizer.endBusy(this);
      // Paints the results of all the suppressed changes in one deferred repaint.
      this.repaintLater();
   }

   /** Scrolls and selects together with the other table. */
   void syncWith(DocumentTable table) {
      this.linkTable(table);
   }

   /** Keeps the rows' heights in step with the row header. */
   void syncRowHeader(FormTable header) {
      this.linkHeaderTable(header);
   }

   /** Lets go of the data model. */
   void releaseModel() {
      this.resetModel();
   }

   /** Lays the columns out again. */
   void refreshTable() {
      this.updateColumns();
   }

   /** The value that the table shows. */
   Object getSelectedValues() {
      return this.getValue();
   }

   /** Selects the cell at the position. */
   void restoreSelection(Point position) {
      this.selectValue(position);
   }

   final void repaintLater() {
      // The queued task paints the visible area at once on a later event.
      SwingUtilities.invokeLater(new RepaintTask(this));
   }

   public JFrame getFrame() {
      return this.frame;
   }

   /**
    * While true, the data table's resize listener neither stores nor applies widths.
    */
   boolean resizing = false;
}
