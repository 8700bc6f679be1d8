/*
 * A toggle that is always selectable and mirrors the enabled flag on the option of the selector's
 * current application.
 */
package com.misalia.app.uimodel.editor;

class ToggleModel extends com.misalia.app.common.model.ToggleItemModel
{
	final ApplicationSelector owner;

	public ToggleModel(
		ApplicationSelector owner, com.misalia.app.common.model.SettingsModel host)
	{
		super(host);
		this.owner = owner;
	}

	public boolean isSelectable()
	{
		return true;
	}

	@Override
	public boolean isSelected()
	{
		com.misalia.app.domain.model.entity.Application app = owner.getApplication();
		// With no application the toggle reads as unselected, and setSelected is ignored.
		if (app == null) return false;

		return app.getOption().isEnabled();
	}

	public void setSelected(boolean selected)
	{
		com.misalia.app.domain.model.entity.Application app = owner.getApplication();
		if (app == null) return;

		app.getOption().setEnabled(selected);
	}
}
