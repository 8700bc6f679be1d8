package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateApplication.
 *
 */
public class UpdateApplication
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateApplication.
	 * @param applicationRecord the application record.
	 * @param overwrite true if overwrite existing application.
	 */
	public UpdateApplication(
		final ApplicationDetails applicationRecord,
		final boolean overwrite) {
		// The ApplicationId comes from the record, so the record must be non-null at
		// construction.
		super(OperationMode.UPDATE, applicationRecord.getId());
		this.applicationRecord = applicationRecord;
		this.enabled = overwrite;
	}

	/** application to update. */
	private ApplicationDetails applicationRecord;

	/** true if overwrite. */
	private boolean enabled;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The service is kept in a local variable because it is used for the lookup, the update
		// and the re-read.
		final ApplicationService service
			= ServiceLocator.get(ApplicationService.class);
		// The Application is fetched before the update only to supply its label to the log.
		final ChangeEvent application
			= service.findApplication(this.applicationRecord.getId());
		addLogDetail(
			"APPLICATION=" + application.label());
		service
			.updateApplication(
				this.applicationRecord,
				this.enabled);

		// The record is re-read from the service after the update, so getApplication returns the
		// stored record and not the argument.
		this.applicationRecord
			= service
				.findApplication(this
					.applicationRecord
					.getId())
				.getDetails();
	}

	/**
	 * @return the application.
	 */
	public ApplicationDetails getApplication() {
		// This returns the ApplicationDetails, not an Application. Before execute it is the
		// constructor argument.
		return this.applicationRecord;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Application"},
			{"ja", "アプリケーション更新"}});
	}

	@Override
	protected String getLogTarget() {
		// The context is read from the current record, which after execute is the re-read one.
		return ""
			+ this.applicationRecord.getId();
	}
}
