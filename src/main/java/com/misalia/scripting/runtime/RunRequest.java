package com.misalia.scripting.runtime;

import com.misalia.app.common.data.Participant;

import java.util.List;

/**
 * The run of a script that a client prepares: which script, and the parameters whose members the
 * user chooses before it runs.
 */
public interface RunRequest extends com.misalia.scripting.execution.ScriptRequest {

    int getScriptIndex();

    /** The script's index, as the script worker reads it. */
    @Override
    default int getLine() {
        return getScriptIndex();
    }

    List<Participant> getParameters();
}
