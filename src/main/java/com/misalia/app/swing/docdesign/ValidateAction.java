/*
 * Checks the spec behind a design dialog and reports the result. An empty list gives a message
 * that no error was detected; any other list is shown in an ErrorListDialog. The constructor used
 * sets one of dialog and designDialog, and execute picks its branch by designDialog.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.mlgadgets.ErrorListDialog;

import java.util.List;

import javax.swing.JOptionPane;

class ValidateAction extends AbstractCommand
{
    final SimpleDesignDialog dialog;
    
    ValidateAction( SimpleDesignDialog _dialog )
    {
        this.dialog = _dialog;
        this.designDialog = null;
    }

    /** The check of the design dialog: its spec editor's errors. */
    final DesignDialog designDialog;

    ValidateAction( DesignDialog _dialog )
    {
        this.dialog = null;
        this.designDialog = _dialog;
    }

    @SuppressWarnings("unchecked")
    public void execute()
    {
        if ( this.designDialog != null )
        {
            // The design dialog branch reads formModel.getMatchingElements and hands the error
            // viewer the view settings. The simple branch reads designModel.getAvailableMembers
            // and hands it the bundle factory.
            List elements = this.designDialog.formModel.getMatchingElements();
            if ( elements.size() == 0 )
            {
                JOptionPane.showMessageDialog( this.designDialog.frame , this.designDialog.captions.getString( "msg.no.error.detected" ) );
            }
            else
            {
                ErrorListDialog viewer = new ErrorListDialog( this.designDialog.frame , ErrorListDialog.ERRORS , elements , this.designDialog.settings );
                viewer.setVisible( true );
                // Disposed as soon as setVisible returns, so each check builds a fresh viewer.
                viewer.dispose();
            }
            return;
        }
        List errors = this.dialog.designModel.getAvailableMembers();
        if ( errors.size() == 0 )
        {
            String msg = this.dialog.captions.getString( "msg.no.error.detected" );
            JOptionPane.showMessageDialog( this.dialog.frame , msg );

        }
        else
        {
            ErrorListDialog errDialog =
                    new ErrorListDialog( this.dialog.frame , ErrorListDialog.ERRORS , errors , this.dialog.bundleFactory );

            errDialog.setVisible( true );
            errDialog.dispose();
        }
        
    }
    
}
