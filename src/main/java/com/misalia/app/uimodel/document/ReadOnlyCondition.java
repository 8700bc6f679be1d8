/*
 * Holds true only when the manager's isEditable check is false and no design node is selected.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.Condition;

class ReadOnlyCondition extends Condition {
	final ViewManager manager;
	
	ReadOnlyCondition(final ViewManager viewManager) {
		super();
		manager = viewManager;
	}
	
	@Override
	public boolean isEnabled() {
		if (manager.isEditable()) {
			return false;
		} else {
			return !manager.isDesignSelected();
		}
	}
	
}
