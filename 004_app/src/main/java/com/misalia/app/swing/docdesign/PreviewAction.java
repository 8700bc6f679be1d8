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
    }

    @SuppressWarnings("unchecked")
    public void execute()
    {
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
