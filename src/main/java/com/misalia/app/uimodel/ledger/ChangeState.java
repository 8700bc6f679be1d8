package com.misalia.app.uimodel.ledger;

/**
 * Whether a design edited in the design dialogs has changes to apply.
 */
public interface ChangeState {

    boolean isChanged();
}
