package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.base.model.value.DomainValue;

/** Stores the value picked in the list of the selected parameter's choices in the {@link ParameterSelectionModel}. */
class ParameterChoiceListener implements SelectionListener<DomainValue>
{
	/** Binding */
	final ChoiceSelectionBinding binding;

	ParameterChoiceListener( ChoiceSelectionBinding binding )
	{
		this.binding = binding;
	}

	@Override
	public void selected( int index, DomainValue item )
	{
		binding.factory.owner.setCurrentValue( item );
	}
}
