/*
 * Form for a script's arbitration choices: four combo boxes for ledger, formula, line format and
 * sign type, each bound to its value in the ScriptInfoSpec. It also holds a two-column dimension
 * table built directly on the spec's dimension table model. All controls go into one grid whose
 * two outer columns share the spare width, and the grid is placed on the west side so it keeps its
 * preferred width.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.localize.Captioning;
import com.misalia.app.common.ui.components.LayoutHelper;
import com.misalia.app.common.ui.components.PointOfViewListRenderer;
import com.misalia.app.common.ui.components.PointOfViewTableRenderer;
import com.misalia.core.view.renderer.BooleanRenderer;
import com.misalia.app.uimodel.spec.ScriptInfoSpec;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.LocalizedTexts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public final class ScriptInfoPanel extends JPanel {

    private final PointOfView pointOfView;
    private final ScriptInfoSpec modelSpec;
    private final LocalizedTexts captions;

    public ScriptInfoPanel(
            JFrame parent,
            AppContext appContext,
            PointOfView pointOfView,
            ScriptInfoSpec modelSpec) {
        super(new BorderLayout());

        this.pointOfView = pointOfView;
        this.modelSpec = modelSpec;
        this.captions = new LocalizedTexts(Captions.class, appContext);

        buildLayout();
    }

    private void buildLayout() {

        // One renderer instance is shared by all four combo boxes.
        PointOfViewListRenderer ledgerRendeder =
                new PointOfViewListRenderer(pointOfView);

        JComboBox ledgerSource = new JComboBox();
        ledgerSource.setRenderer(ledgerRendeder);

        // Each binding takes the spec as owner and the arbitration value the box edits.
        Bindings.bindComboBox(modelSpec, ledgerSource, modelSpec.getLedgerArbitration());
        JLabel ledgerSourceLabel = Captioning.createLabel(ledgerSource, captions, "title.ledger.arbitration");

        JComboBox formulaSource = new JComboBox();
        formulaSource.setRenderer(ledgerRendeder);

        Bindings.bindComboBox(modelSpec, formulaSource, modelSpec.getFormulaArbitration());
        JLabel formulaSourceLabel = Captioning.createLabel(formulaSource, captions, "title.formula.arbitration");

        // The table is created before its label so the label can be tied to the scroll pane
        // returned by createTable.
        JComponent dimensionTable = createTable();
        JLabel preferredColumnLabel =
                Captioning.createLabel(dimensionTable, captions, "title.dimension.member.arbitration");

        JComboBox lineFormat = new JComboBox();
        lineFormat.setRenderer(ledgerRendeder);
        Bindings.bindComboBox(modelSpec, lineFormat, modelSpec.getFormatArbitration());
        JLabel lineFormatLabel = Captioning.createLabel(lineFormat, captions, "title.format.arbitration");

        JComboBox signType = new JComboBox();
        signType.setRenderer(ledgerRendeder);
        Bindings.bindComboBox(modelSpec, signType, modelSpec.getSignTypeArbitration());
        JLabel signTypeLabel = Captioning.createLabel(signType, captions, "title.sign.type.arbitration");

        JPanel inputComponent = new JPanel();
        // Column weights 0.5, 0 and 0.5 split spare width evenly between the left and right
        // controls around a fixed 5 pixel strut. Of the nine rows only the last, holding the
        // table, has weight 1.0 and takes spare height.
        LayoutHelper.layoutGrid(
                inputComponent,
                new double[] {0.5d, 0, 0.5d},
                new double[] {0, 0, 0, 0, 0, 0, 0, 0, 1.0d},
                new Component[][] {
                    {Box.createVerticalStrut(10)},
                    {ledgerSourceLabel, Box.createHorizontalStrut(5), lineFormatLabel},
                    {ledgerSource, Box.createHorizontalStrut(5), lineFormat},
                    {Box.createVerticalStrut(10), Box.createHorizontalStrut(5), Box.createHorizontalGlue()},
                    {formulaSourceLabel, Box.createHorizontalStrut(5), signTypeLabel},
                    {formulaSource, Box.createHorizontalStrut(5), signType},
                    {Box.createVerticalStrut(10), Box.createHorizontalStrut(5), Box.createHorizontalGlue()},
                    {preferredColumnLabel, Box.createHorizontalStrut(5)},
                    {dimensionTable, Box.createHorizontalStrut(5), Box.createHorizontalGlue()}
                });

        setLayout(new BorderLayout());
        // West in a BorderLayout keeps the grid at its preferred width and stretches it only
        // vertically.
        add(inputComponent, BorderLayout.WEST);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    private JComponent createTable() {

        // The spec's table model must have at least two columns, since columns 0 and 1 are
        // captioned and sized below.
        JTable result = new JTable(modelSpec.getDimensionTable());

        TableColumnModel columnModel = result.getColumnModel();
        Captioning.setHeader(
                captions,
                columnModel.getColumn(0),
                "table.header.dimension");

        Captioning.setHeader(
                captions,
                columnModel.getColumn(1),
                "table.header.prefer.column");

        columnModel.getColumn(0).setPreferredWidth(100);
        columnModel.getColumn(1).setPreferredWidth(100);

        // Default renderers apply by column class: cells whose model class is DimensionValue use
        // the point-of-view renderer, and Boolean cells use the BooleanRenderer.
        result.setDefaultRenderer(
                DimensionValue.class,
                new PointOfViewTableRenderer(pointOfView, true));
        result.setDefaultRenderer(Boolean.class, new BooleanRenderer(true));

        // With both row and column selection off, JTable reports no cell as selected, so none is
        // drawn highlighted.
        result.setColumnSelectionAllowed(false);
        result.setRowSelectionAllowed(false);

        result.setShowHorizontalLines(false);
        result.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        LayoutHelper.styleTable(result);
        // Resizing one column takes the space from the columns to its right.
        result.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        // viewport as wide as the header and three rows high
        int width = (int) result.getTableHeader().getPreferredSize().getWidth();
        // For a 16 pixel row height the viewport is 48 pixels tall; further rows scroll.
        int height = result.getRowHeight() * 3;
        result.setPreferredScrollableViewportSize(new Dimension(width, height));

        // The scroll pane also displays the table header above the rows.
        return new JScrollPane(result);
    }
}
