package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

/**
 * Factory for the binding of the participant table.
 */
class RouteListFactory implements BindingFactory {

	/** The owner of this factory. */
	final SubmissionModel owner;

	/**
	 * Instantiates a new route list factory.
	 *
	 * @param owner the owner
	 */
	RouteListFactory(SubmissionModel owner) {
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

		// The discriminator is ignored. The source reads route and refreshCount from the
		// submission model each time it is asked.
		return new SourceBinding(new RouteOptionsSource(this));
	}

}
