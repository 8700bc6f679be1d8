/*
 * Each create call builds a new DesignAccessModel wired to the owning admin presenter, its
 * environment and its settings, and runs initialize on it before handing it back.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.uimodel.access.DesignAccessModel;

class SecondStepFactory implements ModelFactory
{

	final ProcessAdminPresenter owner;

	SecondStepFactory(final ProcessAdminPresenter owner_) {
		owner = owner_;
	}

	@Override
	public ViewModel create(final Object value) {
		final DesignAccessModel step = new DesignAccessModel(owner, owner.environment, owner.settings);
		step.initialize();
		return step;
	}

}
