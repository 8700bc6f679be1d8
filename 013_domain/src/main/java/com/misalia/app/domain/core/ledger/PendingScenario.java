package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.entry.UserAccountId;
import com.misalia.app.api.core.model.ApplicationId;
import com.misalia.app.api.core.model.Owner;

/**
 * Plain holder. The fields are package-visible and final, and none is checked for null.
 */
final class PendingScenario {

    final AuthorityId definition;
    final Owner ledgerDef;
    final UserAccountId context;

    final boolean readOnly;
    final boolean archived;
    final ApplicationId scenario;

    PendingScenario(
            AuthorityId definition, Owner ledgerDef,
            UserAccountId context,
            boolean readOnly, boolean archived,
            ApplicationId scenario) {
        this.definition = definition;
        this.ledgerDef = ledgerDef;
        this.context = context;
        this.readOnly = readOnly;
        this.archived = archived;
        this.scenario = scenario;
    }
}
