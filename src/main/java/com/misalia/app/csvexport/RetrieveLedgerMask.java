package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.ledger.model.MaskSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves the LedgerMask.
 *
 */
public class RetrieveLedgerMask
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a RetrieveLedgerMask.
	 */
	public RetrieveLedgerMask(
		final ApplicationId application) {
		super(application);
	}

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is looked up anew on each execution from the ApplicationId held by the
		// superclass.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		addLogDetail("APPLICATION=" + application.label());
		// The mask is read through the ledger collection's mask manager. This is the only
		// assignment.
		this.mask
			= application.getLedgerMask().createSnapshot();
	}

	/** the ledgerMask. */
	private MaskSnapshot mask;

	/**
	 * @return the ledgerMask.
	 */
	public MaskSnapshot getMask() {
		// This is null until execute has run.
		return this.mask;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Ledger Mask"},
			{"ja", "元帳マスク取得"}});
	}

	@Override
	protected String getLogTarget() {
		// Concatenating with "" turns a null context into "null" instead of throwing.
		return "" + this.application;
	}
}
