/*
 * Runs as work inside a database session. It loads the current user's account name in Japanese and
 * English and leaves the pair in the public text field, which is null until execute has run. The
 * account is looked up by the user id's string form, and lookup messages go to the error reporter.
 */
package com.misalia.server.rest;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.logic.core.entity.UserAccountLookup;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionWork;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.rest.api.entity.MultilingualText;
import com.misalia.security.usercontext.UserInfo;

import java.util.Locale;

/**
 * Loads the Japanese and English texts of the current user.
 */
class MultilingualTextLoader implements SessionWork {

	/** Context. */
	final UserInfoResource outer;

	/** User information. */
	final UserInfo userInfo;

	/** Error reporter. */
	final ErrorReporter errorReporter;

	/** Text. */
	public MultilingualText text;

	/**
	 * Constructor.
	 * @param outer
	 * @param userInfo
	 * @param errorReporter
	 */
	MultilingualTextLoader(final UserInfoResource outer, final UserInfo userInfo, final ErrorReporter errorReporter) {
		this.outer = outer;
		this.userInfo = userInfo;
		this.errorReporter = errorReporter;
	}

	/** {@inheritDoc} */
	@Override
	public void execute(DbSession handle) {
		UserAccountLookup query = new UserAccountLookup(userInfo.userId().toString());
		query.setMessageListener(errorReporter);
		Account user = query.find();
		// When no account is found, both texts stay null. text is still set, to a pair of nulls,
		// rather than left unset.
		String japaneseTextValue = null;
		String englishTextValue = null;
		if (user != null) {
			BaseLocalizedText multilingualText = user.getName();
			japaneseTextValue = multilingualText.textFor(Locale.JAPANESE);
			englishTextValue = multilingualText.textFor(Locale.ENGLISH);
		}
		text = new MultilingualText(japaneseTextValue, englishTextValue);
	}

}
