package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.uimodel.permission.PermissionModel;

/**
 * Builds a new PermissionModel per call and ignores input: the access permission types of the open
 * application, edited under the manager's edit condition.
 */
class PermissionTaskFactory implements ModelFactory {
	final ViewManager manager;

	PermissionTaskFactory(final ViewManager viewManager) {
		manager = viewManager;
	}

	@Override
	public ViewModel create(final Object input) {
		final PermissionModel m = new PermissionModel(manager, manager.editEnabled, manager.applicationSupplier);
		m.initialize();
		return m;
	}
}
