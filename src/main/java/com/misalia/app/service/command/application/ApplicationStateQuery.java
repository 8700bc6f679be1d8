package com.misalia.app.service.command.application;

import com.misalia.app.command.model.general.LicenseStateQuery;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.entity.ledger.Application;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.OperationResult;

/**
 * Whether an application may be opened in the contributor, as its license allows: the server's
 * {@link LicenseStateQuery}.
 */
public class ApplicationStateQuery extends LicenseStateQuery {
    private static final long serialVersionUID = 1L;

    public ApplicationStateQuery(final Application application) {
        super((ApplicationId) application);
    }

    /** Whether the application may be used. */
    public boolean isAvailable() {
        return Boolean.TRUE.equals(getState());
    }

    /** Why the application may not be used, or the reminder that goes with it; null for none. */
    public Message getMessage() {
        final OperationResult result = getResult();
        return result instanceof Message ? (Message) result : null;
    }
}
