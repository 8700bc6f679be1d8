package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.BoundSelectionModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.SubModel;

/** Creates the model listing the choices of the selected parameter */
class ChoiceSelectionFactory implements ModelFactory
{
	/** Owner */
	final ParameterSelectionModel owner;

	/**
	 * Init with an owner
	 *
	 * @param owner owner
	 */
	ChoiceSelectionFactory(
			final ParameterSelectionModel owner )
	{
		this.owner = owner;
	}

	@Override
	public SubModel create( final Object key )
	{
		// Ignores the key. The binding reads the owner's selected parameter each time, so one
		// model serves every parameter.
		return new BoundSelectionModel( new ChoiceSelectionBinding( this ) );
	}
}
