package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.uimodel.dimensions.DimensionsModel;

/**
 * Builds a new DimensionsModel per call and ignores input: the dimensions of the open application,
 * edited under the manager's edit condition.
 */
class DimensionListTaskFactory implements ModelFactory {
	final ViewManager manager;

	DimensionListTaskFactory(final ViewManager viewManager) {
		manager = viewManager;
	}

	@Override
	public ViewModel create(final Object input) {
		final DimensionsModel m = new DimensionsModel(manager, manager.editEnabled, manager.applicationSupplier);
		m.initialize();
		return m;
	}
}
