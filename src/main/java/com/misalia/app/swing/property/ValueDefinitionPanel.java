/*
 * Builds the panel for one item's value definitions: a header label on top and a ConfigurableTable
 * over the given ItemPropertiesModel below it. The constructor stores its arguments and loads the
 * caption bundle, then initLayout builds both parts once. PropertyListPanel passes the catalog's
 * selected item row as the model.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.uimodel.labels2.ItemPropertiesModel;
import com.misalia.core.model.field.InputType;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a caption header above a table of value definitions for one item.
 */
final class ValueDefinitionPanel extends JPanel {
    private final JFrame frame;
    private final CaptionBundle captions;
    private final ItemPropertiesModel valueDefModel;
    private final LocaleContext settings;
    private final Translator context;

    /**
     * All fields are assigned before initLayout(), which reads them.
     */
    ValueDefinitionPanel(JFrame owner,
                         ItemPropertiesModel model,
                         LocaleContext localeSettings,
                         Translator translator) {
        frame = owner;
        valueDefModel = model;
        settings = localeSettings;
        // Captions come from the Captions class bundle, not from the caller. The header text and
        // all three column headers are looked up in it.
        captions = CaptionBundles.forClass(Captions.class);
        context = translator;
        initLayout();
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        add(createHeaderPanel(), BorderLayout.NORTH);
        add(createValueDefsTable(), BorderLayout.CENTER);
    }

    private JPanel createHeaderPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        CaptionBinder.bindText(captions, label, "title.value.defs");
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }

    private JPanel createValueDefsTable() {
        // The table shows the model's own table model and also gets the model itself. The same
        // locale settings go to the table and to the Name editor.
        ConfigurableTable table = ConfigurableTable.create(frame, valueDefModel, valueDefModel.getTableModel(), settings);
        TranslatingRenderer renderer = new TranslatingRenderer(context, true);
        // Only Is Default uses this renderer. Label and Name share the translating renderer above.
        BooleanCellRenderer booleanRenderer = new BooleanCellRenderer(true);
        // Name cells get an editor built for InputType.NAME, using this panel's frame and locale
        // settings.
        NameCellEditor nameEditor = new NameCellEditor(frame, InputType.NAME, settings);
        LabelCellEditor labelEditor = new LabelCellEditor();
        // Columns are added in display order Label, Is Default, Name. The weight map below uses
        // these same strings as keys, so renaming a column means changing both places.
        table.addColumn("Label", captions, "table.header.label", renderer, labelEditor);
        // Is Default is shown with the boolean renderer and gets no cell editor.
        table.addColumn("Is Default", captions, "table.header.default", booleanRenderer, null);
        table.addColumn("Name", captions, "table.header.name", renderer, nameEditor);
        // The weights sum to 11. If width is split in proportion, Name takes 8/11, about 73
        // percent, Label 2/11, and Is Default 1/11.
        Map<String, Integer> weights = new HashMap<>();
        weights.put("Label", 2);
        weights.put("Is Default", 1);
        weights.put("Name", 8);
        table.setColumnWeights(weights);
        return table;
    }
}
