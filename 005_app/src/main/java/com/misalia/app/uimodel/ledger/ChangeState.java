package com.misalia.app.uimodel.ledger;

/**
 * Whether a design edited in 005's design dialogs has changes to apply.
 */
public interface ChangeState {

    boolean isChanged();
}
