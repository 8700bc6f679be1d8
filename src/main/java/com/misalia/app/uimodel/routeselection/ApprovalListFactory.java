package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

/**
 * Factory for the binding that lists the approvals of the current route.
 */
class ApprovalListFactory implements BindingFactory {

	/** The owner of this component. */
	final SubmissionModel owner;

	/**
	 * Instantiates a new approval list factory.
	 *
	 * @param owner the owner model
	 */
	ApprovalListFactory(SubmissionModel owner) {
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

		// The discriminator is ignored. The source reads the owner's current route each time it is
		// asked.
		return new ListBinding(new ApprovalListSource(this));
	}
}
