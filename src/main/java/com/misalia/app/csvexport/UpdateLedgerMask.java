package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.ledger.model.MaskSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateLedgerMask.
 *
 */
public class UpdateLedgerMask
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateLedgerMask.
	 * @param application ApplicationService.
	 * @param mask the ledgerMask.
	 * @param overwrite true if overwrite existing mask.
	 */
	public UpdateLedgerMask(
		final ApplicationId application,
		final MaskSnapshot mask,
		final boolean overwrite) {
		// The context is passed apart from the mask. The Application is resolved from it in
		// execute.
		super(OperationMode.UPDATE, application);
		this.ledgerMask = mask;
		this.overwrite = overwrite;
	}

	/** ledger mask to update. */
	private MaskSnapshot ledgerMask;

	/** true if overwrite. */
	private boolean overwrite;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is resolved on each execution from the superclass's ApplicationId.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		addLogDetail(
			"APPLICATION=" + application.label());

		// The mask is updated through the application's ledger mask before being read back.
		application
			.getLedgerMask()
			.restore(this.ledgerMask, this.overwrite);
		// The argument is replaced by the mask read back after the update, so the getter returns
		// the stored state.
		this.ledgerMask
			= application
				.getLedgerMask()
				.createSnapshot();
	}

	/**
	 * Returns the ledgerMask.
	 * @return the ledgerMask.
	 */
	public MaskSnapshot getLedgerMask() {
		// Before execute this is the constructor argument. Afterwards it is the stored mask.
		return this.ledgerMask;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Ledger Mask"},
			{"ja", "元帳マスク更新"}});
	}

	@Override
	protected String getLogTarget() {
		// Only the application is described. The mask and the overwrite flag are left out.
		return "" + this.application;
	}
}
