/*
 * Resolves the application from the inherited ApplicationId, logs its label, and stores the
 * scenario table built from its scenario tables. getScenarioTable returns that table, which is
 * null until execute has completed.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves the ScenarioTable.
 *
 */
public class RetrieveScenarioTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a RetrieveScenarioTable.
	 */
	public RetrieveScenarioTable(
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
		// The table is built anew on each execution, so a repeated run replaces the earlier
		// result.
		this.scenarioTable
			= application.getScenarioTables().buildScenarioTable();
	}

	/** the scenarioTable. */
	private ScenarioTable scenarioTable;

	/**
	 * @return the scenarioTable.
	 */
	public ScenarioTable getScenarioTable() {
		// Null before execute; afterwards the table from the latest run.
		return this.scenarioTable;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Scenario Table"},
			{"ja", "シナリオ表取得"}});
	}

	@Override
	protected String getLogTarget() {
		// Only the application id is logged as target; a null id prints as "null".
		return "" + this.application;
	}
}
