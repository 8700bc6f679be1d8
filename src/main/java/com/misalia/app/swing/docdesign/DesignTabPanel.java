/*
 * Builds the tabbed editor of a document spec over a DocumentSpecModel2, with tabs for ledger and
 * dimension assignments, amount display, report appearance, unit indication and import specs.
 * Combo boxes and the auto-configure button are bound to views of the model through
 * ComponentBinder. The member-assignment table gets one cell editor per editable column, each
 * built over a view of the model. As a ValidatingPanel it reports changes by the model's modified
 * flag and takes its title from the document store's name in the factory's locale.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.model.ValueView;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.ValidatingPanel;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.docspec.DocumentSpecModel2;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.view.context.DefaultViewContext;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class DesignTabPanel extends ValidatingPanel
{
    private final JFrame frame;
    /**
     * Package-visible so MemberSelectorEditor can reach the member table model through its panel
     * to refresh a row.
     */
    final DocumentSpecModel2 model;
    private final BundleLoader factory;
    private final CaptionBundle captions;
    private final ViewContext settings;
    /**
     * Holds the BackupAction that the auto-configure button runs, not a panel.
     */
    private final ButtonAction ledgerPanel;

    public DesignTabPanel( JFrame _frame , DocumentSpecModel2 _model , BundleLoader _factory , ViewContext _settings )
    {
        super( new BorderLayout() );
       
        this.frame = _frame;
        this.model = _model;
        this.settings = _settings;
        this.factory = _factory;

        // Loaded once from the factory and used by every tab built here except import, which
        // builds its own bundle.
        this.captions = _factory.load( Captions.class );

        // Must be set before buildTabs, since the ledger tab binds the auto-configure button to
        // it.
        this.ledgerPanel = new BackupAction( _frame , this , _factory, this.model.getSpecListener() );

        this.buildTabs();
    }

    private void buildTabs()
    {
        // 1 places the tabs at the top, as JTabbedPane.TOP.
        JTabbedPane panel = new JTabbedPane( 1 );

        panel.addTab( "panel.title.ledger.and.dimension.assigments" , this.buildLedgerPanel() );
        panel.addTab( "panel.title.amount.display" , this.buildAmountPanel() );
        JPanel presentPanel = ReportFormatPanel.createAppearanceTab(
               this.factory , this.settings , this.model.getMemberTree() );
        presentPanel.setBorder( BorderFactory.createEmptyBorder( 10 , 5 , 5 , 5 ) );
        panel.addTab( "panel.title.report.appearance" , presentPanel );
        
        JPanel unitPanel = ReportFormatPanel.createUnitIndicationTab( this.factory , this.model.getMemberTree() );
        unitPanel.setBorder( BorderFactory.createEmptyBorder( 10 , 5 , 5 , 5 ) );
        panel.addTab( "panel.title.unit.indication" , unitPanel );
        panel.addTab( "panel.title.import.specs" , this.buildImportPanel() );

        // The keys are listed in the order the tabs are added, so adding, removing or moving a tab
        // needs the same change here.
        LabelBinder.setTabTitles( this.captions, panel, new String[] { "panel.title.ledger.and.dimension.assigments", "panel.title.amount.display", "panel.title.report.appearance", "panel.title.unit.indication", "panel.title.import.specs" } );

        panel.setSelectedIndex( 0 );
        // Center of the BorderLayout given to the superclass, so the tabs fill the panel.
        this.add( panel , "Center" );
    }

    private JPanel buildLedgerPanel()
    {
        JPanel panel = new JPanel();
        // Two equal rows: the source ledger label over its combo box.
        JPanel topPanel = new JPanel( new GridLayout( 2 , 1 ) );
        topPanel.setBorder( BorderFactory.createEmptyBorder( 10 , 5 , 0 , 0 ) );

        JComboBox ledgerLstCbo = new JComboBox();
        ledgerLstCbo.setRenderer( new ListRenderer( this.settings ) );

        // The combo box's items and selection come from the model's dimension list view, though
        // its label names the source ledger.
        ComponentBinder.bindComboBox( this.model , ledgerLstCbo , this.model.getDimensionList() );

        JLabel ledgerLabel = LabelBinder.createLabel( ledgerLstCbo , this.captions , "title.source.ledger" );
        

        topPanel.add( ledgerLabel );
        topPanel.add( ledgerLstCbo );
        
        JButton backupBtn = new JButton();
        LabelBinder.setButtonText( this.captions , backupBtn , "button.auto.configure" );
        ComponentBinder.bindButton( this.model, backupBtn, this.ledgerPanel );

        backupBtn.setIcon( DocDesignIcons.configurationIcon );

        JPanel memberTablePanel = this.buildMemberPanel();
        memberTablePanel.setBorder( BorderFactory.createEmptyBorder( 5 , 5 , 5 , 5 ) );
        JLabel dimensionAssignmentLabel = LabelBinder.createLabel( memberTablePanel , this.captions , "title.dimension.assignments" );
        
        dimensionAssignmentLabel.setBorder( BorderFactory.createEmptyBorder( 0 , 5 , 0 , 0 ) );
        JPanel labelWraper = new JPanel( new BorderLayout() );
        labelWraper.add( dimensionAssignmentLabel , "West" );
        labelWraper.add( backupBtn , "East" );
        labelWraper.setBorder( BorderFactory.createEmptyBorder( 0 , 0 , 0 ,5 ) );
        
        ComponentSizer.layoutVertical( panel , new Component[] { topPanel , Box.createVerticalStrut( 10 ), labelWraper, memberTablePanel } , memberTablePanel );

        return panel;
    }

    private JPanel buildAmountPanel()
    {
        JPanel panel = new JPanel( new ColumnLayout( 0 ) );
        AmountFormatPanel formatPanel = new AmountFormatPanel( this.frame , this.factory , this.settings ,
                this.model.getSpecActions() );
        
        panel.setBorder( BorderFactory.createEmptyBorder( 5 , 5 , 5 , 5 ) );
        panel.add( formatPanel );
        return panel;
    }

    private JPanel buildMemberPanel()
    {
        // Rows come from the model's member table model.
        SortableTable assignmentTab = SortableTable.create( frame ,
                this.model, this.model.getMemberTableModel() , this.captions.getLoader() , false );

        RowRenderer rowRenderer = new RowRenderer( this.settings , true );
        // The order column is drawn with the default view context instead of this.settings, unlike
        // every other column.
        RowRenderer orderRenderer = new RowRenderer( DefaultViewContext.INSTANCE , true );
        // A two-column text field with a start click count of 1, so one click starts editing the
        // order.
        DefaultCellEditor orderEditor = new DefaultCellEditor( new JTextField(2) );
        orderEditor.setClickCountToStart( 1 );

        // Column ids are the keys of maxWidth below and must match them exactly, as in Member List
        // with a space and TranslationTable without. The dimension column gets no editor.
        assignmentTab.addColumn( "Dimension" , this.captions , "table.header.dimension" , rowRenderer , null );
        assignmentTab.addColumn( "Position" , this.captions , "table.header.position" , rowRenderer , this.createEditor( this.model.getPositionList() ) );
        assignmentTab.addColumn( "Order" , this.captions , "table.header.order" , orderRenderer , orderEditor );
        assignmentTab.addColumn( "Member List" , this.captions , "table.header.member.list" , rowRenderer , this.createMemberListEditor() );
        assignmentTab.addColumn( "Member" , this.captions , "table.header.member" , rowRenderer , this.createMemberEditor() );
        assignmentTab.addColumn( "TranslationTable" , this.captions , "table.header.translation.table" , rowRenderer , this.createTranslationEditor() );


        // Values are 100, 50, 25, 150, 100 and 100, summing to 525 for the six columns.
        Map< String , Integer > maxWidth = new HashMap< String , Integer >();
        maxWidth.put( "Dimension" , 100 );
        maxWidth.put( "Position" , 50 );
        maxWidth.put( "Order" , 25 );
        maxWidth.put( "Member List" , 150 );
        maxWidth.put( "Member" , 100 );
        maxWidth.put( "TranslationTable" , 100 );

        assignmentTab.setColumnWidths( maxWidth );
        assignmentTab.getTable().setShowVerticalLines( true );
        assignmentTab.getTable().setShowHorizontalLines( true );

        ComponentSizer.fitRowHeight( assignmentTab.getTable() );
        return assignmentTab;
    }

    private JPanel buildImportPanel()
    {
        // A bundle of its own, built from the same class and factory as captions.
        CaptionBundle importCaptions = new CaptionBundle( Captions.class, this.factory );

        JComboBox typeCombo = new JComboBox();
        typeCombo.setRenderer( new ListRenderer( this.settings ) );
        ComponentBinder.bindComboBox( this.model, typeCombo, this.model.getPositionSelection() );
        JLabel typeLabel = LabelBinder.createLabel( typeCombo, importCaptions, "title.sign.type" );

        JPanel panel = new JPanel();
        // Column weights 0, 0 and 1 keep the label and combo at their own width and give the rest
        // to the glue. The second row, weighted 1, takes the spare height and keeps the first row
        // at the top.
        ComponentSizer.layoutGrid( panel, new double[] { 0.0, 0.0, 1.0 }, new double[] { 0.0, 1.0 }, new Component[][] { { typeLabel, typeCombo, Box.createHorizontalGlue(), }, { Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() } } );

        panel.setBorder( BorderFactory.createEmptyBorder( 10 , 10 , 5 , 5 ) );

        return panel;
    }

    /**
     * Builds the position column's ListSelectorEditor over the given view, initializes it and
     * makes one click start editing.
     */
    private TableCellEditor createEditor( ValueView _model )
    {
        BaseCellEditor editor = new ListSelectorEditor(
                this , 
                this.frame ,
                this.model ,
                _model ,
                this.factory );
        
        editor.initialize();
        editor.setStartClickCount( 1 );
        return editor;
    }

    private BaseCellEditor createMemberEditor()
    {
        // Only the member editor gets a tree provider, the model's current member; the member list
        // and translation editors pass null.
        return this.createSelectorEditor( this.model.getFilteredMembersView() ,
                this.model.getCurrentMember() , "dialog.title.select.member" );
    }

    private BaseCellEditor createMemberListEditor()
    {
        return this.createSelectorEditor( this.model.getMemberListView() , null ,
                "dialog.title.select.member.list" );
    }

    private BaseCellEditor createTranslationEditor()
    {
        return this.createSelectorEditor( this.model.getTranslationListView() ,
                null , "dialog.title.select.translation.table" );
    }

    private BaseCellEditor createSelectorEditor( ValueView _model , TreeModelProvider _provider,
            String _key )
    {
        // Each selector editor shares this panel, the frame, the model and the captions, and
        // differs only in its items view, tree provider and dialog title key.
        BaseCellEditor de = new MemberSelectorEditor(
                this,
                this.frame,
                this.model,
                _model,
                _provider,
                this.factory,
                this.captions,
                _key
         );
        
        de.setStartClickCount( 1 );
       
        return de;
    }

    /**
     * Reflects the model's modified flag alone.
     */
    public boolean hasChanges()
    {
        return this.model.isModified();
    }

    public String getTitle()
    {
        // The store's name is localized through LocalizedString with the factory's locale.
        return com.misalia.basis.label.LocalizedString.textOf( this.model.getDocumentStore().getName(), this.factory.getLocale() );
    }
}
