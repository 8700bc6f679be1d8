/*
 * Adapts the change recorder's callback to the manager. Each row the recorder reports is passed
 * unchanged to the manager's writeAuthorityRow, together with its node header, operation and
 * attribute sink.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.core.AuthorityChange;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ChangeRecorder;

class AuthorityRowWriter extends ChangeRecorder<AuthorityChange> {

	final ParticipantAuthorityManager owner;
	
	AuthorityRowWriter(ParticipantAuthorityManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChange(ObjectNode header, Operation action,
			AuthorityChange change, AttributeSetter sink) {
		// All labels and attribute values for the logged row are set by the manager, not here.
		this.owner.writeAuthorityRow(header, action, change, sink);
	}
}
