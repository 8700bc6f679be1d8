/*
 * Shows the property values of propertyModel under a title as a two-column table of property and
 * value, and wires that table to the model. Constructing PropertyValueTable calls back
 * createCellEditor, so the constructor sets every field before initLayout. Selection changes go
 * through SelectionChangeListener to propertyModel.setSelectedIndex. HierarchyDetachListener
 * unhooks the table from the model's table model once the panel is detached. propertyModel is
 * package-private because those helpers and ValueCellEditor read it through this panel.
 */
package com.misalia.app.swing.property;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.editor2.PropertyModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

/**
 * Panel for viewing property settings.
 */
public final class PropertyValuesPanel extends JPanel {
    private final JFrame frame;
    private final CaptionBundle captions;
    final PropertyModel propertyModel;
    private final ViewContext viewContext;

    /**
     * Constructor.
     *
     * @param frame         JFrame
     * @param propertyModel PropertyModel
     * @param bundleLoader  BundleLoader
     * @param viewContext   ViewContext
     */
    public PropertyValuesPanel(JFrame frame, PropertyModel propertyModel,
            BundleLoader bundleLoader, ViewContext viewContext) {
        this.frame = frame;
        this.propertyModel = propertyModel;
        this.captions = bundleLoader.getBundle(Captions.class);
        this.viewContext = viewContext;
        initLayout();
    }

    /**
     * Initializes layout.
     */
    private void initLayout() {
        setLayout(new BorderLayout());
        add(createHeader(), BorderLayout.NORTH);
        add(createTable(), BorderLayout.CENTER);
    }

    /**
     * @return JPanel
     */
    private JPanel createHeader() {
        JPanel content = new JPanel(new BorderLayout());
        // The separator above the title divides this panel from whatever sits above it.
        content.add(new JSeparator(), BorderLayout.NORTH);
        content.add(createTitle(), BorderLayout.CENTER);
        return content;
    }

    /**
     * @return JPanel
     */
    private JPanel createTitle() {
        JPanel content = new JPanel(new GridLayout(1, 2));
        JLabel label = new JLabel();
        LabelBinder.bindText(captions, label, Captions.TITLE_PROPERTY_VALUES);
        content.add(label);
        return content;
    }

    /**
     * @return JPanel
     */
    private JPanel createTable() {
        JPanel content = new JPanel(new BorderLayout());
        // The JTable constructor registers the table as a listener on the model's table model.
        // HierarchyDetachListener later removes exactly that registration.
        final PropertyValueTable propertyValueTable
                = new PropertyValueTable(this, propertyModel.getTableModel());
        // The listener is added to the panel rather than the table, so detaching the panel is what
        // triggers the removal.
        addHierarchyListener(new HierarchyDetachListener(this, propertyValueTable));
        TableColumnModel colModel = propertyValueTable.getColumnModel();
        // Indexes 0 and 1 refer to the default column model that JTable builds from the table
        // model. A model with fewer than two columns makes getColumn throw.
        LabelBinder.bindText(captions, colModel.getColumn(0),
                Captions.TABLE_HEADER_PROPERTY);
        LabelBinder.bindText(captions, colModel.getColumn(1),
                Captions.TABLE_HEADER_VALUE);
        RowRenderer rr = new RowRenderer(viewContext, true);
        colModel.getColumn(0).setCellRenderer(rr);
        colModel.getColumn(1).setCellRenderer(rr);
        propertyValueTable.setColumnSelectionAllowed(false);
        propertyValueTable.setRowSelectionAllowed(false);
        propertyValueTable.setShowHorizontalLines(false);
        propertyValueTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A change of selected row cancels any edit in progress. It then passes the row index to
        // the model, or -1 when no row is selected.
        propertyValueTable.getSelectionModel()
                .addListSelectionListener(new SelectionChangeListener(this, propertyValueTable));
        propertyModel.attachTable(propertyValueTable);
        ComponentSizer.adjustColumns(propertyValueTable);
        propertyValueTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        propertyValueTable.setFillsViewportHeight(true);
        // The viewport size is taken from the table's preferred size at this point, after the
        // columns are adjusted. fillsViewportHeight stretches the table so the background from the
        // look-and-feel key below shows under the last row.
        propertyValueTable.setPreferredScrollableViewportSize(propertyValueTable.getPreferredSize());
        propertyValueTable.setBackground(UIManager.getColor("Fp.Table.blankColor"));
        JScrollPane scroll = new JScrollPane(propertyValueTable);
        content.add(scroll, BorderLayout.CENTER);
        return content;
    }

    /**
     * @return TableCellEditor
     */
    final TableCellEditor createCellEditor() {
        // PropertyValueTable uses this editor only for rows that propertyModel.isEditable accepts;
        // other rows get a PlainCellEditor. The editor edits propertyModel, takes the model's item
        // selection as its choices, and receives the DIALOG_TITLE_SELECT_PROPERTY_VALUE key for
        // its dialog.
        BaseCellEditor valueCellEditor = new ValueCellEditor(this, frame, propertyModel,
                propertyModel.getItemSelection(), captions.getLoader(),
                captions, Captions.DIALOG_TITLE_SELECT_PROPERTY_VALUE);
        valueCellEditor.setClickCount(2);
        return valueCellEditor;
    }
}
