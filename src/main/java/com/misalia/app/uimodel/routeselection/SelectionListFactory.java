package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

/**
 * Factory for the binding that lists the submittee candidates.
 */
class SelectionListFactory implements BindingFactory {

	/** The owning model. */
	final SubmissionModel owner;

	/**
	 * Instantiates a new selection list factory.
	 *
	 * @param owner the owner
	 */
	SelectionListFactory(SubmissionModel owner) {
		this.owner = owner;
	}

	/**
	 * Creates the binding.
	 *
	 * @param discriminator the discriminator
	 * @return the binding
	 */
	@SuppressWarnings("rawtypes")
	public Binding create(Object discriminator) {

		// The discriminator is ignored. Each binding wraps a new source over the owner's route and
		// participant selection.
		return new ListBinding(new SelectionListSource(this));
	}

}
