/*
 * Wraps the application's script service and gives ScriptEntry views of its items; update and
 * remove pass the force flag to the service unchanged. A script read here is edited through
 * ScriptEntry.edit, and its ScriptBody is stored again through update.
 */
package com.misalia.app.model.domain.application;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.domain.core.ledger.ScenarioSummary;
import com.misalia.app.domain.core.ledger.ScriptService;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The scripts of one application.
 */
public class ScriptStore {

    private final ScriptService service;

    ScriptStore(ScriptService service) {
        this.service = service;
    }

    /**
     * Casts each item to ScenarioSummary; a null item gives a null entry, so getScript returns
     * null when no script has the label.
     */
    private static ScriptEntry wrap(ScriptItem item) {
        return item == null ? null : new ScriptEntry(((ScenarioSummary) item).toRecord());
    }

    public List<ScriptEntry> getScripts() {
        List<ScriptEntry> scripts = new ArrayList<>();
        for (ScriptItem item : service.findAll()) {
            scripts.add(wrap(item));
        }
        return scripts;
    }

    /** The script with the label, or null. */
    public ScriptEntry getScript(Label label) {
        return wrap(service.findByLabel(label));
    }

    public ScriptEntry create(Label label, LocalizedString name) {
        return wrap(service.create(label, name));
    }

    /** Stores the edited script; forced, a removal check's warnings are ignored. */
    public void update(ScriptBody body, boolean force) {
        service.update(body.record, force);
    }

    public void remove(ScriptKey key, boolean force) {
        service.delete(key, force);
    }
}
