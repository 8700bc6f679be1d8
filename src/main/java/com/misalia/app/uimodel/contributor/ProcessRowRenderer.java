package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.entity.process.ProcessRecord;

/**
 * Told the process that the process table selects: it becomes the list's selected process (kept
 * in the settings), none when the selection is cleared.
 */
final class ProcessRowRenderer implements SelectionListener<ProcessRecord> {

	final ProcessListSource owner;

	ProcessRowRenderer(ProcessListSource owner) {
		this.owner = owner;
	}

	@Override
	public void selected(int index, ProcessRecord item) {
		owner.owner.owner.setSelectedProcess(item == null ? null : item.getId());
	}
}
