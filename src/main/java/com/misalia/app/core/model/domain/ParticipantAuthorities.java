package com.misalia.app.core.model.domain;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collection.ItemList;

import java.util.List;

/**
 * The users' authorities for the participants of an application, as the authority table's files
 * read and write them, with the participants and user accounts that an authority may name.
 */
public interface ParticipantAuthorities {

	/** The authorities; addNew adds an empty one. */
	ItemList<? extends ParticipantAuth> auths();

	/** The participants that an authority may name. */
	List<? extends Labeled> participants();

	/** The user accounts that an authority may name. */
	List<UserAccountItem> userAccounts();
}
