package com.misalia.app.swing.appauth;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.data.model.account.AccountRecord;

/**
 * Converts account records into display text for the user account column.
 * 
 */
class UserAccountTranslator
	implements ViewContext
{
	final AuthDialog owner;



	UserAccountTranslator
			(final AuthDialog owner)
	{
		this.owner = owner;

	}	// UserAccountTranslator



	/**
	 * Delegates to the dialog's translator and formats account records.
	 */
	@Override
	public Object translate
				(final Object entity)
	{
		// Every entity first goes through the dialog's translator. Only an AccountRecord result is
		// reduced to its name text, and anything else is returned unchanged.
		final Object translated = owner.translator.translate (entity);

		if (translated instanceof AccountRecord)
		{
			return TextUtil.toDisplayText (((AccountRecord) translated).getName ());
		}
		else
			return translated;

	}	// translate



}	// UserAccountTranslator class
