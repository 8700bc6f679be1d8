/*
 * Builds a lazily filled table for the ui model's rows; each create call makes a new
 * LazyTableComponent with a fresh ContributorRowsSupplier that reaches the model through this
 * factory.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ComponentFactory;
import com.misalia.app.common.table.LazyTableComponent;
import com.misalia.framework.ui.view.ViewComponent;

class ContributorRowsFactory implements ComponentFactory {
	
	final ContributorUiModel owner;
	
	ContributorRowsFactory(ContributorUiModel owner) {
		this.owner = owner;
	}
	
	@Override
	public ViewComponent create(Object arg) {
		return new LazyTableComponent(false,
			new ContributorRowsSupplier(this));
	}
	
}
