package com.misalia.app.common.model;

import com.misalia.app.common.ui.SelectionAction;

/**
 * The base of an {@link ItemAction} that creates an item of a list page (the form pages'
 * {@link AbstractItemAction}).
 */
public abstract class CreateItemAction extends SelectionAction implements ItemAction {

    protected CreateItemAction() {
    }
}
