package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CompletionListener;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * When the form list panel completes, moves the manager's selection back to the form list root,
 * the event for which FormListNavTab is visible.
 */
class FormDesignListener implements CompletionListener {

	final FormDesignTab tab;

	FormDesignListener(final FormDesignTab tb) {
		this.tab = tb;
	}

	@Override
	public void completed() {
		this.tab.manager.selectionBus.select(PermissionEvent.DESIGN_FORM_LIST_ROOT_SELECTED);
	}

}
