package com.misalia.app.uimodel.editor;

import com.misalia.app.model.core.items.Variant;
import com.misalia.basis.data.choice.Choice;

/** Makes a choice the model's selection once the chooser accepted it. */
class SelectChoiceTask implements Runnable
{
	/** Owner */
	final DimensionChoiceModel owner;

	/** The choice */
	final Choice<Variant> choice;

	SelectChoiceTask( final DimensionChoiceModel owner, final Choice<Variant> choice )
	{
		this.owner = owner;
		this.choice = choice;
	}

	@Override
	public void run( )
	{
		owner.applyChoice( choice );
	}
}
