/*
 * Groups an application, a ledger reference holder, an edition scope and an edition role with a
 * position index and a total, for use within the package. Each value is set once in the
 * constructor and exposed through a getter that returns it unchanged.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;

/**
 * Plain holder. index and total are stored as given, with no range check between them, and nothing
 * is validated for null.
 */
final class ScenarioBinding {

    private final ApplicationId application;
    private final LedgerRefHolder ledgerRef;
    private final EditionScope scope;
    private final EditionRole role;
    /**
     * Nothing here fixes whether index counts from zero or one, or that it stays below total.
     */
    private final int index;
    private final int total;

    public ScenarioBinding(
            ApplicationId application,
            LedgerRefHolder ledgerRef,
            EditionScope scope,
            EditionRole role,
            int index, int total) {
        this.application = application;
        this.ledgerRef = ledgerRef;
        this.scope = scope;
        this.role = role;
        this.index = index;
        this.total = total;
    }

    public ApplicationId getApplication() {
        return application;
    }

    public int getIndex() {
        return index;
    }

    public EditionRole getRole() {
        return role;
    }

    public LedgerRefHolder getLedgerRef() {
        return ledgerRef;
    }

    public int getTotal() {
        return total;
    }

    public EditionScope getScope() {
        return scope;
    }
}
