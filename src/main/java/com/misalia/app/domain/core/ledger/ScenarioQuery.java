/*
 * Finds and deletes stored ScenarioQuery objects by ledger definition id. Both operations run one
 * shared parameterised query through the session.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.ScenarioQuerySpec;

import java.util.List;

public final class ScenarioQuery extends AbstractLedgerConfiguration
        implements ScenarioQuerySpec {

    /**
     * The single placeholder is bound to the ledger definition id, which is passed with
     * LedgerDefinitionIdImpl as its parameter type.
     */
    private static final String QUERY
            = "FROM x IN CLASS "
            + ScenarioQuery.class.getName()
            + " WHERE x.ledgerDefId = ?";

    static List<ScenarioQuery> findByLedgerDef(
            LedgerDefinitionId ledgerDef) {
        return session().findWithParam(QUERY, ledgerDef, LedgerDefinitionIdImpl.class);
    }

    static void removeByLedgerDef(
            LedgerDefinitionId ledgerDef) {
        session().deleteWithParam(QUERY, ledgerDef, LedgerDefinitionIdImpl.class);
    }
}
