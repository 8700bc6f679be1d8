/*
 * Resolves the application for the inherited ApplicationId when executed, logs its label, and
 * keeps a snapshot of its ledger session as the command's result. Callers read that result through
 * getOpenStatusTable once execute has run.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves the LedgerOpenStatusTable.
 *
 */
public class RetrieveLedgerOpenStatusTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a RetrieveLedgerOpenStatusTable.
	 */
	public RetrieveLedgerOpenStatusTable(
		final ApplicationId application) {
		super(application);
	}

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is resolved on every execution from the ApplicationId held by the
		// superclass.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		addLogDetail("APPLICATION=" + application.label());
		// The snapshot is taken only after the lookup and the log detail succeed, so if either
		// throws the field keeps its earlier value.
		this.openStatusTable
			= application.getLedgerSession().snapshot();
	}

	/** the openStatusTable. */
	private LedgerSnapshot openStatusTable;

	/**
	 * @return the openStatusTable.
	 */
	public LedgerSnapshot getOpenStatusTable() {
		// Null until execute has run; each later execute replaces it with a fresh snapshot.
		return this.openStatusTable;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Ledger Open Status Table"},
			{"ja", "元帳開放ステータス表取得"}});
	}

	@Override
	protected String getLogTarget() {
		// Concatenating with an empty string gives the id's string form and turns a null id into
		// "null" rather than throwing.
		return "" + this.application;
	}
}
