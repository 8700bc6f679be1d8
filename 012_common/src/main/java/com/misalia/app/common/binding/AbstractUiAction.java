package com.misalia.app.common.binding;

/**
 * An action of a view model under the name that 005's dimension pages give it (see
 * {@link com.misalia.app.common.ui.AbstractUiAction}).
 */
public abstract class AbstractUiAction extends com.misalia.app.common.ui.AbstractUiAction {

    protected AbstractUiAction() {
    }
}
