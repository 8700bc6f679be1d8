package com.misalia.app.csvexport;

import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.TransactionalAction;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.service.ServiceLocator;

class PrepareApplicationDelete
    extends TransactionalAction
{

    final DeleteApplication owner;

    PrepareApplicationDelete( DeleteApplication owner, StepMode mode )
    {
        super( mode );
        this.owner = owner;
    }

    @Override
    public void execute( CommandContext operation )
    {
        // Only the undoable path deletes here. The runnable returned by delete is stored on the
        // owner, and DeleteApplication runs it as step 3 when it is non-null.
        if (this.owner.undoable) 
        {
            ApplicationService service =
                ServiceLocator.lookup( ApplicationService.class );
            this.owner.undoAction =
                service.deleteApplication( this.owner.application, operation, this.owner.undoable );                        
        }
    }

}
