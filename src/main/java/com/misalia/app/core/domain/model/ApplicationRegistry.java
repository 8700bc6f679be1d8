package com.misalia.app.core.domain.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * The applications the server holds, by their IDs.
 */
@Singleton
public class ApplicationRegistry {

    private final Map<ApplicationId, Application> applications = new ConcurrentHashMap<>();

    /**
     * @return the application, or null when none has the ID
     */
    public Application get(final ApplicationId id) {
        return applications.get(id);
    }

    public void register(final Application application) {
        applications.put(application.getId(), application);
    }
}
