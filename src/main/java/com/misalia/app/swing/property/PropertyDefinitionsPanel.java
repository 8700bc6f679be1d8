/*
 * Edits the property definitions of a PropertyDefinitionsModel. A table of properties with Label
 * and Name columns fills the top of a split pane. The bottom half holds a borderless scroll pane
 * with the reserved, mandatory and value-list-type controls above a ValueDefinitionsPanel for the
 * model's value definitions. All controls bind to the one model and take their captions from this
 * package's bundle, and the frame, AppContext and PointOfView are passed unchanged to the nested
 * panel.
 */
package com.misalia.app.swing.property;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.model.field.InputType;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.WrapFlowLayout;
import com.misalia.app.uimodel.property.PropertyDefinitionsModel;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class PropertyDefinitionsPanel extends JPanel {
    private final JFrame frame;
    private final PropertyDefinitionsModel model;
    private final CaptionBundle captions;
    /**
     * The AppContext from the constructor, used for the TableBuilder, the NameCellEditor and the
     * nested ValueDefinitionsPanel.
     */
    private final AppContext captionFactory;
    private final PointOfView formatter;

    public PropertyDefinitionsPanel(JFrame frame, PropertyDefinitionsModel model, AppContext appContext, PointOfView pointOfView) {
        this.frame = frame;
        this.model = model;
        this.captionFactory = appContext;
        this.captions = appContext.getCaptions(Captions.class);
        this.formatter = pointOfView;
        this.buildLayout();
    }

    private void buildLayout() {
        this.setLayout(new BorderLayout());
        // The split is top and bottom.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        this.add(splitPane, "Center");
        JScrollPane scrollPane = new JScrollPane(this.createDetailPanel());
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // The property table goes on top, and the detail goes below inside a scroll pane, so the
        // flags and value definitions can still be reached when the divider makes the lower half
        // small.
        splitPane.setTopComponent(this.createPropertyTable());
        splitPane.setBottomComponent(scrollPane);
    }

    private JPanel createPropertyTable() {
        TableBuilder tableBuilder = TableBuilder.create(this.frame, this.model, this.model.getProperties(), this.captionFactory);
        ColumnRenderer columnRenderer = new ColumnRenderer(this.formatter, true);
        NameCellEditor nameEditor = new NameCellEditor(this.frame, InputType.NAME, this.captionFactory);
        TextCellEditor labelEditor = new TextCellEditor();
        tableBuilder.addColumn("Label", this.captions, "table.header.label", columnRenderer, labelEditor);
        tableBuilder.addColumn("Name", this.captions, "table.header.name", columnRenderer, nameEditor);
        // Name gets 4 of the 5 weight units and Label gets 1.
        Map<String, Integer> columnWeights = new HashMap<String, Integer>();
        columnWeights.put("Label", 1);
        columnWeights.put("Name", 4);
        tableBuilder.setColumnWeights(columnWeights);
        tableBuilder.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return tableBuilder;
    }

    private JPanel createDetailPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createPropertyFlagsPanel(), "North");
        // A new ValueDefinitionsPanel for the model's value definitions fills the space below the
        // flags.
        panel.add(new ValueDefinitionsPanel(this.frame, this.model.getValueDefinitions(), this.captionFactory, this.formatter), "Center");
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    /**
     * The reserved checkbox sits at West, and East holds, from left to right, the value-list-type
     * label and combo box, a 20-pixel gap and the mandatory checkbox. Each checkbox is captioned
     * and then bound to its model property, and the combo box draws its items with an ItemRenderer
     * that uses the PointOfView.
     */
    private JPanel createPropertyFlagsPanel() {
        JCheckBox reservedCheckBox = new JCheckBox();
        CaptionBinder.bindButtonText(this.captions, reservedCheckBox, "title.reserved.property");
        ComponentBinder.bindCheckBox(this.model, reservedCheckBox, this.model.getReservedProperty());
        reservedCheckBox.setEnabled(true);
        JCheckBox mandatoryCheckBox = new JCheckBox();
        CaptionBinder.bindButtonText(this.captions, mandatoryCheckBox, "title.mandatory.property");
        ComponentBinder.bindCheckBox(this.model, mandatoryCheckBox, this.model.getMandatoryProperty());
        mandatoryCheckBox.setEnabled(true);
        JComboBox valueListTypeBox = new JComboBox<>();
        valueListTypeBox.setRenderer(new ItemRenderer(this.formatter));
        ComponentBinder.bindComboBox(this.model, valueListTypeBox, this.model.getValueListType());
        JLabel valueListTypeLabel = CaptionBinder.createLabelFor(valueListTypeBox, this.captions, "title.value.list.type");
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(reservedCheckBox, "West");
        JPanel eastPanel = new JPanel(new WrapFlowLayout(3));
        panel.add(eastPanel, "East");
        eastPanel.add(valueListTypeLabel);
        eastPanel.add(valueListTypeBox);
        eastPanel.add(Box.createHorizontalStrut(20));
        eastPanel.add(mandatoryCheckBox);
        return panel;
    }
}
