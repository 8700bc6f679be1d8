package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ActionBase;

/** {@link ActionBase} that moves the index back, not below zero */
class PreviousAction extends ActionBase
{
	/** Associated model */
	final IndexEditorModel owner;

	/**
	 * Init with a model
	 * @param owner parent
	 */
	PreviousAction( final IndexEditorModel owner )
	{
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.ActionBase#isEnabled()
	 */
	@Override
	public boolean isEnabled( )
	{
		return super.isEnabled( );
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.ActionBase#perform()
	 */
	@Override
	protected void perform( )
	{
		// Subtracts the current index value from the display position and clamps at zero. Position
		// 5 with index 2 gives 3; position 1 with index 2 gives 0.
		owner.selection.setIndex( Math.max( 0, owner.selection.getDisplayFormat( ).position - owner.selection.getIndex( ) ) );
		owner.updateText();
		owner.fireChanged();
	}
}
