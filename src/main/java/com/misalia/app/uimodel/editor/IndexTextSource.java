package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.EditableValueSource;
import com.misalia.app.common.model.SettingsModel;

/** Implements {@link EditableValueSource} for the index text. */
class IndexTextSource extends EditableValueSource<String>
{
	/** Associated model */
	final IndexEditorModel owner;

	/**
	 * Init with a source model
	 *
	 * @param owner   source model
	 * @param parent  parent
	 * @param enabled flag passed on to the base class
	 */
	IndexTextSource(
			final IndexEditorModel owner, final SettingsModel parent, final boolean enabled )
	{
		super( parent, enabled );

		this.owner = owner;
	}

	@Override
	public void setValue( final String v )
	{
		// Stores the raw entry without parsing. applyText on the owner turns it into an index and
		// ignores it when it is not a number.
		owner.text = v;
	}

	@Override
	public String getValue( )
	{
		return owner.text;
	}
}
