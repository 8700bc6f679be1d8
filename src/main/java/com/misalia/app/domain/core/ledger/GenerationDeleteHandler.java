/*
 * When a scenario configuration is deleted, deletes the generation content of every ledger
 * instance that belongs to its ledger definition.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.basis.rules.ChangeRule;

final class GenerationDeleteHandler
		extends ChangeRule<ScenarioConfiguration>
{

	@Override
	public void onDelete(ScenarioConfiguration payload)
	{
		GenerationDeleter.deleteContentByLedgerDef(payload.getLedgerDef());
	}

}
