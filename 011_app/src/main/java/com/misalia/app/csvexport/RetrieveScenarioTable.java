package com.misalia.app.csvexport;

import com.misalia.app.domain.ledger.core.Application;
import com.misalia.app.domain.ledger.core.ApplicationService;
import com.misalia.app.domain.ledger.core.ScenarioTable;
import com.misalia.app.domain.ledger.core.ServiceContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.Transaction;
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
		final ServiceContext application) {
		super(application);
	}

	@Override
	public void execute(
		final Transaction transaction) {
		// The Application is resolved on each execution from the superclass's ServiceContext.
		final Application application
			= ((ApplicationService) ServiceLocator.get(ApplicationService.class))
				.getApplication(this.application);
		logDetail("APPLICATION=" + application.label());
		// The table comes from the scenario manager. This is the only assignment.
		this.scenarioTable
			= application.getScenarioManager().getScenarioTable();
	}

	/** the scenarioTable. */
	private ScenarioTable scenarioTable;

	/**
	 * @return the scenarioTable.
	 */
	public ScenarioTable getScenarioTable() {
		// This is null until execute has run.
		return this.scenarioTable;
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.create(new String[][] {
			{"en", "Retrieve Scenario Table"},
			{"ja", "シナリオ表取得"}});
	}

	@Override
	protected String describe() {
		return "" + this.application;
	}
}
