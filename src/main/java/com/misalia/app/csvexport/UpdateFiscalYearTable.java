package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.model.ledger.FiscalYearSnapshot;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateFiscalYearTable.
 *
 */
public class UpdateFiscalYearTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateFiscalYearTable.
	 * @param fiscalYear the FiscalYear.
	 * @param overwrite true if overwrite existing fiscal year.
	 */
	public UpdateFiscalYearTable(
		final FiscalYearSnapshot fiscalYear,
		final boolean overwrite) {
		// This runs in CommandMode.EXTENDED. The context comes from the fiscal year, which must be
		// non-null.
		super(OperationMode.UPDATE, fiscalYear.getApplicationId());
		this.fiscalYear = fiscalYear;
		this.overwrite = overwrite;
	}

	/** fiscal year to update. */
	private FiscalYearSnapshot fiscalYear;

	/** true if overwrite. */
	private boolean overwrite;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		// The Application is resolved from the fiscal year's own ApplicationId.
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.fiscalYear.getApplicationId());
		addLogDetail(
			"APPLICATION=" + application.label());
		// The update runs before the re-read, so the field below reflects the stored state.
		application
			.getFiscalYearManager()
			.applySnapshot(this.fiscalYear, this.overwrite);

		// The argument is replaced by the fiscal year read back from the manager after the update.
		this.fiscalYear
			= application
				.getFiscalYearManager()
				.createSnapshot();
	}

	/**
	 * Returns the FiscalYear.
	 * @return the FiscalYear.
	 */
	public FiscalYearSnapshot getFiscalYear() {
		// Before execute this is the constructor argument. Afterwards it is the stored fiscal
		// year.
		return this.fiscalYear;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Fiscal Year Table"},
			{"ja", "会計年度表更新"}});
	}

	@Override
	protected String getLogTarget() {
		// The context is read from the current fiscal year, which after execute is the re-read
		// one.
		return "" + this.fiscalYear.getApplicationId();
	}
}
