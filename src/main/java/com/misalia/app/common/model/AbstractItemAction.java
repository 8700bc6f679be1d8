package com.misalia.app.common.model;

import com.misalia.app.common.ui.SelectionAction;

/**
 * The base of an {@link ItemAction}: a {@link SelectionAction} whose subclass creates the item.
 */
public abstract class AbstractItemAction extends SelectionAction implements ItemAction {

    protected AbstractItemAction() {
    }
}
