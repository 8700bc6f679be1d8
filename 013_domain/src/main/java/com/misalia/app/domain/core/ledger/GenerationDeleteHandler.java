package com.misalia.app.domain.core.ledger;

import com.misalia.basis.rules.ChangeRule;

final class GenerationDeleteHandler
		extends ChangeRule<LedgerDefinition>
{

	@Override
	public void onDelete(LedgerDefinition payload)
	{
		// Deleting a ledger definition removes the generation content of its ledger instances.
		GenerationDeleter.deleteContentByLedgerDef(payload.getPrimaryKey());
	}

}
