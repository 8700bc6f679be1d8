package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.model.core.items.Variant;
import com.misalia.basis.data.choice.Choice;

/** Hands the choice picked in the list to the {@link DimensionChoiceModel}. */
class ChoiceBindingListener implements SelectionListener<Choice<Variant>>
{
	/** Binding */
	final ChoiceBinding binding;

	ChoiceBindingListener( ChoiceBinding binding )
	{
		this.binding = binding;
	}

	@Override
	public void selected( int index, Choice<Variant> item )
	{
		// A cleared selection chooses nothing.
		if( item != null )
		{
			binding.owner.choose( item );
		}
	}
}
