/*
 * Spreadsheet-like table over a DocumentModel's table model that picks a renderer and an editor
 * for each cell from the element's dimension kind and editability. It can be linked to a left
 * table and tied to a peer, and it keeps row heights and, through the resize handler and width
 * applier, column widths in step across them. Column widths come from DocumentWidthCache, with a
 * text-based fallback. Data changes arrive through TableRefreshListener and become refreshes
 * posted on the event queue, which suspendEvents and resumeEvents can hold back during bulk work.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.dimension.model.DimensionKind;
import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.ui.swing.FormLayouts;
import com.misalia.basis.format.ValueFormatter;
import com.misalia.basis.model.locale.LocaleContext;
import com.misalia.basis.util.i18n.Translator;
import com.misalia.basis.util.lang.UrlEncoder;

import java.awt.Color;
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
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

final class DocumentTable2 extends AbstractResizingTable {

    private static final KeyStroke deleteKey = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
    private static final KeyStroke copyKey = KeyStroke.getKeyStroke("ctrl C");
    private static final KeyStroke pasteKey = KeyStroke.getKeyStroke("ctrl V");
    private static final KeyStroke tabKey = KeyStroke.getKeyStroke('\t');
    private static final KeyStroke enterKey = KeyStroke.getKeyStroke('\n');
    /**
     * Applied to a column's measured text width when no width is cached: text 50 pixels wide gives
     * a preferred width of 80.
     */
    static final double widthFactor = 1.6;
    /**
     * Internal cell groups used only to choose editors and renderers; they are not the document's
     * dimension kinds.
     */
    private static final int KIND_TEXT = 0;
    private static final int KIND_NUMBER = 1;
    private static final int KIND_CHECKBOX = 2;
    private static final int KIND_LIST = 3;
    final DocumentWidthCache widthCache;
    private final JFrame frame;
    final DocumentModel document;
    private final ValueFormatter formatter;
    private final boolean noColumns;
    private final LabelCellRenderer numberRenderer;
    private final HtmlCellRenderer defaultRenderer;
    private final DocumentCellRenderer comboRenderer;
    private final TextFieldCellEditor numberEditor;
    private final MultiLineCellEditor defaultEditor;
    private final ComboCellEditor comboEditor;
    private final DocumentCellEditor popupEditor;
    private final TableRefreshListener documentListener;
    private final int rowHeight;
    /**
     * The peer gets full setRowHeight calls, so its own linked tables adjust too, while the left
     * and right tables only get their own height set.
     */
    private DocumentTable peer;
    DocumentTable2 leftTable;
    DocumentTable2 rightTable;
    /**
     * True between suspendEvents and resumeEvents; TableRefreshListener skips refreshes while it
     * is set.
     */
    boolean suspended = false;

    DocumentTable2(JFrame frame, DocumentModel document, LocaleContext localeContext, ValueFormatter formatter, Translator trans, boolean editable) {
        this.frame = frame;
        this.document = document;
        this.formatter = formatter;
        // Computed before setRowHeight and before the multi-line editor is built, since both use
        // it.
        this.rowHeight = computeRowHeight();
        this.widthCache = new DocumentWidthCache(document.getDescriptor());
        this.noColumns = document.getColumnHeaders().getColumnCount() == 0;
        this.numberRenderer = new LabelCellRenderer(trans, noColumns);
        this.defaultRenderer = new HtmlCellRenderer(trans, noColumns);
        this.comboRenderer = new DocumentCellRenderer(trans, noColumns);
        this.numberEditor = new TextFieldCellEditor(document, formatter, editable);
        // The text-field and multi-line editors need two clicks, unlike the combo editor, which
        // starts on one.
        this.numberEditor.setClickCountToStart(2);
        setRowHeight(rowHeight);
        this.defaultEditor = new MultiLineCellEditor(rowHeight, editable);
        this.defaultEditor.setClickCount(2);
        this.comboEditor = new ComboCellEditor(trans);
        this.popupEditor = new DocumentCellEditor(this.frame, localeContext, trans);
        this.documentListener = new TableRefreshListener(this);
        this.document.addListener(documentListener);
        ColumnResizeListener.install(this, new ColumnResizeHandler2(this));
        installTransferBindings();
        installMouseHandlers();
        installSelectionHandler();
        configureTable();
        // The model is set last, after the renderers, editors, width cache and handlers that the
        // overridden lookup methods rely on exist.
        setModel(document.getTableModel());
    }

    private int computeRowHeight() {
        // Example: a line height of 16 with a spacing of 0.25 gives a base row height of 20.
        return (int) (FormLayouts.getLineHeight((JComponent) this) * (1.0 + FormLayouts.getLineSpacing()));
    }

    int getBaseRowHeight() {
        return rowHeight;
    }

    private void installMouseHandlers() {
        new HeaderMouseHandler(this).install(getTableHeader());
        new CellValueHandler(this).install(this);
    }

    private void installSelectionHandler() {
        new TableSelectionHandler().install(this);
    }

    private void configureTable() {
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        setCellSelectionEnabled(true);
        setIntercellSpacing(new Dimension(0, 0));
        setBackground(UIManager.getColor("Fp.Form.background"));
        setSurrendersFocusOnKeystroke(true);
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setDefaultRenderer(new MultiLineCellRenderer(document, noColumns));
    }

    void setPeer(DocumentTable peer) {
        this.peer = peer;
    }

    void revealCell(Point cell) {
        try {
            // The point holds the model column in x and the model row in y; a negative view index
            // is clamped to 0.
            int rowIndex = Math.max(0, convertRowIndexToView(cell.y));
            int colIndex = Math.max(0, convertColumnIndexToView(cell.x));
            Rectangle cellRect = getCellRect(rowIndex, colIndex, true);
            // Scrolling first to a cell up to 100 rows and columns further on, then back to the
            // target, tends to leave the target near the viewport's top-left. With the target at
            // row 5, column 3 in a 50-row, 10-column table, the first scroll goes to row 49,
            // column 9.
            Rectangle diagonalCellRect = getCellRect(
                    Math.min(rowIndex + 100, getRowCount() - 1),
                    Math.min(colIndex + 100, getColumnCount() - 1),
                    true
            );
            try {
                this.scrollRectToVisible(diagonalCellRect);
                this.scrollRectToVisible(cellRect);
            } finally {
                // The table is made visible even if scrolling fails; any exception is only
                // printed.
                setVisible(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void linkTable(DocumentTable2 leftTable) {
        // The link is two-way, and mouse handlers are added in both directions so each table
        // passes its mouse events to the other.
        this.leftTable = leftTable;
        this.leftTable.rightTable = this;
        LinkedTableMouseHandler leftTableListener = new LinkedTableMouseHandler(leftTable, this);
        this.leftTable.addMouseListener(leftTableListener);
        this.leftTable.addMouseMotionListener(leftTableListener);
        LinkedTableMouseHandler rightTableListener = new LinkedTableMouseHandler(this, leftTable);
        this.addMouseListener(rightTableListener);
        this.addMouseMotionListener(rightTableListener);
    }

    DocumentTable2 getLeftTable() {
        return leftTable;
    }

    DocumentTable2 getRightTable() {
        return rightTable;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // Editable text cells get the text-field editor, editable checkbox cells the popup editor
        // and editable list cells the combo editor. Everything else, including read-only checkbox
        // and list cells and non-element values, gets the multi-line editor.
        int kind = cellKind(row, column);
        switch (kind) {
            case KIND_TEXT: 
                return numberEditor;
            case KIND_CHECKBOX: 
                return popupEditor;
            case KIND_LIST: 
                return comboEditor;
            default: 
                return defaultEditor;
        }
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Editable checkbox and list cells share the combo renderer, text cells use the label
        // renderer whatever their access, and all others use the HTML renderer.
        int kind = cellKind(row, column);
        switch (kind) {
            case KIND_TEXT: 
                return numberRenderer;
            case KIND_CHECKBOX: 
                return comboRenderer;
            case KIND_LIST: 
                return comboRenderer;
            default: 
                return defaultRenderer;
        }
    }

    private int cellKind(int row, int column) {
        // Any value that is not a DocumentElement falls into the KIND_NUMBER group.
        Object value = getValueAt(row, column);
        boolean isElement = value instanceof DocumentElement;
        if (!isElement) {
            return KIND_NUMBER;
        }
        DocumentElement element = (DocumentElement) value;
        if (element.getAccess().isEditable()) {
            DimensionKind kind = element.getDimension().getKind();
            switch (kind) {
                case TEXT: 
                    return KIND_TEXT;
                case CHECKBOX: 
                    return KIND_CHECKBOX;
                case LIST: 
                    return KIND_LIST;
                default: 
                    return KIND_NUMBER;
            }
        }
        // Read-only cells keep KIND_TEXT for text dimensions and fall into KIND_NUMBER otherwise,
        // so they never get the popup or combo editor.
        DimensionKind kind = element.getDimension().getKind();
        switch (kind) {
            case TEXT: 
                return KIND_TEXT;
            case CHECKBOX: 
                return KIND_NUMBER;
            case LIST: 
                return KIND_NUMBER;
            default: 
                return KIND_NUMBER;
        }
    }

    @Override
    public void setRowHeight(int row, int rowHeight) {
        // The fitted height is set here and passed to the peer in full. Linked tables get it
        // through setRowHeightOwn, so they do not pass it back and recurse.
        rowHeight = fitRowHeight(row, rowHeight);
        setRowHeightOwn(row, rowHeight);
        if (peer != null) {
            peer.setRowHeight(row, rowHeight);
        }
        if (leftTable != null) {
            leftTable.setRowHeightOwn(row, rowHeight);
        }
        if (rightTable != null) {
            rightTable.setRowHeightOwn(row, rowHeight);
        }
    }

    private void setRowHeightOwn(int row, int rowHeight) {
        super.setRowHeight(row, rowHeight);
    }

    private int fitRowHeight(int row, int rowHeight) {
        // autoHeight is off while linked rows are measured and is restored in finally. Example: a
        // request of 12, a base of 20, a left table preferring 34 and a right table preferring 18
        // give 34.
        defaultRenderer.autoHeight = false;
        try {
            rowHeight = Math.max(rowHeight, this.rowHeight);
            if (leftTable != null) {
                rowHeight = Math.max(rowHeight, FormLayouts.getPreferredRowHeight(leftTable, row));
            }
            if (rightTable != null) {
                rowHeight = Math.max(rowHeight, FormLayouts.getPreferredRowHeight(rightTable, row));
            }
            return rowHeight;
        } finally {
            defaultRenderer.autoHeight = true;
        }
    }

    @Override
    protected boolean processKeyBinding(KeyStroke stroke, KeyEvent event, int condition, boolean pressed) {
        // Super runs first, so the normal bindings always apply; the rest only decides whether to
        // also start editing.
        boolean result = super.processKeyBinding(stroke, event, condition, pressed);
        if (tabKey.equals(stroke)
                || enterKey.equals(stroke)
                || deleteKey.equals(stroke)
                || copyKey.equals(stroke)
                || pasteKey.equals(stroke)) {
            // These keys have their own bindings and must not start editing.
            return result;
        }
        boolean compositionEnabled;
        try {
            // If the input context cannot report composition, the key is left to the normal
            // bindings.
            compositionEnabled = getInputContext().isCompositionEnabled();
        } catch (UnsupportedOperationException ex) {
            return result;
        }
        // with an active input method, start editing the selected cell on the first keystroke
        if (compositionEnabled
                && !isEditing()
                && !pressed
                && !stroke.isOnKeyRelease()) {
            // Reached only for typed keystrokes, neither a press nor a release stroke, while no
            // cell is being edited.
            int row = getSelectedRow();
            int column = getSelectedColumn();
            if (row != -1 && column != -1) {
                editCellAt(row, column, event);
            }
        }
        return result;
    }

    @Override
    void sizeColumn(TableColumn column) {
        int modelIndex = column.getModelIndex();
        // The cached width is keyed by dimension index, so columns of the same dimension share a
        // stored width.
        int dimensionIndex = document.getDimensionIndex(modelIndex);
        int n = widthCache.getColumnWidth(dimensionIndex, cachedFontMetrics());
        // A stored width of 0 means none, so the measured text width times widthFactor is used;
        // the result is never below 10 pixels.
        if (n <= 0) {
            n = (int) (document.getTextWidth(modelIndex, cachedFontMetrics()) * widthFactor);
        }
        column.setPreferredWidth(Math.max(10, n));
    }

    private void installTransferBindings() {
        setTransferHandler(new TableTransferHandler(this));
        // Copy and paste are bound under the TransferHandler action names so the table's
        // TransferHandler serves them; each action, like Delete's clear action, is wrapped in
        // TableAction.
        Object copyName = TransferHandler.getCopyAction().getValue("Name");
        Object pasteName = TransferHandler.getPasteAction().getValue("Name");
        InputMap inputMap = getInputMap();
        inputMap.put(deleteKey, "clear");
        inputMap.put(copyKey, copyName);
        inputMap.put(pasteKey, pasteName);
        ActionMap actionMap = getActionMap();
        actionMap.put("clear", new TableAction(this, new ClearCellsAction(this)));
        actionMap.put(copyName, new TableAction(this, TransferHandler.getCopyAction()));
        actionMap.put(pasteName, new TableAction(this, TransferHandler.getPasteAction()));
    }

    void detach() {
        // Stops document events reaching this table and swaps in an empty model, so the table no
        // longer shows the document's table model.
        document.removeListener(documentListener);
        setModel(new DefaultTableModel());
    }

    void setCellText(int row, int column, String text) {
        DocumentElement element = getCell(row, column);
        if (element == null) {
            return;
        }
        // Non-element values and read-only elements are ignored without notice.
        if (element.getAccess().isEditable()) {
            element.setText(normalizeValue(text, element), formatter);
        }
    }

    final void refreshCell(int row, int column) {
        DocumentElement element = getCell(row, column);
        if (element == null) {
            return;
        }
        element.refresh();
    }

    private DocumentElement getCell(int row, int column) {
        Object value = getValueAt(row, column);
        if (!(value instanceof DocumentElement)) {
            return null;
        }
        return (DocumentElement) value;
    }

    private String normalizeValue(String text, DocumentElement element) {
        // A trimmed text of exactly "-" in a numeric element is stored as "0"; text such as "-5"
        // passes through unchanged.
        if (element.isNumeric()
                && "-".equals(UrlEncoder.trim(text))) {
            return "0";
        } else {
            return text;
        }
    }

    private int columnWidth(int column) {
        // Despite the names, this computes a row's height: the largest preferred height of that
        // row across this table and its linked tables, never below the base row height.
        int width = baseColumnWidth(column);
        if (leftTable != null) {
            width = Math.max(width, leftTable.baseColumnWidth(column));
        }
        if (rightTable != null) {
            width = Math.max(width, rightTable.baseColumnWidth(column));
        }
        return width;
    }

    private int baseColumnWidth(int columnWidth) {
        return Math.max(getBaseRowHeight(), FormLayouts.getPreferredRowHeight(this, columnWidth));
    }

    void updateRowHeight(int row) {
        // The row index goes to columnWidth, which returns a height for that row; setRowHeight
        // then fits it and spreads it.
        setRowHeight(row, columnWidth(row));
    }

    Object getVisibleCellValue() {
        return getCellValueAt(true, true);
    }

    Object getCellValueAt(boolean row, boolean column) {
        // Uses the model row and column at the table's top-left visible point; a false flag sends
        // -1 for that axis instead.
        Point topLeft = getVisibleRect().getLocation();
        int modelColumn = column ? convertColumnIndexToModel(columnAtPoint(topLeft)) : -1;
        int modelRow = row ? convertRowIndexToModel(rowAtPoint(topLeft)) : -1;
        return this.document.getViewPosition(modelColumn, modelRow);
    }

    void suspendEvents() {
        // suspendEvents pauses layout updates, sets the flag and turns off document events;
        // resumeEvents undoes these in reverse order and then schedules one refresh to catch up on
        // changes made meanwhile.
        FormLayouts.suspendUpdates((Container) this);
        suspended = true;
        document.setEventsEnabled(false);
    }

    void resumeEvents() {
        suspended = false;
        document.setEventsEnabled(true);
        FormLayouts.resumeUpdates(this);
        refreshLater();
    }

    final void refreshLater() {
        // Each call posts a new RefreshTask, which runs later on the event dispatch thread.
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    boolean syncing = false;

    public JFrame getFrame() {
        return frame;
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // A plain Color built from the form background's RGB value is set on both the header and
        // the table after the look and feel resets them.
        Color bg = new Color(UIManager.getColor("Fp.Form.background").getRGB());
        getTableHeader().setBackground(bg);
        setBackground(bg);
    }

}
