package com.misalia.app.csvexport;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.util.collection.Page;

/**
 * A command to retrieve a List of LedgerGenerations.
 *
 */
public class RetrieveLedgerGenerationList
extends LedgerEditionCommand {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a RetrieveLedgerGenerationList.
	 * @param applicationService the ApplicationService.
	 * @param edition the ledger edition id.
	 * @param startingIndex the index of first LedgerGeneration to retrieve.
	 * @param maxSize the max size of List.
	 */
	public RetrieveLedgerGenerationList(
		final ApplicationId applicationService,
		final Edition edition,
		final int startingIndex,
		final int maxSize) {
		// The edition goes to the superclass, which passes it back to applyEdition along with an
		// EditionKey. Both paging values are stored as given and are not range-checked here.
		super(applicationService, edition);
		this.startingIndex = startingIndex;
		this.maxSize = maxSize;
	}

	/** the starting index. */
	private final int startingIndex;

	/** max size. */
	private final int maxSize;

	/** resultant generations. */
	private Page<LedgerGenerationInfo> generations;

	/**
	 * Applies the command.
	 * @param application the Application.
	 * @param edition the Edition.
	 * @param editionKey the editionKey.
	 */
	@Override
	protected void applyEdition(
		final ChangeEvent application,
		final Edition edition,
		final EditionKey editionKey) {

		// The parameters are logged before the retrieval, so they show in the log even if
		// getGenerations throws.
		addLogDetail(
			"APPLICATION=" + application.label() +
			",EDITION-KEY=" + editionKey +
			",EDITION-ID=" + edition +
			",STARTING-INDEX=" + this.startingIndex +
			",MAX-SIZE=" + this.maxSize);
		
		// This is the only place the result is set.
		this.generations
			= application.getGenerations(
				edition,
				this.startingIndex,
				this.maxSize);
	}

	/** Describes this command. */
	@Override
	protected String getLogTarget() {
		// The paging values are appended to the base description, for example ",20,50" for
		// starting index 20 and max size 50.
		return
			super.getLogTarget() +
			"," + this.startingIndex +
			"," + this.maxSize;
	}

	/**
	 * Returns the generations.
	 * @return the generations.
	 */
	public Page<LedgerGenerationInfo> getGenerations() {
		// This is null until applyEdition has run.
		return this.generations;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Ledger Generation List"},
			{"ja", "元帳世代情報取得"}});
	}
}
