package com.misalia.scripting.request;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.basis.entity.core.EntityId;
import com.misalia.scripting.commands.ExecuteScriptCommand;
import com.misalia.scripting.scenario.Scenario;

/**
 * The script run page's request that prepares a run of a script ({@link ExecuteScriptCommand}): the
 * script is preprocessed for the application. The server prepares a run for a participant; the run
 * page chooses a ledger instead, so no participant is named.
 */
public class PrepareRunRequest extends ExecuteScriptCommand {
    private static final long serialVersionUID = 1L;

    public PrepareRunRequest(final Design application, final LedgerKey ledger, final EntityId script) {
        super((ApplicationId) application, null, (ScriptId) script);
    }

    /** The preprocessed script; null until the command has run. */
    public Scenario getScenario() {
        return getResult() == null ? null : new Scenario(getResult());
    }
}
