/*
 * Fills each participant child node of the master-log diff by forwarding the change callback, with
 * its operation and attribute setter, to the owning ParticipantTable's writeParticipant.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.AttributeSetter;

/**
 * Class ParticipantWriter.
 */
class ParticipantWriter extends ChangeRecorder<ParticipantEntry> {

	final ParticipantTable table;

	ParticipantWriter(ParticipantTable table) {
		super();
		this.table = table;
	}

	@Override
	public void onChange(ObjectNode entry, Operation action, ParticipantEntry pe, AttributeSetter vw) {
		table.writeParticipant(entry,action,pe,vw);
	}

}
