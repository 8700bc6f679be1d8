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
    }

    /**
     * Hides the owner only when confirmChanges returns true; otherwise the dialog stays open. Once
     * set, confirmed is never reset.
     */
    public void execute()
    {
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
