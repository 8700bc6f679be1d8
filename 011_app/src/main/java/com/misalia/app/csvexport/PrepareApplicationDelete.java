package com.misalia.app.csvexport;

import com.misalia.app.model.store.entity.ApplicationRegistry;
import com.misalia.basis.runtime.OperationContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TransactionMode;
import com.misalia.basis.service.ServiceLocator;

class PrepareApplicationDelete
    extends ServerTask
{

    final DeleteApplication owner;

    PrepareApplicationDelete( DeleteApplication owner, TransactionMode mode )
    {
        this.owner = owner;
        super( mode );
    }

    @Override
    public void execute( OperationContext operation )
    {
        // Only the undoable path deletes here. The runnable returned by delete is stored on the
        // owner, and DeleteApplication runs it as step 3 when it is non-null.
        if (this.owner.undoable) 
        {
            ApplicationRegistry service =
                (ApplicationRegistry)ServiceLocator.lookup( ApplicationRegistry.class );
            this.owner.undoAction =
                service.delete( this.owner.application, operation, this.owner.undoable );                        
        }
    }

}
