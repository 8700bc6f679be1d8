/*
 * Each create call builds a new FirstStepModel wired to the owning admin presenter, its
 * environment and its settings, and runs initialize on it before handing it back.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.uimodel.firststep.FirstStepModel;

class FirstStepFactory implements ModelFactory
{

	final ProcessAdminPresenter owner;

	FirstStepFactory(final ProcessAdminPresenter owner_) {
		owner = owner_;
	}

	@Override
	public ViewModel create(final Object value) {
		final FirstStepModel step = new FirstStepModel(owner, owner.environment, owner.settings);
		step.initialize();
		return step;
	}

}
