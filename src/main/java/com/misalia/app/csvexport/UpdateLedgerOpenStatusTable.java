package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateLedgerOpenStatusTable.
 *
 */
public class UpdateLedgerOpenStatusTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateLedgerOpenStatusTable.
	 * @param table the OpenStatusTable.
	 * @param overwrite true if overwrite existing table.
	 */
	public UpdateLedgerOpenStatusTable(
		final LedgerSnapshot table,
		final boolean overwrite) {
		// The ApplicationId comes from the table, so the table must be non-null at construction.
		super(OperationMode.UPDATE, table.getApplicationId());
		this.openStatusTable = table;
		this.overwrite = overwrite;
	}

	/** status table to store. */
	private LedgerSnapshot openStatusTable;

	/** true if overwrite. */
	private boolean overwrite;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is resolved from the table's own ApplicationId.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.openStatusTable.getApplicationId());
		addLogDetail(
			"APPLICATION=" + application.label());
		// The update runs first, so the read that follows returns the stored table.
		application
			.getLedgerSession()
			.apply(this.openStatusTable, this.overwrite);

		// The argument is replaced by the table read back from the open status manager.
		this.openStatusTable
			= application
				.getLedgerSession()
				.snapshot();
	}

	/**
	 * Returns the OpenStatusTable.
	 * @return the OpenStatusTable.
	 */
	public LedgerSnapshot getOpenStatusTable() {
		// Before execute this is the constructor argument. Afterwards it is the stored table.
		return this.openStatusTable;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Ledger Open Status Table"},
			{"ja", "元帳開放ステータス表"}});
	}

	@Override
	protected String getLogTarget() {
		// The context is read from the current table, which after execute is the re-read one.
		return "" + this.openStatusTable.getApplicationId();
	}
}
