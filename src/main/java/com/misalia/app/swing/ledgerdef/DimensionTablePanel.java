/*
 * Builds the dimensions part of a ledger definition: a captioned title and the table builder's
 * option checkbox on top, and below them a four-column table over the model's dimension table. The
 * Dimension and Base columns draw values through a ColumnRenderer over the supplied translator,
 * and the Mandatory and Used columns share one checkbox renderer. Only the Base column receives an
 * editor, a DimensionValueEditor tied to the model's base dimension property. The frame, model and
 * service fields are package-private because that editor reads them from this panel.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.uimodel.ledgerdef.LedgerDefinitionModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;

public final class DimensionTablePanel extends JPanel {

    final JFrame frame;

    final LedgerDefinitionModel model;

    final AppContext service;

    private final PointOfView translator;

    private final CaptionBundle captions;

    public DimensionTablePanel(final JFrame frame,
                               final LedgerDefinitionModel model,
                               final AppContext service,
                               final PointOfView translator) {
        this.frame = frame;
        this.model = model;
        this.service = service;

        // captions and translator are both assigned before initLayout, since createTitleLabel and
        // createDimensionTable read them.
        this.captions = service.getCaptions(Captions.class);

        this.translator = translator;

        this.initLayout();
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());

        // The table is built before the header panel because the header holds the table builder's
        // option checkbox.
        TableBuilder table = this.createDimensionTable();

        JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.add(this.createTitleLabel(), BorderLayout.WEST);
        headerPanel.add(table.getOptionCheckBox(), BorderLayout.EAST);

        this.add(headerPanel, BorderLayout.NORTH);
        this.add(table, BorderLayout.CENTER);
    }

    private JLabel createTitleLabel() {
        JLabel titleLabel = new JLabel();
        CaptionBinder.bindCaption(this.captions, titleLabel, "title.localledger.config");
        return titleLabel;
    }

    private TableBuilder createDimensionTable() {
        TableBuilder table = TableBuilder.create(this.frame, this.model,
                this.model.getDimensionTable(), this.captions.getContext());

        ColumnRenderer forwardRenderer = new ColumnRenderer(this.translator, true);
        // One checkbox renderer instance serves both boolean columns.
        CheckBoxCellRenderer checkBoxRenderer = new CheckBoxCellRenderer(true);

        table.addColumn("Dimension", this.captions, "table.header.dimension",
                forwardRenderer, null);
        table.addColumn("Mandatory", this.captions, "table.header.mandatory",
                checkBoxRenderer, null);
        table.addColumn("Used", this.captions, "table.header.used",
                checkBoxRenderer, null);
        table.addColumn("Base", this.captions, "table.header.base.dimension",
                forwardRenderer, this.createEditor(this.model.getBaseDimensionProperty()));

        // The keys must match the column ids passed to addColumn above, or the values 6, 1, 2 and
        // 4 would not reach their columns.
        Map<String, Integer> columnWidths = new HashMap<>();

        columnWidths.put("Dimension", 6);
        columnWidths.put("Mandatory", 1);
        columnWidths.put("Used", 2);
        columnWidths.put("Base", 4);

        table.setColumnWeights(columnWidths);

        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return table;
    }

    /**
     * Each call creates a new editor bound to this panel and the given property.
     */
    private TableCellEditor createEditor(final ValueProperty property) {
        return new DimensionValueEditor(this, property);
    }

}
