/*
 * Shows a form document as a JTable with one shared renderer and editor, single-row selection and
 * a fixed column order. The constructor wires the owning form, the width cache and the listeners
 * before setModel. Setting the model creates the columns, and each added column is sized through
 * sizeColumn, which reads the width cache, the document and the font metrics. sizeColumn prefers a
 * width stored by the resize handler and otherwise estimates one from the document's width in
 * characters.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.translation.Translator;
import com.misalia.framework.ui.captions.CaptionBundle;
import com.misalia.framework.ui.captions.CaptionBundles;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/** Actual Swing form component */
final class DocumentTable extends AbstractResizingTable {
    /** Owning form */
    final DocumentTable2 form;
    /** UI captions */
    private final CaptionBundle captions;
    /** Form document */
    final com.misalia.app.common.document.FormDocument document;
    /** Column widths settings */
    final DocumentWidthCache columnWidths;
    /** Cell editor */
    private final SelectorCellEditor cellEditor;
    /** Cell renderer */
    private final TableCellRenderer cellRenderer;

    DocumentTable(DocumentTable2 form, Translator translations) {
        super();
        this.form = form;
        this.form.setPeer(this);
        document = form.document;
        captions = CaptionBundles.forClass(Captions.class);
        columnWidths = form.widthCache;
        ColumnResizeListener.install(this, new ColumnResizeHandler(this));
        setRowHeight(form.getBaseRowHeight());
        installCellHandler();
        cellRenderer = CellRenderer.getInstance();
        cellEditor = new SelectorCellEditor(form.getFrame(), translations, captions, document, form);
        configureAppearance();
        // This must stay last, because adding the model's columns calls sizeColumn, which needs
        // document and columnWidths already assigned.
        setModel(document.getTableModel());
    }
    
    /**
     * Swaps in an empty model so the table drops the document's columns and rows.
     */
    void clearModel() {
        setModel(new DefaultTableModel());
    }

    /**
     * The same renderer serves every cell, and the per-cell look comes from the cell value it is
     * given.
     */
    @Override
    public TableCellRenderer getCellRenderer(int rowIndex, int vColIndex) {
        return cellRenderer;
    }

    @Override
    public TableCellEditor getCellEditor(int rowIndex, int vColIndex) {
        return cellEditor;
    }

    private void installCellHandler() {
        CellUpdater handler = new CellUpdater(this);
        handler.install(this);
    }

    private void configureAppearance() {
        getTableHeader().setDefaultRenderer(new MultiLineCellRenderer2(document));
        setIntercellSpacing(new Dimension(0, 0));
        setBackground(UIManager.getColor("Fp.Form.background"));
        getTableHeader().setReorderingAllowed(false);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    protected void sizeColumn(TableColumn column) {
        int modelColumnIndex = column.getModelIndex();
        // A stored width above zero is used as is; zero or less is treated as no usable width, so
        // an estimate follows.
        int widthForSureIncludingGap = columnWidths.getRowTitleWidth(modelColumnIndex, cachedFontMetrics());
        if (widthForSureIncludingGap <= 0) {
            int approximationCharWidth = cachedFontMetrics().charWidth('9');
            if (modelColumnIndex == document.getTableModel().getColumnCount() - 1) {
                // The estimate is the width of '9' times the document's width in characters times
                // 1.6, so a 7-pixel '9' and 10 characters give (int)(7*10*1.6) = 112 pixels; the
                // last model column uses its own width value.
                widthForSureIncludingGap = (int) (approximationCharWidth * document.getLastColumnWidth() * 1.6);
            } else {
                 widthForSureIncludingGap = (int) (approximationCharWidth * document.getColumnWidth(modelColumnIndex) * 1.6);
            }
        }
        // A column is never narrower than 10 pixels, even for a zero estimate.
        column.setPreferredWidth(Math.max(10, widthForSureIncludingGap));
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Wrapping the look-and-feel color in a plain Color keeps a later look-and-feel install
        // from treating it as a default and replacing it.
        setBackground(new Color(UIManager.getColor("Fp.Form.background").getRGB()));
    }
}
