package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.model.core.AuthoritySnapshot;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateParticipantAuthorityTable.
 *
 */
public class UpdateParticipantAuthorityTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateParticipantAuthorityTable.
	 * @param table the AuthorityTable.
	 * @param overwrite true if overwrite existing table.
	 */
	public UpdateParticipantAuthorityTable(
		final AuthoritySnapshot table,
		final boolean overwrite) {
		// This runs in CommandMode.EXTENDED. The context comes from the table, which must be
		// non-null.
		super(OperationMode.UPDATE, table.getApplicationId());
		this.authorityTable = table;
		this.overwrite = overwrite;
	}

	/** authority table to update. */
	private AuthoritySnapshot authorityTable;

	/** true if overwrite. */
	private boolean overwrite;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is resolved from the table's own ApplicationId.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.authorityTable.getApplicationId());
		addLogDetail(
			"APPLICATION=" + application.label());
		// The update runs first, so the read that follows returns the stored table.
		application
			.getAuthorityManager()
			.save(this.authorityTable, this.overwrite);

		// The argument is replaced by the table read back from the authority manager.
		this.authorityTable
			= application
				.getAuthorityManager()
				.buildMaster();
	}

	/**
	 * Returns the AuthorityTable.
	 * @return the AuthorityTable.
	 */
	public AuthoritySnapshot getAuthorityTable() {
		// Before execute this is the constructor argument. Afterwards it is the stored table.
		return this.authorityTable;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Participant Authority Table"},
			{"ja", "業務責任単位別業務実行権限テーブル更新"}});
	}

	@Override
	protected String getLogTarget() {
		// The context is read from the current table, which after execute is the re-read one.
		return "" + this.authorityTable.getApplicationId();
	}
}
