/*
 * Builds a form panel over a DimensionsPanelModel: four combo boxes, each bound through FormBinder
 * to one of the model's selections, and a table over the model's table model whose first two
 * columns get caption-bound headers. Every widget gets a caption-bound label from the Captions
 * bundle. The combo boxes and the table's DimensionEntry cells are drawn through the Translator
 * given to the constructor. The constructor stores its arguments and the bundle before building,
 * because buildLayout and createDimensionTable read all three fields.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.FormBinder;
import com.misalia.app.common.dimension.model.DimensionEntry;
import com.misalia.app.common.ui.form.FormLayouts;
import com.misalia.app.common.ui.form.LocaleComboRenderer;
import com.misalia.app.common.ui.form.TranslatingRenderer;
import com.misalia.app.common.widgets.CaptionBinder;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.uimodel.documentform.DimensionsPanelModel;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.gui.caption.CaptionBundle;
import com.misalia.framework.gui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public final class ArbitrationPanel extends JPanel {
    private final DimensionsPanelModel model;
    private final CaptionBundle captions;
    private final Translator renderContext;

    public ArbitrationPanel(Translator renderContext, DimensionsPanelModel model) {
        super(new BorderLayout());
        this.renderContext = renderContext;
        this.model = model;
        captions = CaptionBundles.get(Captions.class);
        buildLayout();
    }

    private void buildLayout() {
        // One renderer instance is shared by all four combo boxes, and each combo box is bound to
        // the model before its label is created.
        LocaleComboRenderer renderer = new LocaleComboRenderer(renderContext);
        JComboBox horizontalDim = new JComboBox<>();
        horizontalDim.setRenderer(renderer);
        FormBinder.bind(model, horizontalDim, model.getHorizontalSelection());
        JLabel horizontalDimLabel = CaptionBinder.createLabel(horizontalDim, captions, "title.ledger.arbitration");
        JComboBox verticalDim = new JComboBox<>();
        verticalDim.setRenderer(renderer);
        FormBinder.bind(model, verticalDim, model.getVerticalSelection());
        JLabel verticalDimLabel = CaptionBinder.createLabel(verticalDim, captions, "title.formula.arbitration");
        // Returns the scroll pane that wraps the table, so the member label below is bound to the
        // scroll pane rather than to the table itself.
        JComponent memberSelectionTable = createDimensionTable();
        JLabel memberLabel = CaptionBinder.createLabel(memberSelectionTable, captions, "title.dimension.member.arbitration");
        JComboBox alignmentSelection = new JComboBox<>();
        alignmentSelection.setRenderer(renderer);
        FormBinder.bind(model, alignmentSelection, model.getAlignmentSelection());
        JLabel alignmentLabel = CaptionBinder.createLabel(alignmentSelection, captions, "title.format.arbitration");
        JComboBox rotationSelection = new JComboBox<>();
        rotationSelection.setRenderer(renderer);
        FormBinder.bind(model, rotationSelection, model.getRotationSelection());
        JLabel rotationLabel = CaptionBinder.createLabel(rotationSelection, captions, "title.sign.type.arbitration");
        JPanel formPanel = new JPanel();
        {
            {
                // Column weights: the label and combo columns at 0 and 2 split spare width evenly
                // (.5 each), while the 5-pixel strut column between them gets none.
                double[] cs = new double[]{.5, 0.0, .5};
                // Every row keeps its preferred height except the last, weight 1.0, so the member
                // table's row absorbs all spare vertical space.
                double[] rs = new double[]{
                        0.0, // spacer
                        0.0, // labels
                        0.0, // combo boxes
                        0.0, // spacer
                        0.0, // labels
                        0.0, // combo boxes
                        0.0, // spacer
                        0.0, // member label
                        1.0}; // member table

                // Each inner array is one row, matched in order to the weights in rs; rows may
                // hold fewer than three cells, such as the first spacer row with a single strut.
                Component formContent[][] = new Component[][] {
                        {Box.createVerticalStrut(10)},
                        {horizontalDimLabel, Box.createHorizontalStrut(5), alignmentLabel},
                        {horizontalDim, Box.createHorizontalStrut(5), alignmentSelection},
                        {Box.createVerticalStrut(10), Box.createHorizontalStrut(5), Box.createHorizontalGlue()},
                        {verticalDimLabel, Box.createHorizontalStrut(5), rotationLabel},
                        {verticalDim, Box.createHorizontalStrut(5), rotationSelection},
                        {Box.createVerticalStrut(10), Box.createHorizontalStrut(5), Box.createHorizontalGlue()},
                        {memberLabel, Box.createHorizontalStrut(5)},
                        {memberSelectionTable, Box.createHorizontalStrut(5), Box.createHorizontalGlue()}
                };
                FormLayouts.layout(formPanel, cs, rs, formContent);
            }
        }
        {
            setLayout(new BorderLayout());
            // The form sits on the west side, so it keeps its preferred width instead of
            // stretching; the empty border pads every edge by 5 pixels.
            add(formPanel, BorderLayout.WEST);
            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        }
    }

    private JComponent createDimensionTable() {
        // Assumes the model's table has at least two columns, since columns 0 and 1 are read
        // directly.
        JTable table = new JTable(model.getTableModel());
        TableColumnModel columns = table.getColumnModel();
        CaptionBinder.bind(captions, columns.getColumn(0), "table.header.dimension");
        CaptionBinder.bind(captions, columns.getColumn(1), "table.header.prefer.column");
        columns.getColumn(0).setPreferredWidth(100);
        columns.getColumn(1).setPreferredWidth(100);
        // Renderers are chosen by column class, so they only take effect where the table model
        // reports DimensionEntry or Boolean as a column's class.
        table.setDefaultRenderer(DimensionEntry.class, new TranslatingRenderer(renderContext, true));
        table.setDefaultRenderer(Boolean.class, new BooleanCellRenderer(true));
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setShowHorizontalLines(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        FormLayouts.configureTable(table);
        // Set after configureTable, so this resize mode is the one that holds, whatever that call
        // set before.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // The viewport is as wide as the header and three rows high; with a row height of 20 it
        // asks for 60 pixels, and the scroll pane takes care of any further rows.
        int width = (int) table.getTableHeader().getPreferredSize().getWidth();
        int height = table.getRowHeight() * 3;
        table.setPreferredScrollableViewportSize(new Dimension(width, height));
        return new JScrollPane(table);
    }

}
