/*
 * Builds the on-screen view of one document table: a scroll pane holding the body table,
 * optionally with a row-header table, under a tinted title strip of labels and three command
 * icons. Labels get their text through value sources that read the shared data model on each read,
 * and every such source is kept in the bindings list. The constructor builds all components first.
 * Only then does it hand the model a supplier of the body's viewport cell and register a listener
 * whose updates reapply column configuration. TableSyncManager reads the package-visible body,
 * rowHeaderTable and scrollPane fields to link a primary and a secondary panel.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.mlgadgets.PanelCommand;
import com.misalia.app.common.ui.LabelBindings;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.swing.common.TintedPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public final class TablePanel
    extends LayoutPanel
{
    /**
     * Read directly by every value source, which call its getters each time they are asked.
     */
    final DocumentTableModel dataModel;
    /**
     * Tells TableSyncManager whether this panel is the primary or the secondary table.
     */
    final TableType tableType;
    private final JFrame frame;
    /**
     * Chooses between the two title-strip layouts in buildNorthPanel.
     */
    private final boolean wideLayout;
    private final com.misalia.app.common.ui.ViewSettings settings;
    private final Localizer context;
    private final StringResolver renderContext;
    /**
     * Every value source bound to a label here; entries are only added, so each stays referenced
     * for as long as the panel is.
     */
    private final List<com.misalia.app.common.ui.Binding> bindings = new ArrayList<>();
    /**
     * When false no row-header table is built, and rowHeaderTable stays null.
     */
    private final boolean withRowHeader;
    /**
     * Registered with ColumnWidthCache in the constructor; each update it receives calls
     * refreshTables.
     */
    private final com.misalia.app.common.ui.UpdateListener refreshListener = new RefreshListener(this);
    /**
     * Created at field initialization so initComponents can pass it to the command mappers; its
     * get reads body, so it yields a cell only once initComponents has assigned body.
     */
    private final com.misalia.lib.util.function.ValueSupplier<Object> valueSupplier = new OwnerValueSupplier(this);
    /**
     * Loaded once per class and shared by all panels; the gray variants are derived per label in
     * toDisabledIcon.
     */
    private static final ImageIcon headIcon = com.misalia.basis.util.icon.IconLoader.loadIcon(TablePanel.class, "head.png", "head");
    private static final ImageIcon prevIcon = com.misalia.basis.util.icon.IconLoader.loadIcon(TablePanel.class, "prev.png", "prev");
    private static final ImageIcon nextIcon = com.misalia.basis.util.icon.IconLoader.loadIcon(TablePanel.class, "next.png", "next");
    /**
     * Assigned in initComponents and hidden until showWhenReady makes it visible.
     */
    DocumentTable2 body;
    DocumentTable rowHeaderTable;
    JScrollPane scrollPane;
    /**
     * Applied by applyForeground to the header and column-grid labels; the footer and summary
     * labels keep their default color.
     */
    private static final Color foregroundColor = Color.WHITE;

    TablePanel(JFrame dialog, DocumentTableModel dataModel, TableType tableType, boolean withRowHeader,
        Object dialogTitle, com.misalia.app.common.ui.ViewSettings settings,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command,
            com.misalia.lib.util.function.ValueSupplier> nameSourceSupplier,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command,
            com.misalia.lib.util.function.ValueSupplier> previewSupplier,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command,
            com.misalia.lib.util.function.ValueSupplier> nextButtonSupplier,
        Localizer context, StringResolver renderContext,
        boolean wideLayout)
    {
        this.frame = dialog;
        this.dataModel = dataModel;
        this.tableType = tableType;
        this.withRowHeader = withRowHeader;
        this.settings = settings;
        this.context = context;
        this.renderContext = renderContext;
        this.wideLayout = wideLayout;

        // initComponents runs before setCellSupplier and before registration, so body and
        // scrollPane exist by the time the model or an update can reach them through valueSupplier
        // or refreshTables.
        initComponents(dialogTitle, nameSourceSupplier, previewSupplier, nextButtonSupplier);

        dataModel.setCellSupplier(valueSupplier);
        ColumnWidthCache.register(refreshListener);
    }

    @Override
    protected boolean supportsSelection()
    {
        return true;
    }

    @Override
    protected com.misalia.app.common.ui.Command createBinding()
    {
        return new PanelCommand(frame, this, context, settings);
    }

    /**
     * Detaches both tables from their models and empties the scroll pane; the row-header reset is
     * skipped when the panel was built without a row header. TablePanelFactory calls this before
     * removing the panel from TableSyncManager.
     */
    void disposeContents()
    {
        body.resetModel();
        if (rowHeaderTable != null)
            rowHeaderTable.resetModel();
        scrollPane.removeAll();
    }

    public DocumentTableModel getDataModel()
    {
        return dataModel;
    }

    public boolean hasRows()
    {
        return dataModel.hasRows();
    }

    public String getTitle()
    {
        return dataModel.getTitle();
    }

    com.misalia.lib.util.function.ValueSupplier<Object> getValueSupplier()
    {
        return valueSupplier;
    }

    private void initComponents(Object dialogTitle,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command,
            com.misalia.lib.util.function.ValueSupplier> nameSourceSupplier,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command,
            com.misalia.lib.util.function.ValueSupplier> previewSupplier,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command,
            com.misalia.lib.util.function.ValueSupplier> nextButtonSupplier)
    {
        // The body starts hidden; showWhenReady decides when it becomes visible.
        body = new DocumentTable2(dataModel, renderContext, false);
        body.setVisible(false);
        // With a row header, the header table wraps body and the scroll pane may get a row-header
        // viewport; without one, body sits alone in a plain scroll pane.
        if (withRowHeader) {
            rowHeaderTable = new DocumentTable(body, frame, context, renderContext);
            scrollPane = createScrollPane(body, rowHeaderTable);
        }
        else
            scrollPane = new JScrollPane(body);

        setLayout(new BorderLayout());
        add(scrollPane, "Center");

        // The icon panel is built first because buildNorthPanel places it in either layout.
        final JPanel iconPanel = createIconPanel(
            nameSourceSupplier, previewSupplier, nextButtonSupplier);
        final JPanel northPanel = buildNorthPanel(iconPanel);
        add(northPanel, "North");

        showWhenReady(dialogTitle);
    }

    // The table body stays hidden until the pending work has run on the event thread.
    private void showWhenReady(Object dialogTitle)
    {
        // A null dialogTitle shows the body immediately, with no deferred task.
        if (dialogTitle == null)
            body.setVisible(true);
        else
            SwingUtilities.invokeLater(new ShowTableTask(this, dialogTitle));
    }

    /**
     * The row-header viewport is added only when the header table has at least one column, but the
     * upper-left corner always gets the header table's table header. ViewportResizeListener keeps
     * the viewport's preferred size equal to the header table's size, so the row-header area
     * follows that table's width. The empty border removes the scroll pane's default border.
     */
    private static JScrollPane createScrollPane(DocumentTable2 body,
        DocumentTable rowHeaderTable)
    {
        final JScrollPane result = new JScrollPane(body);
        if (rowHeaderTable.getColumnCount() > 0) {
            final JViewport viewport = new JViewport();
            viewport.setView(rowHeaderTable);
            rowHeaderTable.addComponentListener(
                new ViewportResizeListener(viewport, rowHeaderTable));
            result.setRowHeader(viewport);
        }
        result.setCorner(JScrollPane.UPPER_LEFT_CORNER,
            rowHeaderTable.getTableHeader());
        result.setBorder(BorderFactory.createEmptyBorder());
        return result;
    }

    /**
     * Row-header columns are reconfigured before body columns; each resizeColumns call reapplies
     * that table's configureColumn to all of its columns.
     */
    final void refreshTables()
    {
        if (rowHeaderTable != null)
            rowHeaderTable.resizeColumns();
        body.resizeColumns();
    }

    /**
     * Wide layout puts the header label on the west, and on the east the icons stacked above the
     * summary label, with no footer and no column grid. Narrow layout has a top row of header
     * label and icons, over a bottom row with the column grid on the west and the footer above the
     * summary on the east. Inner panels are made non-opaque so the tinted TITLES background shows
     * through.
     */
    private JPanel buildNorthPanel(final JPanel iconPanel)
    {
        final JPanel northPanel = new TintedPanel(new BorderLayout(), 0.4, 0);
        northPanel.setBackground(DocumentColors.TITLES.getColor());
        if (wideLayout) {
            final JPanel pageHeaderPanel = new JPanel(new BorderLayout());
            final JPanel northEastPanel = new JPanel(new BorderLayout());
            northEastPanel.add(iconPanel, BorderLayout.EAST);
            final JPanel southEastPanel = new JPanel(new BorderLayout());
            southEastPanel.add(createSummaryLabel(), BorderLayout.EAST);
            pageHeaderPanel.add(northEastPanel, BorderLayout.NORTH);
            pageHeaderPanel.add(southEastPanel, BorderLayout.SOUTH);
            northPanel.add(pageHeaderPanel, BorderLayout.EAST);
            northPanel.add(createHeaderLabel(), BorderLayout.WEST);
            // Wide layout pads 2 pixels at top and bottom and 4 at the sides; the narrow one pads
            // only the sides.
            northPanel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
            pageHeaderPanel.setOpaque(false);
            northEastPanel.setOpaque(false);
            southEastPanel.setOpaque(false);
        }
        else {
            final JPanel northPanel1 = new JPanel(new BorderLayout());
            northPanel1.add(createHeaderLabel(), BorderLayout.WEST);
            northPanel1.add(iconPanel, BorderLayout.EAST);
            final JPanel southPanel = new JPanel(new BorderLayout());
            final JPanel pageHeaderPanel = new JPanel(new BorderLayout());
            southPanel.add(createColumnGrid(), BorderLayout.WEST);
            southPanel.add(pageHeaderPanel, BorderLayout.EAST);
            pageHeaderPanel.add(createFooterLabel(), BorderLayout.NORTH);
            pageHeaderPanel.add(createSummaryLabel(), BorderLayout.SOUTH);
            northPanel.add(northPanel1, BorderLayout.NORTH);
            northPanel.add(southPanel, BorderLayout.SOUTH);
            northPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
            pageHeaderPanel.setOpaque(false);
            northPanel1.setOpaque(false);
            southPanel.setOpaque(false);
        }
        return northPanel;
    }

    /**
     * The text comes from the model title through HeaderSource, and the font is four points larger
     * than the default, so for example 12 becomes 16.
     */
    private JLabel createHeaderLabel()
    {
        final JLabel label = new JLabel();
        final HeaderSource binding = new HeaderSource(this);
        bindings.add(binding);
        LabelUtil.bind(context, LabelBindings.create(dataModel, label,
            binding));
        final Font font = label.getFont();
        label.setFont(font.deriveFont(font.getSize() + 4f));
        applyForeground(label);
        return label;
    }

    /**
     * Sets the shared foreground color; the header label and each column-grid label are passed
     * here.
     */
    private void applyForeground(final JLabel label)
    {
        if (foregroundColor != null)
            label.setForeground(foregroundColor);
    }

    /**
     * The footer label is wrapped in a transparent panel and pinned to its east edge, so the text
     * right-aligns within the space the narrow layout gives it.
     */
    private JComponent createFooterLabel()
    {
        final JLabel label = new JLabel();
        final FooterSource binding = new FooterSource(this);
        bindings.add(binding);
        LabelUtil.bind(context, LabelBindings.create(dataModel, label,
            binding));
        final JPanel result = new JPanel(new BorderLayout());
        result.add(label, BorderLayout.EAST);
        result.setOpaque(false);
        return result;
    }

    /**
     * Each mapper receives this panel's valueSupplier and returns the command behind one icon. The
     * first mapper drives the head icon, the second the prev icon and the third the next icon, and
     * the icons are added left to right in that order.
     */
    private JPanel createIconPanel(
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command, com.misalia.lib.util.function.ValueSupplier> columnListSupplier,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command, com.misalia.lib.util.function.ValueSupplier> rowNumberSupplier,
        com.misalia.lib.util.function.Mapper<com.misalia.app.common.ui.Command, com.misalia.lib.util.function.ValueSupplier> tableNameSupplier)
    {
        final JPanel result = new JPanel(new AlignedFlowLayout(2));
        final com.misalia.app.common.ui.Command enableOnListViewBinding = columnListSupplier.map(valueSupplier);
        final com.misalia.app.common.ui.Command enableOnPreviewBinding = rowNumberSupplier.map(valueSupplier);
        final com.misalia.app.common.ui.Command enableOnEditBinding = tableNameSupplier.map(valueSupplier);
        final JComponent listViewLabel = createIconLabel(enableOnListViewBinding, headIcon);
        final JComponent previewLabel = createIconLabel(enableOnPreviewBinding, prevIcon);
        final JComponent editLabel = createIconLabel(enableOnEditBinding, nextIcon);
        result.add(listViewLabel);
        result.add(previewLabel);
        result.add(editLabel);
        result.setOpaque(false);
        return result;
    }

    /**
     * ToggleLabel picks between the given icon and its grayed copy from the command's enabled
     * state. ToggleMouseListener runs the command on a click and shows the hand cursor, in both
     * cases only while the command is enabled. The 3-pixel left border spaces adjacent icons
     * apart.
     */
    private JComponent createIconLabel(final com.misalia.app.common.ui.Command enablement,
        final ImageIcon themedIcon)
    {
        final Icon disabledIcon = toDisabledIcon(themedIcon);
        final Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        final JLabel label = new ToggleLabel(this, enablement, themedIcon, disabledIcon);
        label.addMouseListener(
            new ToggleMouseListener(this, enablement, label, cursor));
        label.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        label.setOpaque(false);
        return label;
    }

    /**
     * Builds a gray copy with Swing's GrayFilter; a new image is made for every label that calls
     * this.
     */
    private Icon toDisabledIcon(final ImageIcon theme)
    {
        final Image grayImage = GrayFilter.createDisabledImage(theme.getImage());
        return new ImageIcon(grayImage);
    }

    // One "name : value" row per header entry of the data model.
    private JPanel createColumnGrid()
    {
        final int colCount = dataModel.getHeaderCount();
        final ColumnNameSource[] nameBinding = new ColumnNameSource[colCount];
        final ColumnValueSource[] valueBinding =
            new ColumnValueSource[colCount];
        final JLabel[][] cells = new JLabel[colCount][3];
        // Each row holds three labels: the header name, a fixed " : " separator and the header
        // value. Both bound labels get their own source, which is added to bindings. A header
        // count of 2 builds 2 rows, 6 labels and 4 sources; a count of 0 gives empty arrays.
        for (int i = 0; i < colCount; i++) {
            final int colIdx = i;
            nameBinding[i] = new ColumnNameSource(this, colIdx);
            valueBinding[i] = new ColumnValueSource(this, colIdx);
            bindings.add(nameBinding[i]);
            bindings.add(valueBinding[i]);
            cells[i][0] = new JLabel();
            LabelUtil.bind(context, LabelBindings.create(dataModel, cells[i][0],
                nameBinding[i]));
            cells[i][1] = new JLabel();
            cells[i][1].setText(" : ");
            cells[i][2] = new JLabel();
            LabelUtil.bind(context, LabelBindings.create(dataModel, cells[i][2],
                valueBinding[i]));
            applyForeground(cells[i][0]);
            applyForeground(cells[i][1]);
            applyForeground(cells[i][2]);
        }
        final JPanel result = CellEditApplier.createGrid(new double[] {
                1, 0, 1 },
            cells);
        result.setOpaque(false);
        return result;
    }

    /**
     * Shows the model caption via CaptionSource and keeps the default font and color; both layouts
     * place it at the bottom right of the title strip.
     */
    private JLabel createSummaryLabel()
    {
        final JLabel label = new JLabel();
        final CaptionSource binding = new CaptionSource(this);
        bindings.add(binding);
        LabelUtil.bind(context, LabelBindings.create(dataModel, label,
            binding));
        return label;
    }
}
