package com.misalia.app.api.domain.service;

import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.common.localledger.EditionKey;

/**
 * Finds an application's submissions.
 */
public interface CoreFactoryService {

    Candidate createFromLedger(EditionKey key);
}

