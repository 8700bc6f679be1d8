/*
 * Presents the selector's current application as a localized field: the label and locale setting
 * are read from the application on each call, and a new setting is written to it and announced
 * through fireApplicationChanged.
 */
package com.misalia.app.uimodel.editor;

import java.util.Locale;

final class LocaleModel extends com.misalia.basis.text.locale.LocalizedFieldModel
{
	final ApplicationSelector owner;

	LocaleModel(ApplicationSelector owner)
	{
		this.owner = owner;
	}

	@Override
	public com.misalia.basis.text.locale.LocalizedLabel label()
	{
		return com.misalia.basis.text.locale.LocalizedLabel.of(
			owner.getApplication());
	}

	/**
	 * Labels cannot be set through this model; the call is ignored.
	 */
	public void setLabel(com.misalia.basis.text.locale.LocalizedLabel label) {}

	public boolean isLocked()
	{
		return false;
	}

	public com.misalia.basis.text.locale.LocaleSetting getSetting()
	{
		return com.misalia.basis.text.locale.LocaleSetting.of(
			owner.getApplication());
	}

	public void setSetting(com.misalia.basis.text.locale.LocaleSetting setting)
	{
		owner.getApplication().setLocaleSetting(setting);
		owner.fireApplicationChanged();
	}

	/**
	 * Reports the owner's editable state rather than tracking changes.
	 */
	public boolean isModified()
	{
		return owner.isEditable();
	}

	public boolean isHidden()
	{
		return false;
	}

	public Locale[] getLocales()
	{
		return owner.getAvailableLocales();
	}
}
