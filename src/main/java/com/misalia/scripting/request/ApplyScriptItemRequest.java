package com.misalia.scripting.request;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.scripting.commands.ApplyChangeCommand;

/**
 * The script page's request that saves the script it edited ({@link ApplyChangeCommand});
 * {@code force} saves a script in use.
 */
public class ApplyScriptItemRequest extends ApplyChangeCommand {
    private static final long serialVersionUID = 1L;

    public ApplyScriptItemRequest(final Design application, final ScriptItem item, final boolean force) {
        super((ApplicationId) application, ScriptRecord.scriptOf(item), force);
    }

    /** The script as stored; null until the command has run. */
    public ScriptItem getItem() {
        return getParticipant() == null ? null : new ScriptRecord(getParticipant());
    }
}
