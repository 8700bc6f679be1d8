package com.misalia.app.domain.core.model;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ScriptApiFactory;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ScriptRepository;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.app.domain.core.ledger.LedgerProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The scripting domain's script service over the domain: an application's scripts are the ones
 * that the database keeps for its handle, so the script commands and the script jobs read and
 * change the stored scripts.
 */
@Singleton
public class DomainScriptService extends ScriptService {

    private final ScriptApiFactory scripts;

    private final LedgerProvider store;

    @Inject
    public DomainScriptService(final ScriptApiFactory scripts, final LedgerProvider store) {
        this.scripts = scripts;
        this.store = store;
    }

    /**
     * @return the stored scripts of an application's handle; another application keeps its own in memory
     */
    @Override
    public ScriptRepository forApplication(final Application application) {
        if (!(application instanceof ChangeEvent)) {
            return super.forApplication(application);
        }
        return new StoredScriptRepository(
                (com.misalia.app.domain.core.ledger.ScriptService) scripts.create((ChangeEvent) application), store);
    }
}
