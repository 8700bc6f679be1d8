package com.misalia.app.uimodel.browser;

import com.misalia.platform.util.value.ValueProvider;
import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.uimodel.section.EditionField;
import com.misalia.app.uimodel.section.Section;

/**
 * Supplies the main edition field's query. It reads the process model, current participant and
 * default edition on each call, so it follows later participant changes.
 */
class ParticipantSupplier implements ValueSupplier<Object> {
	final BrowserModel owner;
	final Section host;
	final ValueProvider edition;

	ParticipantSupplier(final BrowserModel owner, final Section host, final ValueProvider edition) {
		this.owner = owner;
		this.host = host;
		this.edition = edition;
		this.form = null;
		this.document = null;
		this.operationResult = null;
	}

	/*
	 * The members for a browser form's edition panel: the supplier that reads the query for the
	 * page chosen on the form's participant panel.
	 */
	final BrowserEditionForm form;
	final com.misalia.app.uimodel.edition.DocumentModel document;
	final com.misalia.basis.util.lang.OperationResult operationResult;

	ParticipantSupplier(final BrowserEditionForm instance, final com.misalia.app.uimodel.edition.DocumentModel document,
			final com.misalia.basis.util.lang.OperationResult result) {
		this.owner = null;
		this.host = null;
		this.edition = null;
		this.form = instance;
		this.document = document;
		this.operationResult = result;
	}

	/** The query of the browser form's edition panel, or the main edition field's query of the browser model. */
	@Override
	public Object get() {
		if (this.form == null) {
			return supply();
		}
		// The operation result is read on every call, not captured when the supplier is made.
		return com.misalia.app.uimodel.edition.EditionPanel.loadEditions(
				this.document.getAppId(), this.form.participantPanel.getSelectedPageRef(), this.operationResult.getResult());
	}

	@Override
	public Object supply() {
		return EditionField.buildQuery(this.host.getProcessModel(), this.owner.getCurrentParticipant(),
				this.edition.getValue());
	}
}
