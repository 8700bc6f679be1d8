/*
 * Wraps the dimension field form in a BorderLayout panel. FieldFormFactory builds the form from
 * the locale context, the DimensionPanel model and the model's field model, and the form fills the
 * center. LedgerDefinitionPanel places this panel at the top of its layout.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.mlgadgets.FieldFormFactory;
import com.misalia.app.uimodel.dimensions.DimensionPanel;
import com.misalia.basis.model.context.LocaleContext;
import com.misalia.basis.util.logging.Logger;

import java.awt.BorderLayout;

import javax.swing.JPanel;

class DimensionTablePanel extends JPanel {
    private static final Logger LOG = new Logger(DimensionTablePanel.class);
    private final DimensionPanel model;
    private final LocaleContext ledger;

    DimensionTablePanel(DimensionPanel model, LocaleContext ledger) {
        this.model = model;
        this.ledger = ledger;
        init();
    }

    private void init() {
        setLayout(new BorderLayout());

        JPanel table = createTable();
        add(table, BorderLayout.CENTER);
    }

    private JPanel createTable() {
        return FieldFormFactory.createPanel(ledger, model, model.getFieldModel());
    }
}
