/*
 * Shows a document model in a table inside a scroll pane, optionally with a row-header table, plus
 * a label area above it with the title, label/type pairs for each column and a summary line. The
 * constructor does all wiring: initialize builds the table, scroll pane and labels and starts the
 * value restore, then the document gets this panel's value supplier and a width-cache listener
 * that refreshes both tables. Each label text comes from a small LabelValue object bound with
 * LabelBinder and registered with DataSync against the data source. release takes the table, row
 * header and scroll pane contents apart again.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.gui.table.TableSupport;
import com.misalia.app.common.binding.DialogAction;
import com.misalia.app.common.mlgadgets.GadgetPanel;
import com.misalia.app.common.sync.DataSync;
import com.misalia.app.common.ui.BoundValue;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.PanelAction;
import com.misalia.basis.util.functional.Factory;
import com.misalia.app.common.model.ValueSupplier;
import com.misalia.framework.core.action.ActionModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public final class DocumentPanel extends GadgetPanel {

    private final JFrame frame;

    final DocumentModel document;

    final TableRole tableRole;

    /**
     * Picks the label layout: true shows only the summary line, false adds the title and the
     * column label/type grid.
     */
    private final boolean compactLayout;

    private final com.misalia.basis.data.source.DataSource model;

    private final PanelAction options;

    private final com.misalia.basis.messages.MessageSink renderSettings;

    private final com.misalia.basis.util.collections.Translator translator;

    private final boolean useRowHeader;

    /**
     * Created once per panel, handed to the document in the constructor and to callers through
     * getValueSupplier, so every holder shares the same supplier.
     */
    private final ValueSupplier<Object>
            valueSupplier = new ModelValueSupplier(this);

    /**
     * Registered with the static DocumentWidthCache in the constructor; each change event reruns
     * refreshContents on both tables.
     */
    private final com.misalia.framework.core.event.ChangeHandler refreshListener
            = event -> DocumentPanel.this.refreshContents();

    /**
     * Keeps a reference to each LabelValue made for the label area: one summary in the compact
     * layout, or one title, one summary and two per column in the full layout.
     */
    private final List<BoundValue> listeners = new ArrayList<>();

    DocumentTable table;

    /**
     * Stays null unless useRowHeader was true, so every use checks for null first.
     */
    RowHeaderTable rowHeader;

    JScrollPane scrollPane;

    DocumentPanel(JFrame frame, DocumentModel document,
            TableRole position, boolean useRowHeader,
            Object value, PanelAction options,
            Factory<ActionModel, ValueSupplier> refreshFactory,
            Factory<ActionModel, ValueSupplier> reloadFactory,
            Factory<ActionModel, ValueSupplier> clearFactory,
            com.misalia.basis.data.source.DataSource model,
            com.misalia.basis.messages.MessageSink renderSettings,
            com.misalia.basis.util.collections.Translator translator, boolean compactLayout) {
        this.frame = frame;
        this.document = document;
        this.renderSettings = renderSettings;
        this.tableRole = position;
        this.useRowHeader = useRowHeader;
        this.options = options;
        this.model = model;
        this.translator = translator;
        this.compactLayout = compactLayout;
        // initialize runs before the document gets the supplier, so the table behind the supplier
        // already exists when the document can first call it.
        this.initialize(value, refreshFactory, reloadFactory, clearFactory);
        this.document.setValueSupplier(valueSupplier);
        DocumentWidthCache.addListener(refreshListener);
    }

    protected boolean isSizeFixed() {
        return true;
    }

    protected ActionModel createRenderer() {
        // Builds a new DialogAction for this panel, its frame, data source and options on each
        // call.
        return new DialogAction(frame, this, model, options);
    }

    /**
     * Detaches the table, clears the row header's model if there is one, then removes every child
     * of the scroll pane.
     */
    void release() {
        table.detach();
        if (rowHeader != null) {
            rowHeader.clearModel();
        }
        scrollPane.removeAll();
    }

    public DocumentModel getDocument() {
        return document;
    }

    public boolean isLocked() {
        return document.isLocked();
    }

    public String getTitle() {
        return document.getTitle();
    }

    ValueSupplier<Object> getValueSupplier() {
        return valueSupplier;
    }

    private void initialize(Object value, Factory<ActionModel, ValueSupplier>
            refreshFactory, Factory<ActionModel, ValueSupplier> reloadFactory,
            Factory<ActionModel, ValueSupplier> clearFactory) {
        // The table starts hidden; loadValue decides whether to show it now or to restore a stored
        // value first.
        table = new DocumentTable(frame, document, model, renderSettings,
                translator, false);
        table.setVisible(false);
        table.setFocusable(true);
        // With a row header both tables share one scroll pane built by createScrollPane; without
        // one the table goes into a plain scroll pane.
        if (useRowHeader) {
            rowHeader = new RowHeaderTable(table, translator);
            scrollPane = createScrollPane(table, rowHeader);
        } else {
            scrollPane = new JScrollPane(table);
        }
        this.setLayout(new BorderLayout());
        this.add(scrollPane, BorderLayout.CENTER);
        // The label area goes above the table, in the NORTH slot.
        this.add(createFooterPanel(), BorderLayout.NORTH);
        // Called last, once the table, scroll pane and labels are all in place.
        loadValue(value);
    }

    private void loadValue(Object value) {
        if (value == null) {
            // A null value means nothing to restore, so the table is shown at once; otherwise
            // RestoreValueTask is queued on the event thread and runs after the current event,
            // when construction has finished.
            table.setVisible(true);
        } else {
            SwingUtilities.invokeLater(new RestoreValueTask(this, value));
        }
    }

    private static JScrollPane createScrollPane(DocumentTable table,
            RowHeaderTable rowHeader) {
        JScrollPane pane = new JScrollPane(table);
        // The row-header viewport is installed only when the row header has columns; a row header
        // with no columns gets no viewport.
        if (rowHeader.getColumnCount() > 0) {
            JViewport v = new JViewport();
            v.setView(rowHeader);
            // ViewportSyncListener copies the row-header viewport's vertical position into the
            // main viewport, so scrolling one keeps rows level in both.
            v.addChangeListener(new ViewportSyncListener(pane));
            rowHeader.addComponentListener(new RowHeaderResizeListener(v, rowHeader));
            pane.setRowHeader(v);
        }
        // The corner gets the row header's table header even when no row-header viewport was
        // installed.
        pane.setCorner(JScrollPane.UPPER_LEFT_CORNER, rowHeader.getTableHeader());
        return pane;
    }

    private void refreshContents() {
        if (rowHeader != null) {
            // Refreshes the row header, when present, before the main table.
            rowHeader.refresh();
        }
        table.refresh();
    }

    private JPanel createFooterPanel() {
        JPanel p = new JPanel(new BorderLayout());
        // Compact layout: only the summary label, pushed to the top-right edge inside nested
        // BorderLayout panels, with two pixels of padding above and below.
        if (compactLayout) {
            JPanel p1 = new JPanel(new BorderLayout());
            JPanel p2 = new JPanel(new BorderLayout());
            p2.add(createCountLabel(), BorderLayout.EAST);
            p1.add(p2, BorderLayout.SOUTH);
            p.add(p1, BorderLayout.EAST);
            p.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
            p1.setOpaque(false);
            p2.setOpaque(false);
        } else {
            // Full layout: the column label grid at the left, and at the right the title stacked
            // above the summary label.
            JPanel p1 = new JPanel(new BorderLayout());
            JPanel p2 = new JPanel(new BorderLayout());
            p1.add(createColumnLabels(), BorderLayout.WEST);
            p1.add(p2, BorderLayout.EAST);
            p2.add(createTitlePanel(), BorderLayout.NORTH);
            p2.add(createCountLabel(), BorderLayout.SOUTH);
            p.add(p1, BorderLayout.SOUTH);
            p.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
            // Inner panels are made non-opaque so the outer panel's background shows through them.
            p2.setOpaque(false);
            p1.setOpaque(false);
        }
        return p;
    }

    private JComponent createTitlePanel() {
        JLabel titleLabel = new JLabel();
        TitleValue titleValue = new TitleValue(this);
        listeners.add(titleValue);
        // The title label is bound to its TitleValue and the binding is registered with the data
        // source through DataSync, as is done for every label here.
        DataSync.register(model, LabelBinder.bind(
                document, titleLabel, titleValue));
        JPanel p = new JPanel(new BorderLayout());
        p.add(titleLabel, BorderLayout.EAST);
        p.setOpaque(false);
        return p;
    }

    private JPanel createColumnLabels() {
        // Builds one row of three labels per document label; for example a count of 2 gives a 2x3
        // array laid out as two rows of "label : type".
        int cols = document.getLabelCount();
        JLabel[][] labels = new JLabel[cols][3];
        for (int i = 0; i < cols; i++) {
            int index = i;
            ColumnLabelValue labelValue = new ColumnLabelValue(this, index);
            ColumnTypeValue typeValue = new ColumnTypeValue(this, index);
            listeners.add(labelValue);
            listeners.add(typeValue);
            labels[i][0] = new JLabel();
            DataSync.register(model, LabelBinder.bind(document,
                    labels[i][0], labelValue));
            labels[i][1] = new JLabel();
            // The middle label is a fixed separator and needs no binding.
            labels[i][1].setText(" : ");
            labels[i][2] = new JLabel();
            DataSync.register(model, LabelBinder.bind(document,
                    labels[i][2], typeValue));
        }
        // The weight array passes 1.0 for the label and type columns and 0.0 for the separator
        // column.
        JPanel p = TableSupport.createGrid(new double[]{1.0, 0.0, 1.0}, labels);
        p.setOpaque(false);
        return p;
    }

    private JLabel createCountLabel() {
        JLabel countLabel = new JLabel();
        SummaryValue summaryValue = new SummaryValue(this);
        listeners.add(summaryValue);
        DataSync.register(model, LabelBinder.bind(
                document, countLabel, summaryValue));
        return countLabel;
    }
}
