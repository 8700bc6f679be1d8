package com.misalia.scripting.runtime;

import com.misalia.app.common.data.Participant;

import java.util.List;

/**
 * The run of a script that a client prepares: which script, and the parameters whose members the
 * user chooses before it runs.
 */
public interface RunRequest extends com.misalia.scripting.execution.ScriptRequest {

    int getScriptIndex();

    /** The script's index, under the name that 007's script worker reads. */
    @Override
    default int getLine() {
        return getScriptIndex();
    }

    List<Participant> getParameters();
}
