package com.misalia.app.core.domain.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * Gives the script repository of each application; to the job engine an application is the project
 * whose scripts it runs.
 */
@Singleton
public class ScriptService implements com.misalia.app.engine.run.script.ScriptRepository {

    private final Map<ApplicationId, ScriptRepository> repositories = new ConcurrentHashMap<>();

    /**
     * @return the application's repository; the same one on every call for the application
     */
    public ScriptRepository forApplication(final Application application) {
        return repositories.computeIfAbsent(application.getId(), id -> new ScriptRepository());
    }

    @Override
    public ScriptRepository getScripts(final Object project) {
        return forApplication((Application) project);
    }
}
