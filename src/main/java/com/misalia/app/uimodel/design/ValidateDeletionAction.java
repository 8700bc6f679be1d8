/*
 * Reports the validation state of the controller's selected item as a ValidationException; both
 * branches of perform end by throwing.
 */
package com.misalia.app.uimodel.design;

import java.util.List;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.basis.error.ErrorMessage;
import com.misalia.basis.validation.ValidationException;

/**
 * Reports the errors of the selected item.
 */
class ValidateDeletionAction extends EnabledAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     */
    ValidateDeletionAction(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // When the item has no errors, a bundle message keyed "001" that names the item is thrown
        // instead, so perform still ends with exactly one message.
        if( owner.selection.getItem().getErrors().isEmpty() ) {
            ErrorMessage errors = ErrorMessages.BUNDLE.get(
                    "001", new Object[] { owner.selection.getItem() } );
            throw new ValidationException(
                    errors );
        } else {
            List<ErrorMessage> errors = owner.selection.getItem().getErrors();
            
            throw new ValidationException( errors );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // Requires that the controller allow validation and that there be a selection, because
        // perform reads owner.selection without a null check.
        if( !owner.canValidate() ) {
            return false;
        } else if( owner.selection == null ) {
            return false;
        }
        
        return true;
    }
}
