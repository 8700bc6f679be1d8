/*
 * Builds the list model for the general choices held by a ParameterSelectionModel, starting with
 * the first choice selected.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.binding.ListBinding;
import com.misalia.basis.util.collection.Lists;

import javax.swing.ListModel;

/** Selection binding */
class ChoiceListBinding implements ListBinding
{
	/** Owner */
	final ChoiceListFactory factory;

	/**
	 * Init with a factory
	 *
	 * @param factory selection factory
	 */
	ChoiceListBinding( final ChoiceListFactory factory )
	{
		this.factory = factory;
	}

	@Override
	public Object getStateKey( )
	{
		// The binding itself is the key, which never changes over its life.
		return this;
	}

	@Override
	public ListModel createListModel( )
	{
		// Unlike the other bindings, no listener is passed here.
		return new ChoiceListModel( this.factory.owner,
				this.factory.owner.choices,
				Lists.first(
						this.factory.owner.choices ) );
	}
}
