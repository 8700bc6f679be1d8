/*
 * Shows a two-column property and value table for a PropertyValuesModel, below a separator and a
 * caption. ValuesTable asks this panel for its selection editor and asks the model which rows are
 * editable. ValueSelectionEditor passes chosen rows back to the model, and
 * HierarchyRemovalListener unhooks the table from the model's table model when the panel is
 * removed from the hierarchy.
 */
package com.misalia.app.swing.property;

import com.misalia.core.meta.context.AppContext;
import com.misalia.core.meta.context.CaptionBundle;
import com.misalia.core.platform.view.PointOfView;
import com.misalia.app.common.ui.CaptionBinder;
import com.misalia.app.common.mlgadgets.SelectionCellEditor;
import com.misalia.app.common.toolkit.swing.ColumnRenderer;
import com.misalia.app.common.toolkit.swing.ComponentDecorator;
import com.misalia.app.uimodel.property.PropertyValuesModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

public final class PropertyValuesPanel extends JPanel {
    private final JFrame frame;
    /**
     * Package-private so that ValuesTable, ValueSelectionEditor and HierarchyRemovalListener can
     * reach the model through their owner reference.
     */
    final PropertyValuesModel propertyModel;
    private final CaptionBundle captions;
    private final PointOfView formatter;

    public PropertyValuesPanel(JFrame frame, PropertyValuesModel propertyModel, AppContext appContext, PointOfView pointOfView) {
        this.frame = frame;
        this.propertyModel = propertyModel;
        this.captions = appContext.getCaptions(Captions.class);
        this.formatter = pointOfView;
        // The fields are set before buildLayout because the ValuesTable constructor calls
        // createCellEditor, which reads frame, propertyModel and captions.
        this.buildLayout();
    }

    private void buildLayout() {
        this.setLayout(new BorderLayout());
        this.add(this.createHeaderPanel(), "North");
        this.add(this.createTablePanel(), "Center");
    }

    private JPanel createHeaderPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JSeparator(), "North");
        panel.add(this.createValuesLabelPanel(), "Center");
        return panel;
    }

    private JPanel createValuesLabelPanel() {
        JPanel panel = new JPanel(new GridLayout(1, 2));
        JLabel label = new JLabel();
        CaptionBinder.bindLabelText(this.captions, label, "title.property.values");
        panel.add(label);
        return panel;
    }

    private JPanel createTablePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        ValuesTable valuesTable = new ValuesTable(this, this.propertyModel.getValuesTableModel());
        // The listener is registered on this panel rather than on the table, so removing the panel
        // is what detaches the table from the shared table model.
        this.addHierarchyListener(new HierarchyRemovalListener(this, valuesTable));
        TableColumnModel tableColumnModel = valuesTable.getColumnModel();
        CaptionBinder.bindColumnHeader(this.captions, tableColumnModel.getColumn(0), "table.header.property");
        CaptionBinder.bindColumnHeader(this.captions, tableColumnModel.getColumn(1), "table.header.value");
        ColumnRenderer columnRenderer = new ColumnRenderer(this.formatter, true);
        tableColumnModel.getColumn(0).setCellRenderer(columnRenderer);
        tableColumnModel.getColumn(1).setCellRenderer(columnRenderer);
        valuesTable.setColumnSelectionAllowed(false);
        valuesTable.setRowSelectionAllowed(false);
        valuesTable.setShowHorizontalLines(false);
        // 0 is SINGLE_SELECTION, and every selection change is reported to a
        // ValueSelectionListener.
        valuesTable.setSelectionMode(0);
        valuesTable.getSelectionModel().addListSelectionListener(new ValueSelectionListener(this, valuesTable));
        this.propertyModel.bindTable(valuesTable);
        ComponentDecorator.decorateTable(valuesTable);
        // 2 is AUTO_RESIZE_SUBSEQUENT_COLUMNS; because fillsViewportHeight is set, the empty area
        // below the rows is painted in the background color taken from the UIManager key.
        valuesTable.setAutoResizeMode(2);
        valuesTable.setFillsViewportHeight(true);
        valuesTable.setPreferredScrollableViewportSize(valuesTable.getPreferredSize());
        valuesTable.setBackground(UIManager.getColor("Fp.Table.blankColor"));
        panel.add(new JScrollPane(valuesTable), "Center");
        return panel;
    }

    /**
     * Builds a new editor on each call; ValuesTable calls it once and uses the result for rows the
     * model reports as editable, and the title key names the selection dialog.
     */
    final TableCellEditor createCellEditor() {
        SelectionCellEditor valueSelectionEditor = new ValueSelectionEditor(this, this.frame, this.propertyModel, this.propertyModel.getValueSelection(), this.captions.getContext(), this.captions, "dialog.title.select.property.value");
        valueSelectionEditor.setClickCount(2);
        return valueSelectionEditor;
    }
}
