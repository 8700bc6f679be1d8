/*
 * Confirms a design dialog: ValidatingPanel.confirmChanges is asked about the dialog's panel, and
 * only on true is the confirmed flag set and the dialog hidden. The constructor used sets one of
 * owner and designOwner and leaves the other null, and execute picks its branch by designOwner.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.mlgadgets.ValidatingPanel;

class ConfirmAction extends AbstractCommand
{
    final SimpleDesignDialog owner;
    private boolean confirmed;

    public ConfirmAction( SimpleDesignDialog _owner )
    {
        this.owner = _owner;
        this.designOwner = null;
    }

    /** The confirmation of the design dialog, whose settings panel is checked before it closes. */
    final DesignDialog designOwner;

    public ConfirmAction( DesignDialog _owner )
    {
        this.owner = null;
        this.designOwner = _owner;
    }

    /** Runs the confirmation as the window's close does. */
    void trigger()
    {
        invoke();
    }

    public void execute()
    {
        if ( this.designOwner != null )
        {
            // On false the dialog stays open and the flag keeps its value, so isConfirmed can
            // still be false after a close attempt.
            if ( ValidatingPanel.confirmChanges( this.designOwner.settingsPanel , this.designOwner.frame , this.designOwner.captions , "dialog.title.form.design" ) )
            {
                this.confirmed = true;
                this.designOwner.setVisible( false );
            }
            return;
        }
        if ( ValidatingPanel.confirmChanges( this.owner.designPanel , this.owner.frame , this.owner.captions, "dialog.title.form.design.simple" ) )
        {
            this.confirmed = true;
            this.owner.setVisible( false );
        }
    }

    public boolean isConfirmed()
    {
        return this.confirmed;
    }
}
