/*
 * Turns an authority change into the key used to match rows between two snapshots: a pair of the
 * participant's value and the user's account id. Two rows with the same participant and user
 * therefore count as the same row.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.core.AuthorityChange;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.KeyValuePair;

class AuthorityKeyTranslator implements
		Translator<AuthorityChange, Object> {

	final ParticipantAuthorityManager owner;
	
	AuthorityKeyTranslator(ParticipantAuthorityManager owner) {
		this.owner = owner;
	}

	public Object translateKey(AuthorityChange change) {
		return new KeyValuePair(
				change.getParticipant().get(), change
						.getUser().getUserAccountId());
	}

	/**
	 * Delegates to translateKey, so both methods give an equal pair for the same change.
	 */
	@Override
	public Object translate(AuthorityChange o) {
		return translateKey(o);
	}
}
