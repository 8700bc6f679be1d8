/*
 * On execute, looks up the application, stores a snapshot from its participant provider, and looks
 * up the constructor's ParticipantId in that same provider to keep the participant's label as
 * text. getTable returns the snapshot, while getParticipantInfo converts the stored text to a
 * ParticipantInfo on each call. Both getters depend on execute having run first.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.common.participant.ParticipantInfo;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.ParticipantSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves the participant table.
 *
 */
public class RetrieveParticipantTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a RetrieveParticipantTable.
	 * @param application ApplicationService.
	 * @param participant the ParticipantId.
	 */
	public RetrieveParticipantTable(
		final ApplicationId application,
		final ParticipantId participant) {
		super(application);
		// The id is used only in execute, as the key passed to findByKey.
		this.participant = participant;
	}

	/** the participant. */
	private final ParticipantId participant;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		addLogDetail("APPLICATION=" + application.label());

		// The whole table is built before the single participant is looked up; the provider is
		// fetched again for the lookup.
		this.table
			= application.getParticipantProvider().buildSnapshot();

		// Only the label's string form is kept, not the object findByKey returns;
		// getParticipantInfo rebuilds its result from this text.
		this.code
			= application
				.getParticipantProvider()
				.findByKey(this.participant)
				.label().toString();
	}

	/** the table. */
	private ParticipantSnapshot table;

	/** code. */
	private String code;

	/**
	 * @return the table.
	 */
	public ParticipantSnapshot getTable() {
		return this.table;
	}
	
	/**
	 * Returns the participant info.
	 * @return the participant info.
	 */
	public ParticipantInfo getParticipantInfo() {
		// valueOf runs on every call rather than once in execute; before execute it receives the
		// null code.
		return ParticipantInfo.valueOf(this.code);
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Participant Table"},
			{"ja", "業務責任単位表取得"}});
	}

	@Override
	protected String getLogTarget() {
		// The participant is not part of the log target, only the application id.
		return "" + this.application;
	}
}
