package com.misalia.app.common.binding;

/**
 * An action of a view model, as the dimension pages extend it (see
 * {@link com.misalia.app.common.ui.AbstractUiAction}).
 */
public abstract class AbstractUiAction extends com.misalia.app.common.ui.AbstractUiAction {

    protected AbstractUiAction() {
    }
}
