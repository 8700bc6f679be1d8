package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ActionBase;

/** {@link ActionBase} that moves the index as far as possible */
class LastAction extends ActionBase
{
	/** Associated model */
	final IndexEditorModel owner;

	/**
	 * Init with a model
	 * 
	 * @param owner
	 *            parent
	 */
	LastAction( final IndexEditorModel owner )
	{
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.ActionBase#perform( )
	 */
	@Override
	protected void perform( )
	{
		// Asks for Integer.MAX_VALUE and leaves any limit to setIndex. updateText then reads back
		// the position that is actually in effect.
		owner.selection.setIndex( Integer.MAX_VALUE );
		owner.updateText( );
		owner.fireChanged( );
	}
}
