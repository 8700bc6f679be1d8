package com.misalia.scripting.commands;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.scripting.command.RetrieveScriptCommand;

/**
 * The Manager's script page reads its script ({@link RetrieveScriptCommand}):
 * the script named by its definition, the navigator's item or a script read before.
 */
public class LoadParticipantCommand extends RetrieveScriptCommand {

    public LoadParticipantCommand(final ApplicationId application, final ScriptDefinition definition) {
        super(application, idOf(definition));
    }

    /** The id of a script definition: the navigator's item, a stored entry or a script read before. */
    public static ScriptId idOf(final ScriptDefinition definition) {
        if (definition instanceof ScriptDef) {
            return ((ScriptDef) definition).getKey();
        }
        if (definition instanceof ScriptEntry) {
            return ((ScriptEntry) definition).getId();
        }
        return ((Script) definition).getId();
    }

    /** The script read; null until the command has run. */
    public Script getParticipant() {
        return getScript();
    }
}
