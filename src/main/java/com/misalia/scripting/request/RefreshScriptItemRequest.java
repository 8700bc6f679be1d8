package com.misalia.scripting.request;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.scripting.commands.ReloadParticipantCommand;

/**
 * The script page's request that checks the script it edits ({@link ReloadParticipantCommand}):
 * the script comes back with the messages of the check.
 */
public class RefreshScriptItemRequest extends ReloadParticipantCommand {
    private static final long serialVersionUID = 1L;

    public RefreshScriptItemRequest(final Design application, final ScriptItem item) {
        super((ApplicationId) application, ScriptRecord.scriptOf(item));
    }

    /** The script checked; null until the command has run. */
    public ScriptItem getItem() {
        return getParticipant() == null ? null : new ScriptRecord(getParticipant());
    }
}
