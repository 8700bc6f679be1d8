/*
 * Shows the trigger actions of an ActionSpecModel as a titled sortable table with three columns:
 * execution order, action and action type. Only the action column has an editor, a BaseCellEditor
 * over the model's action list. Its entries are drawn with names and with icons chosen by
 * ActionIconRenderer from the action type. The first constructor only casts its localizer's
 * context and its formatter and hands over to the second.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.components.IconListRenderer;
import com.misalia.app.uimodel.docspec.ActionSpecModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.render.NamesRenderer;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public final class TriggerPanel extends JPanel
{

    /** The icons of the form and script actions, as the icon provider reads them. */
    static final javax.swing.Icon objectFormIcon = DocDesignIcons.formActionIcon;
    static final javax.swing.Icon objectScriptIcon = DocDesignIcons.scriptActionIcon;

    private final JFrame frame;
    private final BundleLoader factory;
    private final ViewContext settings;
    private final ActionSpecModel model;
    private final CaptionBundle captions;

    /** The trigger page of the design editor, over the document's trigger actions. */
    public TriggerPanel( JFrame frame, com.misalia.basis.locale.caption.Localizer localizer,
            com.misalia.basis.util.text.StringResolver formatter, ActionSpecModel model )
    {
        // The localizer's locale context must be a BundleLoader and the formatter a ViewContext;
        // otherwise either cast fails with a ClassCastException.
        this( frame, (BundleLoader) localizer.getLocaleContext(), (ViewContext) formatter, model );
    }

    public TriggerPanel( JFrame _frame , BundleLoader _factory , ViewContext _settings ,
            ActionSpecModel _model )
    {
        super( new BorderLayout() );
        this.frame = _frame;
        this.factory = _factory;
        this.settings = _settings;
        this.model = _model;

        this.captions = new CaptionBundle( Captions.class, this.factory );

        this.buildLayout();
    }

    private void buildLayout()
    {
        JLabel title = new JLabel();
        // UIManager.getFont returns null when the look and feel has no such key, and the label
        // then keeps the font it inherits.
        title.setFont( UIManager.getFont( "Fp.ObjectTitle.font" ) );
        LabelBinder.bindLabelText( this.captions, title, "panel.title.triggers" );

        SortableTable table = createTriggerTable();

        JPanel tablePanel = new JPanel();
        // One cell weighted 1.0 on both axes, so the table takes all the space of the centre area.
        ComponentSizer.layoutGrid( tablePanel, new double[] { 1.0D }, new double[] { 1.0D }, new Component[][] { { table } } );
        tablePanel.setBorder( BorderFactory.createEmptyBorder( 5 , 5 , 5 , 5 ) );

        this.add( title , "North" );
        this.add( tablePanel , "Center" );
    }

    private SortableTable createTriggerTable()
    {
        // Rows come from the model's selected section.
        SortableTable table = SortableTable.create( this.frame,
                this.model, this.model.getSelectedSection(), this.factory );
        RowRenderer renderer = new RowRenderer( this.settings , true );

        // A null editor leaves the execution order read-only in this table; the action type column
        // below is set up the same way.
        table.addColumn( "Action Number", this.captions,
                "table.header.trigger.execution.order", renderer, null );

        // Action names are rendered through a NamesRenderer built from the factory, not through
        // this.settings.
        ListRenderer lRenderer = new ListRenderer((ViewContext) new NamesRenderer( this.factory ) );
        
        ActionIconRenderer iRenderer = new ActionIconRenderer( this );
        
        // Pairs lRenderer and iRenderer for the entries of the action editor's list.
        IconListRenderer acEditor = new IconListRenderer( lRenderer, iRenderer );
        table.addColumn( "Action", this.captions, "table.header.trigger.action", renderer, new BaseCellEditor( this.frame,
                this.model, this.model.getActionList(), this.factory, acEditor ) );

        table.addColumn( "Action Type", this.captions,
                "table.header.trigger.action.type", renderer, null);

        // Width values 1, 4 and 1 give the action column four times the value of each other
        // column.
        Map< String , Integer > widthMap = new HashMap< String , Integer >();
        widthMap.put( "Action Number", 1 );
        widthMap.put( "Action", 4 );
        widthMap.put( "Action Type", 1);

        table.setColumnWidths( widthMap );

        table.getTable().setCellSelectionEnabled( false);
        // 22 is VERTICAL_SCROLLBAR_ALWAYS, so the bar stays shown even when all rows fit and the
        // viewport width does not change as rows come and go.
        table.getScrollPane().setVerticalScrollBarPolicy( 22 );

        return table;
    }
}
