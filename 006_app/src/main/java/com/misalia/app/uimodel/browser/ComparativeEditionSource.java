package com.misalia.app.uimodel.browser;

import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.common.edition.EditionStatus;
import com.misalia.app.common.edition.Edition;
import com.misalia.app.common.model.Action;
import com.misalia.app.requests.process.model.ListEditionsRequest;
import com.misalia.app.uimodel.section.EditionSource;

import java.util.List;

/**
 * Edition source for the comparative field. It lists editions the same way the model does, but a
 * change only reloads the form and skips validation.
 */
class ComparativeEditionSource implements EditionSource {
	final BrowserModel owner;

	ComparativeEditionSource(final BrowserModel owner) {
		this.owner = owner;
	}

	@Override
	public List<Edition> listEditions(
			final ProcessModel bpm, final Participant participant) {
		return this.owner.getRequestExecutor().execute(new ListEditionsRequest(bpm, participant)).getEditions();
	}

	@Override
	public Action changeEdition(final EditionStatus target, final Runnable start,
			final Runnable revert) {
		// revert is passed both as the revert step and as the reload callback, and there is no
		// verify step.
		return new ComparativeTask(this, this.owner.executor, start, null, revert, revert);
	}

	@Override
	public String getEditionKey() {
		return BrowserModel.COMPARATIVE_EDITION_KEY;
	}
}
