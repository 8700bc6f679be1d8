package com.misalia.app.model.domain.application;

import javax.inject.Inject;

import com.misalia.app.domain.core.ledger.ScriptService;
import com.misalia.app.domain.core.ledger.ScriptServiceFactory;

/**
 * Gives the scripts of an application, over the domain's script service for it.
 */
public class ScriptRepository {

    private final ScriptServiceFactory factory;

    @Inject
    public ScriptRepository(ScriptServiceFactory factory) {
        this.factory = factory;
    }

    public ScriptStore getScripts(Application application) {
        return new ScriptStore((ScriptService) factory.create(application.getHandle()));
    }
}
