package com.misalia.app.service.request.general;

import com.misalia.app.command.model.general.LicenseStateQuery;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.core.store.FormMessage;

/**
 * The Browser document's request for whether an application's data may be used under its licence:
 * the {@link LicenseStateQuery}, read as whether the application is supported and
 * the message that tells why not.
 */
public class BrowserInfoQuery extends LicenseStateQuery {
    private static final long serialVersionUID = 1L;

    public BrowserInfoQuery(final AppId application) {
        super(application);
    }

    /** Whether the application's data may be used; false before the server has run the request. */
    public boolean isSupported() {
        return Boolean.TRUE.equals(getState());
    }

    /** Why the data may not be used; null when it may or before the server has run the request. */
    public FormMessage getMessage() {
        return FormMessage.of(getResult());
    }
}
