package com.misalia.app.csvexport;

import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.model.store.entity.ApplicationRegistry;
import com.misalia.basis.runtime.OperationContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TransactionMode;
import com.misalia.basis.service.ServiceLocator;

class DeleteApplicationStep
    extends ServerTask
{

    final DeleteApplication owner;

    DeleteApplicationStep( DeleteApplication owner, TransactionMode mode )
    {
        this.owner = owner;
        super( mode );
    }

    @Override
    public void execute( OperationContext operation )
    {
        ApplicationRegistry service =
            (ApplicationRegistry)ServiceLocator.lookup( ApplicationRegistry.class );
        ApplicationEntry appRow =
            service.get( this.owner.application );
        this.owner.audit(
            "APPLICATION=" + appRow.label() );

        // The audit runs in both modes, but only the non-undoable delete happens here. The
        // undoable delete runs in the next step so its returned undo action can be kept.
        if (! this.owner.undoable)
        {
            service.delete( 
                this.owner.application, operation, this.owner.undoable );            
        }
    }

}
