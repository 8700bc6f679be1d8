/*
 * Builds the list model of choices for the parameter currently selected in a
 * ParameterSelectionModel, preselecting the choice already stored for it.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.binding.ListBinding;

import java.util.Collections;

import javax.swing.ListModel;

/** Selection binding */
class ChoiceSelectionBinding implements ListBinding
{
	/** Owner */
	final ChoiceSelectionFactory factory;

	/**
	 * Init with a factory
	 *
	 * @param factory selection factory
	 */
	ChoiceSelectionBinding( final ChoiceSelectionFactory factory )
	{
		this.factory = factory;
	}

	@Override
	public Object getStateKey( )
	{
		// Keyed on the selected parameter, so the key changes when select() picks another one.
		return this.factory.owner.getSelected();
	}

	@Override
	public ListModel createListModel( )
	{
		// When nothing is selected, as after select() with an out-of-range index, an empty list
		// without owner or listener is shown.
		if( this.factory.owner.getSelected() == null )
		{
			return new ChoiceListModel( Collections.emptyList() );
		}
		else
		{
			// getChoice gives the stored value for the selected parameter, or null if none is
			// stored yet.
			return new ChoiceListModel( this.factory.owner,
					this.factory.owner.getSelected().getChoices(),
					this.factory.owner.getChoice(),
					new ParameterChoiceListener( this ) );
		}
	}
}
