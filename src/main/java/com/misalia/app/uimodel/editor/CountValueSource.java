package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ReadOnlyValueSource;

/** Implements {@link ReadOnlyValueSource} for the integer count value. */
class CountValueSource extends ReadOnlyValueSource<Integer>
{
	/** Associated model */
	final IndexEditorModel owner;

	/**
	 * Init with a model
	 *
	 * @param owner parent
	 */
	CountValueSource(
			final IndexEditorModel owner )
	{
		super();

		this.owner = owner;
	}

	@Override
	public Integer getValue( )
	{
		// Read from the selection's display format on every call, with nothing cached here.
		return Integer.valueOf( owner.selection.getDisplayFormat( ).count( ) );
	}
}
