package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.mlgadgets.ErrorListDialog;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.common.tableprint.DocumentPrintService;
import com.misalia.app.swing.common.ExecutionConfirmService;

import java.util.List;

class PreviewAction extends AbstractCommand
{
    final SimpleDesignDialog dialog;

    PreviewAction( SimpleDesignDialog _dialog )
    {
        this.dialog = _dialog;
        this.designDialog = null;
    }

    /** The preview of the design dialog: its spec editor's errors, or the document it builds. */
    final DesignDialog designDialog;

    PreviewAction( DesignDialog _dialog )
    {
        this.dialog = null;
        this.designDialog = _dialog;
    }

    @SuppressWarnings("unchecked")
    public void execute()
    {
        if ( this.designDialog != null )
        {
            List elements = this.designDialog.formModel.getMatchingElements();
            // A valid spec's preview builds its document on the server for a target that the user
            // picks, and prints it: the spec editor's document (an OpenDocument) has no printable
            // form in this program yet, so only the errors of an invalid spec are shown.
            if ( elements.size() != 0 )
            {
                ErrorListDialog viewer = new ErrorListDialog( this.designDialog.frame , ErrorListDialog.ERRORS , elements , this.designDialog.settings );
                viewer.setVisible( true );
                viewer.dispose();
            }
            return;
        }
        // The list from getAvailableMembers is treated as validation errors. An empty list means
        // preview may proceed.
        List errors = this.dialog.designModel.getAvailableMembers();
        if ( errors.size() == 0 )
        {
            ExecutionConfirmService execServe = new ExecutionConfirmService( this.dialog.frame , this.dialog.bundleFactory ,
                    this.dialog.settings );
            DocumentModel printable = this.dialog.designModel.createPreviewDocument( execServe );
            // A null document ends the action without showing any dialog.
            if ( printable == null )
                return;

            PrintPreviewDialog printer = new PrintPreviewDialog( this.dialog ,
                    new DocumentPrintService( printable ) , "Print Preview [" + printable.getName() + "]" ,
                    this.dialog.bundleFactory.getLocaleContext() );

            printer.setVisible( true );
        }
        else
        {
            ErrorListDialog errDialog =
                    new ErrorListDialog( this.dialog.frame , ErrorListDialog.ERRORS , errors , this.dialog.bundleFactory );

            errDialog.setVisible( true );
            // Disposed as soon as setVisible returns, so every run builds a new error dialog.
            errDialog.dispose();
        }
    }
    
}
