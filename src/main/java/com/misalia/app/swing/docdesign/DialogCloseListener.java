/*
 * Turns the window-close button of a design dialog into its confirm action: a document design
 * dialog's runs through execute, a simple design dialog's through invoke. The constructor used
 * sets one of the two dialog fields and leaves the other null.
 */
package com.misalia.app.swing.docdesign;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter
{
    final SimpleDesignDialog dialog;

    DialogCloseListener( SimpleDesignDialog _dialog )
    {
        this.dialog = _dialog;
        this.documentDialog = null;
    }

    /** The close of the document design dialog, which goes through its confirmation. */
    final DocumentDesignDialog documentDialog;

    DialogCloseListener( DocumentDesignDialog _dialog )
    {
        this.dialog = null;
        this.documentDialog = _dialog;
    }

    @Override
    public void windowClosing( WindowEvent event )
    {
        if ( this.documentDialog != null )
        {
            this.documentDialog.confirmAction.execute();
            return;
        }
        this.dialog.confirmAction.invoke();
    }
}
