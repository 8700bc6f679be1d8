/*
 * Shows a document spec in a DesignTabPanel inside a dialog with preview, validate and exit
 * buttons and the confirm action as its default command. The package-visible fields are the state
 * the actions read when they run. PreviewAction and ValidateAction read designModel, frame and
 * bundleFactory, ConfirmAction reads designPanel, frame and captions, and DialogCloseListener
 * reads confirmAction. Whether the user confirmed is read back through isConfirmed.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.DialogCommandAction;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPosition;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.docspec.DocumentSpecModel2;
import com.misalia.app.common.document.DocumentElement;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

public class SimpleDesignDialog< T extends DocumentElement > extends BaseDialog
{

    final JFrame frame;
    final com.misalia.basis.resource.bundle.BundleLoader bundleFactory;
    final DocumentSpecModel2 designModel;
    final com.misalia.basis.util.view.ViewContext settings;
    final com.misalia.framework.ui.caption.CaptionBundle captions;
    final ConfirmAction confirmAction;
    DesignTabPanel designPanel;
    /**
     * Field initializers run after the superclass constructor and before the body, so these
     * actions are built while frame, designModel and the other fields are still null. They read
     * them only when executed.
     */
    private final ButtonAction previewAction = new DialogCommandAction( this , new PreviewAction( this ) );
    private final ButtonAction validateAction = new DialogCommandAction( this , new ValidateAction( this ) );
    private final CancelAction cancelAction = new CancelAction( this );

    public SimpleDesignDialog( JFrame _frame , com.misalia.basis.resource.bundle.BundleLoader _bundleFactory , DocumentSpecModel2 _designModel ,
            com.misalia.basis.util.view.ViewContext _settings )
    {
        super( _frame , true , _designModel , _bundleFactory );
        // Created before buildLayout, which sets it as the default command.
        this.confirmAction = new ConfirmAction( this );
        this.frame = _frame;
        this.bundleFactory = _bundleFactory;
        this.designModel = _designModel;
        this.settings = _settings;
        this.captions = _bundleFactory.load( Captions.class );

        this.buildLayout();
    }

    private void buildLayout()
    {
        LabelBinder.setTitle( this.captions , this , "dialog.title.form.design.simple" );

        this.designPanel = new DesignTabPanel( this.frame , this.designModel , this.bundleFactory , this.settings );
        this.designPanel.setBorder( BorderFactory.createEmptyBorder( 5 , 5 , 5 , 5 ) );

        com.misalia.app.swing.common.EditToolBarFactory toolBarFactory = new com.misalia.app.swing.common.EditToolBarFactory(
                this.bundleFactory );
        this.getContentPane().add( toolBarFactory.createCompactToolBar() , "North" );
        
        this.getButtonPanel().addButton( this.captions , "button.preview" , this.previewAction , ButtonPosition.LEFT ).setIcon( DocDesignIcons.previewIcon );
        this.getButtonPanel().addSecondaryButton( this.captions , "button.validate" , this.validateAction ).setIcon( DocDesignIcons.validateIcon );
        this.getButtonPanel().addCloseButton( this.captions , "button.exit" , this.cancelAction ).setIcon( DocDesignIcons.exitIcon );
        this.getButtonPanel().setDefaultCommand( this.confirmAction );

        this.getContentPane().add( this.designPanel , "Center" );

        ComponentSizer.sizeRelativeToScreen( this , 0.025D );

        // 0 is DO_NOTHING_ON_CLOSE: the window button does not hide the dialog.
        // DialogCloseListener sends the close through confirmAction, so the dialog closes only if
        // confirmChanges accepts.
        this.setDefaultCloseOperation( 0 );
        this.addWindowListener( new DialogCloseListener( this ) );
    }

    /**
     * True only after a confirmation that confirmChanges accepted; cancel and an unconfirmed close
     * leave it false.
     */
    public boolean isConfirmed()
    {
        return this.confirmAction.isConfirmed();
    }

}
