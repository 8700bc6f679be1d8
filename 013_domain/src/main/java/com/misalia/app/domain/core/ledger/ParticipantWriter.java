package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.common.master.MasterEntry;
import com.misalia.app.common.master.MasterAction;
import com.misalia.app.common.master.MasterItemWriter;
import com.misalia.app.common.master.MasterValueWriter;

/**
 * Class ParticipantWriter.
 */
class ParticipantWriter extends MasterItemWriter<ParticipantEntry> {

	final ParticipantTable table;

	ParticipantWriter(ParticipantTable table) {
		super();
		this.table = table;
	}

	@Override
	public void writeEntry(MasterEntry entry, MasterAction action, ParticipantEntry pe, MasterValueWriter vw) {
		// Delegates so that the layout of a participant master entry is defined only in
		// ParticipantTable.writeParticipant.
		table.writeParticipant(entry,action,pe,vw);
	}

}
