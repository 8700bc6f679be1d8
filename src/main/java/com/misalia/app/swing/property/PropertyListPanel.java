/*
 * Lays out the property definition screen over one ItemCatalog, with a property table at the top
 * of a vertical split. Below the table is a scrollable body holding the option controls and a
 * value definition panel for the selected item row. The table, check boxes and combo box are bound
 * to the catalog through ActionBinder and ConfigurableTable. Every caption comes from one
 * CaptionBundle by key.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.WrappingFlowLayout;
import com.misalia.app.uimodel.labels2.ItemCatalog;
import com.misalia.core.model.field.InputType;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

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

/*
 * プロパティ利用定義の画面表示部分.
 */
public class PropertyListPanel extends JPanel {
    private final JFrame frame;
    private final CaptionBundle captions;
    private final ItemCatalog propertyModel;
    private final LocaleContext settings;
    private final Translator context;

    public PropertyListPanel(JFrame owner, ItemCatalog model, LocaleContext localeSettings, Translator translator) {
        frame = owner;
        propertyModel = model;
        settings = localeSettings;
        captions = CaptionBundles.forClass(Captions.class);
        context = translator;
        // Runs last because the builders read frame, propertyModel, settings, captions and
        // context.
        initLayout();
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        add(split, BorderLayout.CENTER);
        // The body is built before the table, but the split still shows the table on top and the
        // body below it in a borderless scroll pane.
        JScrollPane scroll = new JScrollPane(createBody());
        scroll.setBorder(BorderFactory.createEmptyBorder());
        split.setTopComponent(createPropertyTable());
        split.setBottomComponent(scroll);
    }

    private JPanel createPropertyTable() {
        ConfigurableTable table = ConfigurableTable.create(frame, propertyModel, propertyModel.getSelectedRowModel(), settings);
        TranslatingRenderer renderer = new TranslatingRenderer(context, true);
        NameCellEditor nameEditor = new NameCellEditor(frame, InputType.NAME, settings);
        LabelCellEditor labelEditor = new LabelCellEditor();
        // The column identifiers are Label and Name. The same strings key the weight map, where
        // Name carries 4 against Label's 1.
        table.addColumn("Label", captions, "table.header.label", renderer, labelEditor);
        table.addColumn("Name", captions, "table.header.name", renderer, nameEditor);
        Map<String, Integer> weights = new HashMap<>();
        weights.put("Label", 1);
        weights.put("Name", 4);
        table.setColumnWeights(weights);
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return table;
    }

    private JPanel createBody() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createPropertyOptions(), BorderLayout.NORTH);
        // The value definition panel is given the catalog's selected item row rather than the
        // catalog itself.
        panel.add(new ValueDefinitionPanel(frame, propertyModel.getSelectedItemRow(), settings, context),
            BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private JPanel createPropertyOptions() {
        JCheckBox reservedBox = new JCheckBox();
        CaptionBinder.bindText(captions, reservedBox, "title.reserved.property");
        // The reserved box binds to the catalog's items table and the mandatory box binds to its
        // properties table. Both boxes are enabled explicitly right after binding.
        ActionBinder.bindCheckBox(propertyModel, reservedBox, propertyModel.getItemsTable());
        reservedBox.setEnabled(true);
        JCheckBox mandatoryBox = new JCheckBox();
        CaptionBinder.bindText(captions, mandatoryBox, "title.mandatory.property");
        ActionBinder.bindCheckBox(propertyModel, mandatoryBox, propertyModel.getPropertiesTable());
        mandatoryBox.setEnabled(true);
        JComboBox listTypeBox = new JComboBox<>();
        listTypeBox.setRenderer(new LocaleComboRenderer(context));
        // The list type combo is bound to the catalog's selection model and draws its items
        // through a LocaleComboRenderer that uses the translator.
        ActionBinder.bindComboBox(propertyModel, listTypeBox, propertyModel.getSelectionModel());
        JLabel label = CaptionBinder.createLabelFor(listTypeBox, captions, "title.value.list.type");
        JPanel panel = new JPanel(new BorderLayout());
        // The reserved box sits alone at the west edge. The east side holds the list type label
        // and combo, a 20-pixel strut and the mandatory box in a WrappingFlowLayout.
        panel.add(reservedBox, BorderLayout.WEST);
        JPanel eastPanel = new JPanel(new WrappingFlowLayout(3));
        panel.add(eastPanel, BorderLayout.EAST);
        eastPanel.add(label);
        eastPanel.add(listTypeBox);
        eastPanel.add(Box.createHorizontalStrut(20));
        eastPanel.add(mandatoryBox);
        return panel;
    }

}
