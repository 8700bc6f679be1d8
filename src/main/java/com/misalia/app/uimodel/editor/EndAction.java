package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ActionBase;

/** {@link ActionBase} that moves the index to the element count */
class EndAction extends ActionBase
{
	/** Associated model */
	final IndexEditorModel owner;

	/**
	 * Init with a model
	 * 
	 * @param owner
	 *            parent
	 */
	EndAction( final IndexEditorModel owner )
	{
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.ActionBase#perform( )
	 */
	@Override
	protected void perform( )
	{
		// Passes the element count itself, which is one more than the highest zero-based position:
		// 10 elements give 10.
		owner.selection.setIndex( owner.selection.getDisplayFormat( ).count( ) );
		owner.updateText( );
		owner.fireChanged( );
	}
}
