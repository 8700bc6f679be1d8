package com.misalia.app.csvexport;

import com.misalia.app.domain.ledger.core.Application;
import com.misalia.app.domain.ledger.core.ApplicationService;
import com.misalia.app.domain.ledger.core.LedgerMask;
import com.misalia.app.domain.ledger.core.ServiceContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.Transaction;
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
		final ServiceContext application) {
		super(application);
	}

	@Override
	public void execute(
		final Transaction transaction) {
		// The Application is looked up anew on each execution from the ServiceContext held by the
		// superclass.
		final Application application
			= ((ApplicationService) ServiceLocator.get(ApplicationService.class))
				.getApplication(this.application);
		logDetail("APPLICATION=" + application.label());
		// The mask is read through the ledger collection's mask manager. This is the only
		// assignment.
		this.mask
			= application.getLedgerCollection().getMaskManager().getMask();
	}

	/** the ledgerMask. */
	private LedgerMask mask;

	/**
	 * @return the ledgerMask.
	 */
	public LedgerMask getMask() {
		// This is null until execute has run.
		return this.mask;
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.create(new String[][] {
			{"en", "Retrieve Ledger Mask"},
			{"ja", "元帳マスク取得"}});
	}

	@Override
	protected String describe() {
		// Concatenating with "" turns a null context into "null" instead of throwing.
		return "" + this.application;
	}
}
