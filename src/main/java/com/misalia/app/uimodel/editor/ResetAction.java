package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ActionBase;

/** {@link ActionBase} that resets the index to the first entry */
class ResetAction extends ActionBase
{
	/** Associated model */
	final IndexEditorModel owner;

	/**
	 * Init with a model
	 * @param owner parent
	 */
	ResetAction( final IndexEditorModel owner )
	{
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.ActionBase#perform()
	 */
	@Override
	protected void perform( )
	{
		// The text is refreshed before fireChanged, so it already holds the new number when the
		// change is fired.
		owner.selection.setIndex( 0 );
		owner.updateText();
		owner.fireChanged();
	}
}
