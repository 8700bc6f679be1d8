/*
 * Lays out the arbitration settings as four labelled combo boxes for ledger, formula, format and
 * sign type arbitration, above a two-column table of dimensions and whether each is preferred. The
 * four-argument constructor binds the controls to state views of a PositionModel through
 * buildLayout and the no-argument buildDimensionTable. The two-argument constructor binds them to
 * selection views of a DimensionsPanelModel and lays them out through layoutForm and the table
 * builder that takes a model and a value class. Both paths produce the same grid, placed on the
 * west of a BorderLayout with a 5-pixel empty border.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.docspec.PositionModel;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;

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
import javax.swing.table.TableColumnModel;

public final class ArbitrationPanel extends JPanel
{
    private final JFrame frame;
    private final ViewContext settings;
    private final com.misalia.basis.resource.bundle.BundleLoader factory;
    /**
     * Null when built by the two-argument constructor. Only buildLayout and the no-argument
     * buildDimensionTable read it, and only the four-argument constructor calls them.
     */
    private final PositionModel model;
    private final com.misalia.framework.ui.caption.CaptionBundle captions;

    public ArbitrationPanel( JFrame _frame , com.misalia.basis.resource.bundle.BundleLoader _factory , ViewContext _settings, PositionModel _model )
    {
        super( new BorderLayout() );
        this.frame = _frame;
        this.factory = _factory;
        this.settings = _settings;
        this.model = _model;

        this.captions = new com.misalia.framework.ui.caption.CaptionBundle( Captions.class, _factory );

        // Called last, since it reads captions, settings and model.
        this.buildLayout();
    }

    /** The arbitration settings of the design view; null for the form designer's panel. */
    private com.misalia.app.uimodel.documentform.DimensionsPanelModel dimensions;

    /**
     * The arbitration rule tab of the design view (its CellSpecPanel), over the cell spec's
     * arbitration settings, laid out as the form designer's tab: the ledger, formula, format and
     * sign type arbitration above the table of the dimensions whose members are preferred.
     */
    public ArbitrationPanel( com.misalia.basis.util.collections.Translator renderContext , com.misalia.app.uimodel.documentform.DimensionsPanelModel model )
    {
        super( new BorderLayout() );
        this.frame = null;
        this.factory = com.misalia.framework.ui.caption.CaptionBundles.getContext();
        // A Translator that is not already a ViewContext is wrapped as one through a method
        // reference to its translate, so the renderers below get a ViewContext either way.
        this.settings = renderContext instanceof ViewContext ? (ViewContext) renderContext : renderContext::translate;
        this.model = null;
        this.dimensions = model;

        // Captions come from CaptionBundles here, not from a bundle built over the factory as in
        // the other constructor.
        this.captions = com.misalia.framework.ui.caption.CaptionBundles.get( Captions.class );

        // One renderer is shared by all four combo boxes.
        ListRenderer listRenderer = new ListRenderer( this.settings );
        JComboBox ledgerComboB = new JComboBox();
        ledgerComboB.setRenderer( listRenderer );
        // Here model is the DimensionsPanelModel argument, not the field. Horizontal selection
        // feeds ledger, vertical feeds formula, alignment feeds format and rotation feeds sign
        // type.
        ComponentBinder.bindComboBox( model, ledgerComboB, model.getHorizontalSelection() );
        JLabel ledgerLabel = LabelBinder.createLabel( ledgerComboB, this.captions, "title.ledger.arbitration" );
        JComboBox formulaComboB = new JComboBox();
        formulaComboB.setRenderer( listRenderer );
        ComponentBinder.bindComboBox( model, formulaComboB, model.getVerticalSelection() );
        JLabel formulaLabel = LabelBinder.createLabel( formulaComboB, this.captions, "title.formula.arbitration" );
        // The dimension column is drawn by the RowRenderer when the table model reports
        // DimensionDefinition as its column class.
        JComponent table = buildDimensionTable( model.getTableModel(), com.misalia.app.common.dimension.model.DimensionDefinition.class );
        JLabel leadLabel = LabelBinder.createLabel( table, this.captions, "title.dimension.member.arbitration" );
        JComboBox formatComboB = new JComboBox();
        formatComboB.setRenderer( listRenderer );
        ComponentBinder.bindComboBox( model, formatComboB, model.getAlignmentSelection() );
        JLabel formatLabel = LabelBinder.createLabel( formatComboB, this.captions, "title.format.arbitration" );
        JComboBox signComboB = new JComboBox();
        signComboB.setRenderer( listRenderer );
        ComponentBinder.bindComboBox( model, signComboB, model.getRotationSelection() );
        JLabel signLabel = LabelBinder.createLabel( signComboB, this.captions, "title.sign.type.arbitration" );
        // The arguments are positional and mostly of the same types, so swapping two label or
        // combo arguments still compiles but misplaces the controls.
        layoutForm( ledgerLabel, ledgerComboB, formulaLabel, formulaComboB, table, leadLabel, formatLabel, formatComboB, signLabel, signComboB );
    }

    private void layoutForm( JLabel ledgerLabel, JComboBox ledgerComboB, JLabel formulaLabel, JComboBox formulaComboB, JComponent table,
            JLabel leadLabel, JLabel formatLabel, JComboBox formatComboB, JLabel signLabel, JComboBox signComboB )
    {
        JPanel leftPanel = new JPanel();
        // Three columns are weighted 0.5, 0 and 0.5, so the two halves share the spare width and
        // the 5-pixel strut column gets none. The nine rows are a 10-pixel gap, the ledger and
        // format labels, their combos, a gap, the formula and sign labels, their combos, a gap,
        // the table label and the table. The table row alone is weighted 1.0 and takes the spare
        // height.
        ComponentSizer.layoutGrid( leftPanel , new double[] { 0.5D , 0.0D, 0.5D } , new double[] { 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D }, new Component[][] { { Box.createVerticalStrut( 10 ) }, { ledgerLabel, Box.createHorizontalStrut( 5 ), formatLabel }, { ledgerComboB, Box.createHorizontalStrut( 5 ), formatComboB }, { Box.createVerticalStrut( 10 ), Box.createHorizontalStrut( 5 ), Box.createHorizontalGlue() }, { formulaLabel, Box.createHorizontalStrut( 5 ), signLabel }, { formulaComboB, Box.createHorizontalStrut( 5 ), signComboB }, { Box.createVerticalStrut( 10 ), Box.createHorizontalStrut( 5 ), Box.createHorizontalGlue() }, { leadLabel, Box.createHorizontalStrut( 5 ) }, { table, Box.createHorizontalStrut( 5 ), Box.createHorizontalGlue() } });

        this.setLayout( new BorderLayout() );
        // In the west of a BorderLayout the grid keeps its preferred width and is stretched only
        // in height.
        this.add( leftPanel , "West" );
        this.setBorder( BorderFactory.createEmptyBorder( 5 , 5 , 5 , 5 ) );
    }

    /** The table of the dimensions over the given model, whose first column holds values of the given class. */
    private JComponent buildDimensionTable( javax.swing.table.TableModel tableModel, Class<?> dimensionClass )
    {
        JTable table = new JTable( tableModel );
        TableColumnModel columnsModel = table.getColumnModel();
        // The table model needs at least two columns, since getColumn throws for a missing index.
        LabelBinder.setColumnHeader( this.captions, columnsModel.getColumn( 0 ), "table.header.dimension" );
        LabelBinder.setColumnHeader( this.captions, columnsModel.getColumn( 1 ), "table.header.prefer.column" );
        columnsModel.getColumn( 0 ).setPreferredWidth( 100 );
        columnsModel.getColumn( 1 ).setPreferredWidth( 100 );
        // JTable picks this renderer for columns whose model reports dimensionClass as their
        // class.
        table.setDefaultRenderer( dimensionClass, new RowRenderer( this.settings , true ) );
        // Boolean columns are drawn by a CheckBoxEditor used as their renderer.
        table.setDefaultRenderer( Boolean.class, new CheckBoxEditor( true ) );
        table.setColumnSelectionAllowed( false );
        // With neither row nor column selection allowed, no cell is shown as selected; 0 is
        // ListSelectionModel.SINGLE_SELECTION.
        table.setRowSelectionAllowed( false );
        table.setShowHorizontalLines( false );
        table.setSelectionMode( 0 );
        ComponentSizer.fitRowHeight( table );
        // 2 is JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS: resizing a column takes the width from the
        // columns after it.
        table.setAutoResizeMode( 2 );
        int preferredWidth = (int)table.getTableHeader().getPreferredSize().getWidth();
        // For example, with a row height of 16 the viewport is 48 pixels tall, three rows before
        // scrolling. The width follows the header, which starts from two preferred widths of 100.
        int preferredHeight = table.getRowHeight() * 3;
        table.setPreferredScrollableViewportSize( new Dimension( preferredWidth , preferredHeight ) );
        // The scroll pane, not the table, is returned, so the label and the grid cell hold the
        // scroll pane.
        return new JScrollPane( table );
    }

    private void buildLayout()
    {
        ListRenderer listRenderer = new ListRenderer( this.settings );

        JComboBox ledgerComboB = new JComboBox();
        ledgerComboB.setRenderer( listRenderer );
        // State views map to controls as horizontal to ledger, vertical to formula, margin to
        // format and offset to sign type.
        ComponentBinder.bindComboBox( this.model, ledgerComboB, this.model.getHorizontalState() );
        JLabel ledgerLabel = LabelBinder.createLabel( ledgerComboB, this.captions, "title.ledger.arbitration" );

        JComboBox formulaComboB = new JComboBox();
        formulaComboB.setRenderer( listRenderer );
        ComponentBinder.bindComboBox( this.model, formulaComboB, this.model.getVerticalState() );
        JLabel formulaLabel = LabelBinder.createLabel( formulaComboB, this.captions, "title.formula.arbitration" );

        // Reads this.model, so it must not run before the model field is set.
        JComponent table = buildDimensionTable();
        JLabel leadLabel = LabelBinder.createLabel( table, this.captions, "title.dimension.member.arbitration" );

        JComboBox formatComboB = new JComboBox();
        formatComboB.setRenderer( listRenderer );
        ComponentBinder.bindComboBox( this.model, formatComboB, this.model.getMarginState() );
        JLabel formatLabel = LabelBinder.createLabel( formatComboB, this.captions, "title.format.arbitration" );

        JComboBox signComboB = new JComboBox();
        signComboB.setRenderer( listRenderer );
        ComponentBinder.bindComboBox( this.model, signComboB, this.model.getOffsetState() );
        JLabel signLabel = LabelBinder.createLabel( signComboB, this.captions, "title.sign.type.arbitration" );

        JPanel leftPanel = new JPanel();
        // Same grid as in layoutForm; a change to one needs the same change in the other for both
        // panels to look alike.
        ComponentSizer.layoutGrid( leftPanel , new double[] { 0.5D , 0.0D, 0.5D } , new double[] { 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D }, new Component[][] { { Box.createVerticalStrut( 10 ) }, { ledgerLabel, Box.createHorizontalStrut( 5 ), formatLabel }, { ledgerComboB, Box.createHorizontalStrut( 5 ), formatComboB }, { Box.createVerticalStrut( 10 ), Box.createHorizontalStrut( 5 ), Box.createHorizontalGlue() }, { formulaLabel, Box.createHorizontalStrut( 5 ), signLabel }, { formulaComboB, Box.createHorizontalStrut( 5 ), signComboB }, { Box.createVerticalStrut( 10 ), Box.createHorizontalStrut( 5 ), Box.createHorizontalGlue() }, { leadLabel, Box.createHorizontalStrut( 5 ) }, { table, Box.createHorizontalStrut( 5 ), Box.createHorizontalGlue() } });

        this.setLayout( new BorderLayout() );
        this.add( leftPanel , "West" );
        this.setBorder( BorderFactory.createEmptyBorder( 5 , 5 , 5 , 5 ) );
    }

    private JComponent buildDimensionTable()
    {
        JTable table = new JTable( this.model.getTableModel() );
        TableColumnModel columnsModel = table.getColumnModel();
        LabelBinder.setColumnHeader( this.captions, columnsModel.getColumn( 0 ), "table.header.dimension" );
        LabelBinder.setColumnHeader( this.captions, columnsModel.getColumn( 1 ), "table.header.prefer.column" );

        columnsModel.getColumn( 0 ).setPreferredWidth( 100 );
        columnsModel.getColumn( 1 ).setPreferredWidth( 100 );

        // DimensionValue here, where the two-argument constructor hands the other table builder
        // DimensionDefinition.
        table.setDefaultRenderer( DimensionValue.class, new RowRenderer( this.settings , true ) );
        table.setDefaultRenderer( Boolean.class, new CheckBoxEditor( true ) );

        table.setColumnSelectionAllowed( false );
        table.setRowSelectionAllowed( false );
        table.setShowHorizontalLines( false );
        table.setSelectionMode( 0 );

        ComponentSizer.fitRowHeight( table );
        table.setAutoResizeMode( 2 );

        // viewport shows the full header width and three rows
        int preferredWidth = (int)table.getTableHeader().getPreferredSize().getWidth();
        int preferredHeight = table.getRowHeight() * 3;
        table.setPreferredScrollableViewportSize( new Dimension( preferredWidth , preferredHeight ) );

        return new JScrollPane( table );
    }
}
