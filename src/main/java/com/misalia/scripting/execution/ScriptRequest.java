package com.misalia.scripting.execution;

import com.misalia.app.common.data.Participant;

import java.util.List;

/**
 * The run of a script that a client prepares: the line of the script list to run, and the
 * parameters whose members the user chooses before it runs.
 */
public interface ScriptRequest {

    int getLine();

    List<Participant> getParameters();
}
