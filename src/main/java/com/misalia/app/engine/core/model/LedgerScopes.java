package com.misalia.app.engine.core.model;

import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * The locks of a step that works on one ledger (an edition key) of an application: steps on the
 * same ledger run one at a time.
 */
public final class LedgerScopes {

    private LedgerScopes() {
    }

    public static List<Lock> of(final ApplicationId application, final EditionKey ledger) {
        return Collections.singletonList(LedgerLockRequest.create(application, ledger));
    }
}
