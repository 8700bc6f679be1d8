package com.misalia.app.common.view;

import com.misalia.app.common.command.Action;

/**
 * The base of a view model's action: a subclass says when it is enabled and does its work in
 * {@link #runRecalculation()}.
 */
public abstract class AbstractAction extends Action {

    protected AbstractAction() {
    }

    @Override
    protected void perform() {
        runRecalculation();
    }

    protected abstract void runRecalculation();
}
