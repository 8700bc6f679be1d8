package com.misalia.app.domain.core.model;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The scripting domain's registry of applications over the domain: an application is the handle
 * that the EditionInterceptor opens, so the script commands and the form tasks work on the same
 * object as the domain's services.
 */
@Singleton
public class DomainApplicationRegistry extends ApplicationRegistry
        implements com.misalia.app.service.notice.model.ApplicationRegistry {

    private final Provider<EditionInterceptor> applications;

    @Inject
    public DomainApplicationRegistry(final Provider<EditionInterceptor> applications) {
        this.applications = applications;
    }

    /**
     * @return the application's handle, or null when the database holds no application with the ID
     */
    @Override
    public Application get(final ApplicationId id) {
        final Application registered = super.get(id);
        return registered != null ? registered : applications.get().findApplication(id);
    }

    /**
     * The application that the notice commands work on: its handle, under its ID.
     */
    @Override
    public com.misalia.app.service.notice.model.Application getApplication(
            final com.misalia.app.service.notice.model.ApplicationKey key) {
        return (com.misalia.app.service.notice.model.Application) get((ApplicationId) key);
    }
}
