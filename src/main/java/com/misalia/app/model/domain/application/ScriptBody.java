package com.misalia.app.model.domain.application;

import com.misalia.app.common.script.Script;
import com.misalia.app.domain.core.ledger.ScriptRecord;
import com.misalia.basis.label.LocalizedString;

/**
 * A script taken for editing.
 */
public class ScriptBody {

    final ScriptRecord record;

    ScriptBody(ScriptRecord record) {
        this.record = record;
    }

    public void setName(LocalizedString name) {
        record.setName(name);
    }

    public void setSource(Script source) {
        record.setDetails(source);
    }

    /** Sets the stored error flag, which the store's update writes with the script. */
    public void setHasErrors(boolean hasErrors) {
        ScriptEntry.stored(record.getIdentifier()).setHasErrors(hasErrors);
    }
}
