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
class ComparativeEditionSource implements EditionSource, com.misalia.app.uimodel.edition.EditionHost, com.misalia.app.uimodel.editor.LedgerSource {
	final BrowserModel owner;

	ComparativeEditionSource(final BrowserModel owner) {
		this.owner = owner;
		this.form = null;
	}

	/*
	 * The members for a browser form's comparative panel: its edition host, which lists editions
	 * through the same request as the form but keeps its own key.
	 */
	final BrowserEditionForm form;

	ComparativeEditionSource(final BrowserEditionForm instance) {
		this.owner = null;
		this.form = instance;
	}

	@Override
	public List<com.misalia.app.common.pov.ActionItem> getEditions(final com.misalia.app.domain.model.core.AppId session,
			final com.misalia.app.domain.model.core.FormPageRef ref) {
		return this.form.getService().execute(new com.misalia.app.service.request.general.EditionListQuery(session, ref)).getEditions();
	}

	/** Point of view commands go to the form, so both panels use the same style lookup. */
	@Override
	public com.misalia.framework.ui.action.Action2 createPovCommand(final com.misalia.app.common.dimension.view.PointOfView pov,
			final Runnable before, final Runnable onCancel) {
		return this.form.createPovCommand(pov, before, onCancel);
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

	// The browser view's comparative list (in the EditionView) takes its ledgers from here too:
	// entries are queried on the server for the given participant, loads go through the view's
	// startLoad, and the storage key keeps this choice apart from the primary one.
	EditionView view;

	ComparativeEditionSource(EditionView context) {
		this.owner = null;
		this.form = null;
		this.view = context;
	}

	@Override
	public List<com.misalia.app.common.localledger.LedgerEntry> findEntries(
			com.misalia.app.domain.model.core.ApplicationPackage pkg, com.misalia.app.model.Participant comparison) {
		com.misalia.app.remote.tasks.application.LedgerEntriesTask processor_data =
				new com.misalia.app.remote.tasks.application.LedgerEntriesTask(pkg, comparison);
		return view.getServer().execute(processor_data)
				.getEntries();
	}

	@Override
	public com.misalia.framework.ui.command.Command startLoad(com.misalia.app.common.localledger.LedgerKey ledgerKey,
			Runnable beforeEdition, Runnable afterEdition) {
		return view.startLoad(ledgerKey, beforeEdition, afterEdition);
	}

	@Override
	public String getStorageKey() {
		return "comparative_edition_key";
	}
}
