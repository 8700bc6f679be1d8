/*
 * Swing table that shows a document model's cells. Its column widths are read from and written
 * back to a width cache shared with the owning component. The constructor wires in the owner's
 * model and cache, installs the resize listener, editability rule, renderers and editor, and
 * installs the document's table model last. A column's width comes from the cache when a usable
 * one is stored; otherwise it is estimated from the model's column length and the font's digit
 * width.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.DocumentCell;
import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.framework.core.i18n.CaptionBundle;
import com.misalia.framework.core.i18n.Localizer;
import com.misalia.framework.swing.strings.StringResolver;
import com.misalia.framework.swing.widgets.ColumnResizeAdapter;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * This is the data table that presents the document as maintained in a {@link com.misalia.app.common.model.DocumentTableModel}.
 */
final class DocumentTable extends FocusAwareTable {

    final DocumentTable2 owner;
    private final JFrame frame;
    private final StringResolver translationTables;
    private final CaptionBundle captions;

    final DocumentTableModel tableModel;
    final ColumnWidthCache columnWidths;


    /**
     * Constructs a new <code>DocumentTable</code> instance.
     *
     * @param owner    the component this table belongs to; supplies the document model
     *                 and the column width cache
     */
    DocumentTable(final DocumentTable2 owner, final JFrame      frame, final Localizer captionFactory, final StringResolver translationTables) {
        this.owner = owner;
        this.owner.setRowHeightTarget( this );
        this.tableModel = this.owner.document;
        this.frame = frame;
        this.captions = captionFactory.getBundle(Captions.class);
        this.translationTables = translationTables;

        // configureColumn and the resize listener both read this cache and the document model.
        // Both fields are therefore set before the listener is installed and before the model is
        // set at the end.
        this.columnWidths = this.owner.widthCache;
        ColumnResizeAdapter.install( this, new ColumnResizeListener(this) );

        this.setRowHeight(this.owner.getBaseRowHeight());
        this.installEditingRules();
        this.configureAppearance();

        setModel( this.tableModel.getTableModel() );
    }


    /**
     * Swaps in an empty DefaultTableModel, which detaches the table from the document's model
     * until a model is set again.
     */
    void resetModel() {
        this.setModel( new DefaultTableModel() );
    }


    private void installEditingRules() {
        (new CellEditabilityRule( this )).install( this );
    }


    private void configureAppearance() {
        setDefaultRenderer(DocumentCell.class, LinkCellRenderer.getInstance());
        final SwitchingCellEditor cellEditor = new SwitchingCellEditor(
            this.frame,
            this.translationTables,
            this.captions,
            this.tableModel,
            this.owner
        );
        this.setDefaultEditor(DocumentCell.class, cellEditor);
        // The header renderer is built from the same document model as the cells.
        final MultiLineCellRenderer2 headerRenderer = new MultiLineCellRenderer2( this.tableModel );
        getTableHeader().setDefaultRenderer(headerRenderer);

        setShowGrid( false );
        setGridColor( this.owner.getGridColor() );
        setIntercellSpacing(new Dimension(0, 0));

        setBackground( DocumentColors.TITLES.getColor() );
        getTableHeader().setReorderingAllowed( false );

        setColumnSelectionAllowed( false );
        setRowSelectionAllowed( true );
        // With automatic resizing off, columns keep the preferred widths set in configureColumn
        // instead of being fitted to the viewport width.
        setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    }


    @Override
    protected void configureColumn(TableColumn column ) {
        final int modelIndex = column.getModelIndex();
        int preferredWidth = this.columnWidths.getRowTitleWidth(
            modelIndex,
            getCachedFontMetrics()
        );
        // A width of zero or less means nothing usable is cached, so an estimate is computed: the
        // width of the digit 9, times the column's length, times 1.6. For example, a 7-pixel digit
        // and a length of 10 give 112 pixels.
        if (preferredWidth <= 0) {
            final char measureChar = '9';
            final int charWidth          = getCachedFontMetrics().charWidth( measureChar );
            // The last model column uses the model's trailing column length instead of its
            // per-column length.
            if (modelIndex == this.tableModel.getTableModel().getColumnCount() - 1) {
                preferredWidth = (int)(charWidth * this.tableModel.getTrailingColumnLength() * 1.6);
            }
            else {
                preferredWidth = (int)(charWidth * this.tableModel.getColumnLength(modelIndex) * 1.6);
            }
        }
        // The 10-pixel floor keeps a column visible even when the estimate is 0, such as for a
        // column length of 0.
        column.setPreferredWidth(
            Math.max(10, preferredWidth)
        );
    }

}
