package com.misalia.app.swing.docdesign;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Treats the title-bar close as the confirm command, not as Cancel.
 */
class DialogCloseListener extends WindowAdapter
{
    final SimpleDesignDialog dialog;

    DialogCloseListener( SimpleDesignDialog _dialog )
    {
        this.dialog = _dialog;
    }

    @Override
    public void windowClosing( WindowEvent event )
    {
        this.dialog.confirmAction.invoke();
    }
}
