/*
 * Resolves the application from the inherited ApplicationId, logs its label, and keeps a snapshot
 * of its period tables as the result. getPeriodTable returns that snapshot and is null until
 * execute has run.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves the period table.
 *
 */
public class RetrievePeriodTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a RetrievePeriodTable.
	 */
	public RetrievePeriodTable(
		final ApplicationId application) {
		super(application);
	}

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is resolved on each execution from the superclass's ApplicationId.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		addLogDetail("APPLICATION=" + application.label());

		// A new snapshot is created on every execution, replacing any from an earlier run.
		this.periodTable
			= application.getPeriodTables().createSnapshot();
	}

	/** the table. */
	private PeriodTableSnapshot periodTable;

	/**
	 * @return the periodTable.
	 */
	public PeriodTableSnapshot getPeriodTable() {
		// Null before execute; afterwards the snapshot taken during the latest run.
		return this.periodTable;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Period Table"},
			{"ja", "期間表取得"}});
	}

	@Override
	protected String getLogTarget() {
		// A null id yields "null" here because of the empty-string concatenation.
		return "" + this.application;
	}
}
