package com.misalia.scripting.request;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.scripting.command.DeleteScriptCommand;

/**
 * The script page's request that deletes a script ({@link DeleteScriptCommand}); {@code force}
 * deletes a script in use.
 */
public class StoreScriptItemRequest extends DeleteScriptCommand {
    private static final long serialVersionUID = 1L;

    public StoreScriptItemRequest(final Design application, final ScriptDefinition script, final boolean force) {
        super((ApplicationId) application, script, force);
    }
}
