package com.misalia.app.uimodel.editor;

/** Pushes the current choice back into the selection model. */
class RefreshChoiceTask implements Runnable
{
	/** Owner */
	final DimensionChoiceModel owner;

	/**
	 * Init with an owner
	 * 
	 * @param owner
	 *            owner
	 */
	RefreshChoiceTask( final DimensionChoiceModel owner )
	{
		this.owner = owner;
	}

	@Override
	public void run( )
	{
		// Reselects the model's current choice, so the list matches the model again when the
		// chooser cancels.
		owner.selectionSource.select(
				owner.getSelectedChoice() );
	}
}
