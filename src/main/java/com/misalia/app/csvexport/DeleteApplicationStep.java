/*
 * First step of DeleteApplication, run as a transactional action. It looks up the application and
 * records its label as the owner's target. It deletes the application directly only when undoable
 * is false, leaving the undoable case to PrepareApplicationDelete.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.TransactionalAction;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.service.ServiceLocator;

class DeleteApplicationStep
    extends TransactionalAction
{

    final DeleteApplication owner;

    DeleteApplicationStep( DeleteApplication owner, StepMode mode )
    {
        super( mode );
        this.owner = owner;
    }

    @Override
    public void execute( CommandContext operation )
    {
        ApplicationService service =
            ServiceLocator.lookup( ApplicationService.class );
        ChangeEvent appRow =
            service.findApplication( this.owner.application );
        this.owner.setTarget(
            "APPLICATION=" + appRow.label() );

        if (! this.owner.undoable)
        {
            // Inside this branch undoable is always false, and the value deleteApplication returns
            // is not kept.
            service.deleteApplication( 
                this.owner.application, operation, this.owner.undoable );            
        }
    }

}
