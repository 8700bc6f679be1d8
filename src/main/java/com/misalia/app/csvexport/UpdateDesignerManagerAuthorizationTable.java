package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.server.application.AuthorizationTable;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateDesignerManagerAuthorizationTable.
 *
 */
public class UpdateDesignerManagerAuthorizationTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateDesignerManagerAuthorizationTable.
	 * @param authorizationTable the DesignerManagerAuthorizationTable.
	 * @param overwrite true if overwrite existing table.
	 */
	public UpdateDesignerManagerAuthorizationTable(
		final AuthorizationTable authorizationTable,
		final boolean overwrite) {
		// The ApplicationId is taken from the table, so the table must be non-null at
		// construction.
		super(OperationMode.UPDATE, authorizationTable.getApplicationId());
		this.authorizationTable = authorizationTable;
		// The overwrite flag is stored as enabled and passed unchanged as the second argument to
		// update.
		this.enabled = overwrite;
	}

	/** authorization table to update. */
	private AuthorizationTable authorizationTable;

	/** true if overwrite. */
	private boolean enabled;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is resolved from the table's own ApplicationId rather than from the
		// superclass field.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.authorizationTable.getApplicationId());
		addLogDetail(
			"APPLICATION=" + application.label());
		application
			.getDesignerAuthorizationManager()
			.importAuthorizations(this.authorizationTable, this.enabled);

		// The argument is replaced by the table read back after the update. From then on, the
		// getter and describe see the stored table.
		this.authorizationTable
			= application
				.getDesignerAuthorizationManager()
				.export();
	}

	/**
	 * Returns the DesignerManagerAuthorizationTable.
	 * @return the DesignerManagerAuthorizationTable.
	 */
	public AuthorizationTable getAuthorizationTable() {
		return this.authorizationTable;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Application Designer/Manager Authorization Table"},
			{"ja", "アプリケーション設計・管理権限表更新"}});
	}

	@Override
	protected String getLogTarget() {
		// The context comes from the current table, so after execute it is the re-read table's
		// context.
		return "" + this.authorizationTable.getApplicationId();
	}
}
