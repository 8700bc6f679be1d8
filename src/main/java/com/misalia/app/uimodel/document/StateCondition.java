/*
 * Holds true only while the manager's role is Role.DEFAULT and a design node is selected; any
 * other role disables it.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.api.domain.access.Role;
import com.misalia.app.common.binding.Condition;

class StateCondition extends Condition {
	final ViewManager manager;
	
	StateCondition(final ViewManager viewManager) {
		super();
		manager = viewManager;
	}
	
	@Override
	public boolean isEnabled() {
		if (manager.getRole() != Role.DEFAULT) {
			return false;
		}
		return manager.isDesignSelected();
	}
	
}
