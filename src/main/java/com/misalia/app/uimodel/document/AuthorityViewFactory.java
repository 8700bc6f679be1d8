/*
 * Builds the script selection page model for the view manager from its edit condition,
 * open-application scope and state store, initializing it before returning it.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.uimodel.scripting.ScriptSelectionModel;
import com.misalia.app.common.binding.ViewModel;

class AuthorityViewFactory implements ModelFactory {
	final ViewManager manager;
	
	AuthorityViewFactory(final ViewManager viewManager) {
		manager = viewManager;
	}
	
	@Override
	public ViewModel create(final Object input) {
		// The input argument is not read; every model made here depends only on the manager.
		final ScriptSelectionModel m = new ScriptSelectionModel(manager, manager.editEnabled, manager.applicationSupplier, manager.getStateStore());
		m.initialize();
		return m;
	}
}
