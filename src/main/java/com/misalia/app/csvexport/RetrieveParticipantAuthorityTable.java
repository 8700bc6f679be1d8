/*
 * Resolves the application from the inherited ApplicationId, logs its label, and stores the
 * authority table that the application's authority manager builds. The table is exposed through
 * getAuthorityTable and is null until execute completes.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.model.core.AuthoritySnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves ParticipantAuthorityTable.
 *
 */
public class RetrieveParticipantAuthorityTable
extends ApplicationCommand2 {

	//===============
	// Constructor
	//===============

	/**
	 * Constructs a RetrieveParticipantAuthorityTable.
	 * @param application ApplicationService.
	 */
	public RetrieveParticipantAuthorityTable(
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
		// buildMaster is called on every execution, so running the command again replaces the
		// earlier table with a newly built one.
		this.authorityTable
			= application.getAuthorityManager().buildMaster();
	}

	/** resultant authorityTable. */
	private AuthoritySnapshot authorityTable;

	/**
	 * @return the authorityTable.
	 */
	public AuthoritySnapshot getAuthorityTable() {
		// Null before execute; afterwards it is the table built during the latest run.
		return this.authorityTable;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Participant Authority Table"},
			{"ja", "業務責任単位別業務実行権限テーブル取得"}});
	}

	@Override
	protected String getLogTarget() {
		// The log target holds only the application id; a null id prints as "null" because of the
		// empty-string concatenation.
		return "" + this.application;
	}
}
