/*
 * Builds the design page model for the view manager from its edit condition and open-application
 * scope. It initializes the model before handing it back and does not read the input.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.uimodel.design.DesignModel;
import com.misalia.app.common.binding.ViewModel;

class ReportViewFactory implements ModelFactory {
	final ViewManager manager;
	
	ReportViewFactory(final ViewManager viewManager) {
		manager = viewManager;
	}
	
	@Override
	public ViewModel create(final Object input) {
		final DesignModel m = new DesignModel(manager, manager.editEnabled, manager.applicationSupplier);
		m.initialize();
		return m;
	}
}
