/*
 * Holds true only when the manager's isEditable check is false and a design node is selected.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.Condition;

class EditableCondition extends Condition {
	final ViewManager manager;
	
	EditableCondition(final ViewManager viewManager) {
		super();
		manager = viewManager;
	}
	
	@Override
	public boolean isEnabled() {
		if (manager.isEditable()) {
			return false;
		} else {
			return manager.isDesignSelected();
		}
	}
	
}
