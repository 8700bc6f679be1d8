package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.entity.process.ProcessRecord;

/**
 * Hands the process chosen in the process table to the process list.
 */
final class ProcessRowFactory implements SelectionListener<ProcessRecord> {

	final ProcessTableSource owner;

	ProcessRowFactory(ProcessTableSource owner) {
		this.owner = owner;
	}

	@Override
	public void selected(int index, ProcessRecord item) {
		owner.factory.owner.setSelectedProcess(item == null ? null : item.getId());
	}
}
