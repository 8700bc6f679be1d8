package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

/**
 * Factory to produce the binding that lists the available routes.
 */
class ParticipantListFactory implements BindingFactory {

	final RouteModel owner;

	/**
	 * @param owner the owner
	 */
	ParticipantListFactory(RouteModel owner) {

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

		// The discriminator is ignored. Every call yields a fresh binding whose source reads
		// routes from the owning RouteModel.
		return new ListBinding(new ParticipantListSource(this));
	}

}
