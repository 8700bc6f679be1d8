package com.misalia.app.swing.appauth;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.domain.core.cache.UserAccount;

/**
 * Converts account records into display text for the user account column.
 * 
 */
class UserAccountTranslator
	implements ViewContext
{
	final AuthDialog owner;
	/** The authorities dialog of the Manager when the translator serves it (owner is then null). */
	final AppAuthDialog appOwner;



	UserAccountTranslator
			(final AuthDialog owner)
	{
		this.owner = owner;
		this.appOwner = null;

	}	// UserAccountTranslator



	UserAccountTranslator
			(final AppAuthDialog owner)
	{
		this.owner = null;
		this.appOwner = owner;

	}	// UserAccountTranslator



	/**
	 * Delegates to the dialog's translator and formats account records.
	 */
	@Override
	public Object translate
				(final Object entity)
	{
		// Every entity first goes through the dialog's translator. Only a UserAccount result is
		// reduced to its name text, and anything else is returned unchanged.
		final Object translated = owner != null ? owner.translator.translate (entity) : appOwner.translator.translate (entity);


		if (translated instanceof UserAccount)
		{
			return TextUtil.toDisplayText (((UserAccount) translated).getAccountName ());
		}
		else
			return translated;

	}	// translate



}	// UserAccountTranslator class
