/*
 * Each create call builds a new FourthStepModel from the owning admin presenter and its
 * environment, reports, settings and dialogs, and runs initialize on it before handing it back.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.uimodel.fourthstep.FourthStepModel;

class FourthStepFactory implements ModelFactory
{

	final ProcessAdminPresenter owner;

	FourthStepFactory(final ProcessAdminPresenter owner_) {
		owner = owner_;
	}

	@Override
	public ViewModel create(final Object value) {
		final FourthStepModel step = new FourthStepModel(owner, owner.environment, owner.reports, owner.settings, owner.dialogs);
		step.initialize();
		return step;
	}

}
