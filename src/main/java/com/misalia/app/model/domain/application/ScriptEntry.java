package com.misalia.app.model.domain.application;

import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.app.api.core.model.ScriptRecordData;
import com.misalia.app.common.script.Script;
import com.misalia.app.domain.core.ledger.ApplicationScenario;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.app.domain.core.ledger.ScriptRecord;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.service.ServiceLocator;

/**
 * A script of an application: its label, name and text, and whether it has errors.
 */
public class ScriptEntry implements Labeled {

    private final ScriptRecordData record;

    ScriptEntry(ScriptRecordData record) {
        this.record = record;
    }

    public ScriptKey getKey() {
        return record.getIdentifier();
    }

    @Override
    public Label label() {
        return record.label();
    }

    public LocalizedString getName() {
        return record.getName();
    }

    public Script getSource() {
        return record.getDetails();
    }

    /** Whether the script failed its last check: its stored error flag, as the script lists show it. */
    public boolean hasErrors() {
        return stored(getKey()).isHasErrors();
    }

    static ApplicationScenario stored(ScriptKey key) {
        return ServiceLocator.get(LedgerProvider.class).getSession().loadEntity(ApplicationScenario.class, key);
    }

    public ScriptBody edit() {
        return new ScriptBody((ScriptRecord) record.asRecord());
    }
}
