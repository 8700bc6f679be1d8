/*
 * Each create call builds a new ThirdStepModel from the owning presenter, its environment, its
 * settings and the presenter's current data as read at that moment, then initializes it.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.uimodel.thirdstep.ThirdStepModel;

class ThirdStepFactory implements ModelFactory
{

	final ProcessAdminPresenter owner;

	ThirdStepFactory(final ProcessAdminPresenter owner_) {
		owner = owner_;
	}

	@Override
	public ViewModel create(final Object value) {
		final ThirdStepModel step = new ThirdStepModel(owner, owner.environment, owner.settings, owner.getCurrentData());
		step.initialize();
		return step;
	}

}
