/*
 * Builds a lazily filled table over the ui model's contribution set. Each create call makes a new
 * LazyTableComponent whose ContributorListSupplier reaches the model through this factory.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ComponentFactory;
import com.misalia.app.common.table.LazyTableComponent;
import com.misalia.framework.ui.view.ViewComponent;

class ContributorListFactory2 implements ComponentFactory {
	
	final ContributorUiModel owner;
	
	ContributorListFactory2(ContributorUiModel owner) {
		this.owner = owner;
	}
	
	@Override
	public ViewComponent create(Object arg) {
		return new LazyTableComponent(false,
			new ContributorListSupplier(this));
	}
	
}
