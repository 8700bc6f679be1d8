package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.Collections;

/**
 * Updates the LedgerEdition's key.
 *
 */
public class UpdateLedgerEditionKey
extends TableRefreshCommand {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateLedgerEditionKey.
	 * @param applicationService the ApplicationService.
	 * @param edition The Edition.
	 * @param oldKey oldKey.
	 * @param newKey newKey.
	 */
	public UpdateLedgerEditionKey(
		final ApplicationId applicationService,
		final Edition edition,
		final EditionKey oldKey,
		final EditionKey newKey) {
		// Only the old key goes to the superclass, as a one-element immutable list. The new key is
		// not part of it.
		super(applicationService, Collections.singletonList(oldKey));
		this.edition = edition;
		this.oldKey = oldKey;
		this.newKey = newKey;
	}

	/** edition. */
	private final Edition edition;

	/** old key. */
	private final EditionKey oldKey;

	/** new key. */
	private final EditionKey newKey;

	@Override
	protected void refresh() {
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		// The log shows only the new key. The old key is not logged.
		setTarget(
			"APPLICATION=" + application.label() +
			",EDITION=" + this.edition + 
			", KEY=" + this.newKey);
		// reassign receives the edition and the new key only. This is the sole change refresh
		// makes.
		application
			.getEditionService()
			.reassign(this.edition, this.newKey, false);
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Ledger Edition Key"},
			{"ja", "元帳版キー更新"}});
	}

	@Override
	protected String getKey() {
		// The description names the new key. The old key appears nowhere in it.
		return this.application + ","
			+ this.edition + ","
			+ this.newKey;
	}
}
