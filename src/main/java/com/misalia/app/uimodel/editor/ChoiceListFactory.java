package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.BoundSelectionModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.SubModel;

/** Creates the model listing the general choices */
class ChoiceListFactory implements ModelFactory
{
	/** Owner */
	final ParameterSelectionModel owner;

	/**
	 * Init with an owner
	 *
	 * @param owner owner
	 */
	ChoiceListFactory(
			final ParameterSelectionModel owner )
	{
		this.owner = owner;
	}

	@Override
	public SubModel create( final Object key )
	{
		// Ignores the key. The binding always reads the owner's fixed choices list.
		return new BoundSelectionModel( new ChoiceListBinding( this ) );
	}
}
