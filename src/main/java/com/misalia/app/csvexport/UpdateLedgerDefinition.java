/*
 * Updates one ledger definition in the application's ledger store, then replaces the held
 * LedgerDefinitionData with the record re-read from the store by the same id. The existing entry
 * is looked up first only to log its label. The update and the re-read both go through the one
 * LedgerDefinitionStore. Before execute getLedgerDefinition returns the caller's data, and
 * afterwards the stored record.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateLedgerDefinition.
 *
 */
public class UpdateLedgerDefinition
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateLedgerDefinition.
	 * @param application ApplicationService.
	 * @param ledgerDefinition the LedgerDefinition.
	 * @param overwrite true if overwrite existing definition.
	 */
	public UpdateLedgerDefinition(
		final ApplicationId application,
		final LedgerDefinitionData ledgerDefinition,
		final boolean overwrite) {
		// The application id is given explicitly rather than taken from the definition data.
		super(OperationMode.UPDATE, application);
		this.ledgerDefinition = ledgerDefinition;
		this.overwrite = overwrite;
	}

	/** ledger definition to update. */
	private LedgerDefinitionData ledgerDefinition;

	/** true if overwrite. */
	private boolean overwrite;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		final LedgerDefinitionStore ledgerCollection
			= application.getLedgers();
		// Looked up before the update, so the logged label is the one in place before the change.
		final ScenarioConfiguration ledger
			= ledgerCollection.findByBaseLedger(this.ledgerDefinition.getId());
		addLogDetail(
			"APPLICATION=" + application.label() +
			",LEDGER-DEF=" + ledger.label());

		// The overwrite flag is passed through unchanged to the store.
		ledgerCollection
			.update(this.ledgerDefinition, this.overwrite);

		// The re-read uses the same id, and toRecord turns the stored ScenarioConfiguration back
		// into LedgerDefinitionData for the getter.
		this.ledgerDefinition
			= ledgerCollection
				.findByBaseLedger(this
					.ledgerDefinition
					.getId())
				.toRecord();
	}

	/**
	 * Returns the ledgerDefinition.
	 * @return the ledgerDefinition.
	 */
	public LedgerDefinitionData getLedgerDefinition() {
		return this.ledgerDefinition;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Ledger Definition"},
			{"ja", "元帳定義更新"}});
	}

	@Override
	protected String getLogTarget() {
		// After execute this reads the re-read record's id, before execute the caller's.
		return
			this.application + ","
			+ this.ledgerDefinition.getId();
	}
}
