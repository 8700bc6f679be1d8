package com.misalia.app.csvexport;

import com.misalia.app.domain.ledger.core.Application;
import com.misalia.app.domain.ledger.core.ApplicationService;
import com.misalia.app.domain.ledger.core.PeriodTable;
import com.misalia.app.domain.ledger.core.ServiceContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.Transaction;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves the period table.
 *
 */
public final class RetrievePeriodTable
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a RetrievePeriodTable.
	 */
	public RetrievePeriodTable(
		final ServiceContext application) {
		super(application);
	}

	@Override
	public void execute(
		final Transaction transaction) {
		// The Application is resolved on each execution from the superclass's ServiceContext.
		final Application application
			= ((ApplicationService) ServiceLocator.get(ApplicationService.class))
				.getApplication(this.application);
		logDetail("APPLICATION=" + application.label());

		// The table comes from the period manager. This is the only assignment.
		this.periodTable
			= application.getPeriodManager().getPeriodTable();
	}

	/** the table. */
	private PeriodTable periodTable;

	/**
	 * @return the periodTable.
	 */
	public PeriodTable getPeriodTable() {
		// This is null until execute has run.
		return this.periodTable;
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.create(new String[][] {
			{"en", "Retrieve Period Table"},
			{"ja", "期間表取得"}});
	}

	@Override
	protected String describe() {
		return "" + this.application;
	}
}
