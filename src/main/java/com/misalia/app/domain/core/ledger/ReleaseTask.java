/*
 * Cleanup task bound to one application that deletes the ledger records of a given scenario and
 * then refreshes the application's reflections.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.TaskKind;

final class ReleaseTask extends ApplicationBoundService
{
	// =========================================================================================================================
	// 实例变量项
	// =========================================================================================================================

	private final EditionScope entry;

	ReleaseTask(ApplicationId application, EditionScope scenario)
	{

		super(TaskKind.CLEANUP, application);
		this.entry = scenario;
	}

	@Override
	public void execute(CommandContext progress)
	{
		// Records are deleted before the refresh, the reverse of the order used when an item is
		// purged on update or delete.
		LedgerInstance.deleteByScenario(entry);
		getApplicationContext().refreshReflections();
	}
}
