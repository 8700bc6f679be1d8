package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.core.AuthorityChange;
import com.misalia.app.common.master.MasterAction;
import com.misalia.app.common.master.MasterEntry;
import com.misalia.app.common.master.MasterSink;
import com.misalia.app.common.master.MasterWriter;

/**
 * Every row is delegated to the manager, so field names, labels and order are defined only in
 * writeAuthorityRow.
 */
class AuthorityRowWriter extends MasterWriter<AuthorityChange> {

	final ParticipantAuthorityManager owner;
	
	AuthorityRowWriter(ParticipantAuthorityManager owner) {
		this.owner = owner;
	}

	@Override
	public void writeRow(MasterEntry header, MasterAction action,
			AuthorityChange change, MasterSink sink) {
		this.owner.writeAuthorityRow(header, action, change, sink);
	}
}
