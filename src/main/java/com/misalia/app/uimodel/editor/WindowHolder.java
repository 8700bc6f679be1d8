package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ReadOnlyValueSource;

/** Implements {@link ReadOnlyValueSource} for the integer index. */
class WindowHolder extends ReadOnlyValueSource<Integer>
{
	/** Associated model */
	final IndexEditorModel owner;

	/**
	 * Init with a model
	 *
	 * @param owner parent
	 */
	WindowHolder( final IndexEditorModel owner )
	{
		super();

		this.owner = owner;
	}

	@Override
	public Integer getValue( )
	{
		// Reports the display format's index field, not the position field that the index text
		// uses.
		return Integer.valueOf( owner.selection.getDisplayFormat( ).index );
	}
}
