package com.misalia.app.api.domain.service;

import com.misalia.app.api.core.process.ProcessDetails;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.localledger.EditionKey;

/**
 * Finds an application's submissions, and lists its processes.
 */
public interface CoreFactoryService {

    Candidate createFromLedger(EditionKey key);

    /** The application's processes, with the process definitions in the user's locale. */
    ProcessDetails createDocument(UserAccountId userId);
}

