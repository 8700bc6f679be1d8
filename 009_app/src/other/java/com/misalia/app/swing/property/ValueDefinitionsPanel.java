/*
 * Shows the value definitions of a ValueDefinitionsModel as a captioned table with Label, Is
 * Default and Name columns built by TableBuilder. Labels take free text, names go through
 * NameCellEditor with ValueKind.NAME, and the default flag is drawn as a checkbox with no editor
 * supplied. PropertyDefinitionsPanel places this package-private panel below its property flags.
 */
package com.misalia.app.swing.property;

import com.misalia.core.meta.context.AppContext;
import com.misalia.core.meta.context.CaptionBundle;
import com.misalia.core.meta.types.ValueKind;
import com.misalia.core.platform.view.PointOfView;
import com.misalia.app.common.ui.CaptionBinder;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.swing.ColumnRenderer;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.uimodel.property.ValueDefinitionsModel;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class ValueDefinitionsPanel extends JPanel {
    private final JFrame frame;
    private final CaptionBundle captions;
    private final ValueDefinitionsModel valueDefinitions;
    /**
     * The AppContext given to the constructor, passed on to TableBuilder and NameCellEditor; the
     * caption bundle is taken from it once in the constructor.
     */
    private final AppContext captionFactory;
    private final PointOfView formatter;

    ValueDefinitionsPanel(JFrame frame, ValueDefinitionsModel valueDefinitions, AppContext appContext, PointOfView pointOfView) {
        this.frame = frame;
        this.valueDefinitions = valueDefinitions;
        this.captionFactory = appContext;
        this.captions = appContext.getCaptions(Captions.class);
        this.formatter = pointOfView;
        this.buildLayout();
    }

    private void buildLayout() {
        this.setLayout(new BorderLayout());
        this.add(this.createHeaderPanel(), "North");
        this.add(this.createTablePanel(), "Center");
    }

    private JPanel createHeaderPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        CaptionBinder.bindLabelText(this.captions, label, "title.value.defs");
        panel.add(label, "Center");
        return panel;
    }

    private JPanel createTablePanel() {
        TableBuilder tableBuilder = TableBuilder.create(this.frame, this.valueDefinitions, this.valueDefinitions.getDefinitions(), this.captionFactory);
        ColumnRenderer columnRenderer = new ColumnRenderer(this.formatter, true);
        CheckBoxCellRenderer checkBoxCellRenderer = new CheckBoxCellRenderer(true);
        NameCellEditor nameEditor = new NameCellEditor(this.frame, ValueKind.NAME, this.captionFactory);
        TextCellEditor labelEditor = new TextCellEditor();
        // The weights use the addColumn identifiers as keys; of the total of 11, Name takes 8,
        // Label 2 and Is Default 1.
        Map<String, Integer> columnWeights = new HashMap<String, Integer>();
        tableBuilder.addColumn("Label", this.captions, "table.header.label", columnRenderer, labelEditor);
        tableBuilder.addColumn("Is Default", this.captions, "table.header.default", checkBoxCellRenderer, null);
        tableBuilder.addColumn("Name", this.captions, "table.header.name", columnRenderer, nameEditor);
        columnWeights.put("Label", 2);
        columnWeights.put("Is Default", 1);
        columnWeights.put("Name", 8);
        tableBuilder.setColumnWeights(columnWeights);
        return tableBuilder;
    }
}
