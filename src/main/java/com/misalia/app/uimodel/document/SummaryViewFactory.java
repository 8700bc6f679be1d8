/*
 * Builds the design tables model for the view manager. It wires in the application scope, both the
 * edit and read-only conditions and the design-selected supplier, then initializes the model
 * before returning it.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.uimodel.translation.DesignTablesUiModel;
import com.misalia.app.common.binding.ViewModel;

class SummaryViewFactory implements ModelFactory {
	final ViewManager manager;
	
	SummaryViewFactory(final ViewManager viewManager) {
		manager = viewManager;
	}
	
	@Override
	public ViewModel create(final Object input) {
		final DesignTablesUiModel m = new DesignTablesUiModel(manager, manager.applicationSupplier, manager.editEnabled,
				manager.readOnlyEnabled, manager.designSelectedSupplier);
		m.initialize();
		return m;
	}
}
