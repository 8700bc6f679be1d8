package com.misalia.basis.server;

/**
 * An action whose work changes stored data, so it runs inside the command's transaction.
 */
public abstract class TransactionalAction extends Action {

    protected TransactionalAction(final StepMode mode) {
        super(mode);
    }
}
