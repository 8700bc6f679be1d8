package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Computed optional value
 */
final class ContributorOptionalValue extends ComputedStringProperty
{
	final ContributorEditorPanel owner;

	ContributorOptionalValue(ContributorEditorPanel editorPanel)
	{
		owner = editorPanel;
	}

	/** Return the translated optional value, or "(NONE)" when absent */
	public Object compute()
	{
		// A null optional value shows the literal (NONE), which is neither translated nor
		// localized.
		if (owner.model.getOptionalValue() == null)
		{
			return "(NONE)";
		}
		return owner.cellRenderer.translate(
			owner.model.getOptionalValue());
	}
}
