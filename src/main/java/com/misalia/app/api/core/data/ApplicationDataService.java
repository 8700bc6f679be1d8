package com.misalia.app.api.core.data;

import com.google.inject.ImplementedBy;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.ApplicationDataCleaner;
import com.misalia.basis.common.CommandContext;

/**
 * Deletes the stored data of an application, the application's own record included, when the
 * application is deleted.
 */
@ImplementedBy(ApplicationDataCleaner.class)
public interface ApplicationDataService {

    void deleteData(ApplicationId applicationId, CommandContext progress);
}
