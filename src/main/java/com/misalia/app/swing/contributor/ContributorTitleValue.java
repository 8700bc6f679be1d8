package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Computed contributor's title
 */
final class ContributorTitleValue extends ComputedStringProperty
{
	final ContributorEditorPanel owner;

	ContributorTitleValue(ContributorEditorPanel editorPanel)
	{
		owner = editorPanel;
	}

	/** Return the translated title preceded by a space */
	public Object compute()
	{
		// The result always starts with one space, whatever translate returns.
		String result = " "
			+ owner.cellRenderer.translate(owner.model.getTitle());
		return result;
	}
}
