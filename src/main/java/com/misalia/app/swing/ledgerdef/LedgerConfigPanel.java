/*
 * Shows the dimension composition of a ledger as a ConfigurableTable over the model's row source,
 * with a title label and the table's own option checkbox above it. createTable sets up the
 * Dimension, Mandatory, Used and Base columns. It gives Base a DimensionCellEditor, so picking a
 * value there selects a row in the model. The owner, ledger and model fields are package-private
 * because DimensionCellEditor reads them from this panel.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.uimodel.dimensions.DimensionPanel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;

public final class LedgerConfigPanel extends JPanel {
    final JFrame owner;
    final LocaleContext ledger;
    private final CaptionBundle messages;
    final DimensionPanel model;
    private final Translator translator;

    public LedgerConfigPanel(JFrame owner, DimensionPanel model, LocaleContext ledger,
                             Translator translator) {
        this.owner = owner;
        this.model = model;
        this.ledger = ledger;
        this.messages = CaptionBundles.forClass(Captions.class);
        this.translator = translator;
        init();
    }

    private void init() {
        setLayout(new BorderLayout());

        ConfigurableTable table = createTable();

        JPanel top = new JPanel(new BorderLayout());
        {
            JLabel titleLabel = createTitleLabel();
            top.add(titleLabel, BorderLayout.WEST);

            // The option checkbox belongs to the table, so the table is created first and its
            // checkbox placed at the right of the title row.
            JCheckBox optionCheckBox = table.getOptionCheckBox();
            top.add(optionCheckBox, BorderLayout.EAST);
        }
        add(top, BorderLayout.NORTH);

        add(table, BorderLayout.CENTER);
    }

    private JLabel createTitleLabel() {
        JLabel configLabel = new JLabel();
        CaptionBinder.bind(messages, configLabel, Captions.LEDGER_CONFIG_KEY);
        return configLabel;
    }

    private ConfigurableTable createTable() {
        // The table takes its locale context from the caption bundle, not from the ledger field.
        ConfigurableTable table = ConfigurableTable.create(owner, model, model.getRowSource(),
                messages.getLocaleContext());

        TranslatingRenderer translationRenderer = new TranslatingRenderer(translator, true);
        BooleanCellRenderer booleanRenderer = new BooleanCellRenderer(true);

        // Dimension and Base values go through the translating renderer, Mandatory and Used
        // through a BooleanCellRenderer; header text comes from the caption keys.
        table.setupColumn("Dimension", messages, Captions.DIMENSION_HEADER_KEY, translationRenderer, null);
        table.setupColumn("Mandatory", messages, Captions.MANDATORY_HEADER_KEY, booleanRenderer, null);
        table.setupColumn("Used", messages, Captions.USED_HEADER_KEY, booleanRenderer, null);

        // Base is the only column given its own editor, built over the rows of
        // model.getDimensionsTable().
        TableCellEditor baseEditor = createCellEditor(model.getDimensionsTable());
        table.setupColumn("Base",
                messages,
                Captions.BASE_DIMENSION_HEADER_KEY,
                translationRenderer,
                baseEditor);

        // Keys must match the column names given to setupColumn above; applyColumnLayout receives
        // the whole map.
        Map<String, Integer> columnOrder = new HashMap<>();
        columnOrder.put("Dimension", 6);
        columnOrder.put("Mandatory", 1);
        columnOrder.put("Used", 2);
        columnOrder.put("Base", 4);

        table.applyColumnLayout(columnOrder);
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return table;
    }

    private TableCellEditor createCellEditor(RowSource dimensionRows) {
        return new DimensionCellEditor(this, dimensionRows);
    }
}
