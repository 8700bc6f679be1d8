/*
 * Builds a lazily filled table over the ui model's items; each create call makes a new
 * LazyTableComponent whose ContributorSourceSupplier reaches the model through this factory.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ComponentFactory;
import com.misalia.app.common.table.LazyTableComponent;
import com.misalia.framework.ui.view.ViewComponent;

class ContributorSourceFactory implements ComponentFactory {

	final ContributorUiModel owner;

	ContributorSourceFactory(ContributorUiModel owner) {
		this.owner = owner;
	}

	@Override
	public ViewComponent create(Object arg) {
		return new LazyTableComponent(false,
				new ContributorSourceSupplier(this));
	}

}
