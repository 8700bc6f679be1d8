/*
 * Carries six values together inside the package: an authority id, a ledger definition id, a user
 * account context, two flags and an application id. Callers read the fields directly, as there are
 * no accessors, and the constructor stores each argument in the order the fields are declared.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;

/**
 * Plain holder. The fields are package-visible and final, and none is checked for null.
 */
final class PendingScenario {

    final AuthorityId definition;
    final ParticipantId ledgerDef;
    final UserAccountId context;

    final boolean readOnly;
    final boolean archived;
    final ApplicationId scenario;

    PendingScenario(
            AuthorityId definition, ParticipantId ledgerDef,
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
