/*
 * Closes a design, simple design or XML editor dialog by hiding it and records the cancel. The
 * caller reads it back through isCancelled once the dialog is hidden.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.AbstractCommand;

class CancelAction extends AbstractCommand
{
    final javax.swing.JDialog dialog;
    private boolean cancelled;

    public CancelAction( SimpleDesignDialog _dialog )
    {
        this.dialog = _dialog;
    }

    /** The exit of the design dialog. */
    public CancelAction( DesignDialog _dialog )
    {
        this.dialog = _dialog;
    }

    public CancelAction( XmlEditorDialog _dialog )
    {
        this.dialog = _dialog;
    }

    @Override
    public boolean isAlwaysEnabled()
    {
        return true;
    }

    public void execute()
    {
        // Set before the hide and never cleared, so a reused action keeps reporting a cancel.
        this.cancelled = true;
        this.dialog.setVisible( false );
    }

    public boolean isCancelled()
    {
        return this.cancelled;
    }
    
}
