package com.misalia.scripting.request;

import com.misalia.app.common.dimension.format.OutputFormat;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.basis.entity.core.EntityId;
import com.misalia.scripting.commands.DispatchRunCommand;

import java.util.List;

/**
 * The script run page's request that runs a script ({@link DispatchRunCommand}) in the output
 * format, with the version that its preparation read. The server runs a script for a participant
 * and an edition; the run page chooses a ledger and its entries instead, so neither is named.
 */
public class RunScriptRequest extends DispatchRunCommand {
    private static final long serialVersionUID = 1L;

    public RunScriptRequest(final Design application, final LedgerKey ledger, final List<LedgerEntry> entries,
            final EntityId script, final OutputFormat format, final int version) {
        super((ApplicationId) application, null, null, (ScriptId) script, format, version);
    }
}
