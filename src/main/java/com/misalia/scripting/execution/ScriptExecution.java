package com.misalia.scripting.execution;

import com.misalia.app.common.data.Participant;

import java.util.List;

/**
 * A script prepared for a run, as the script run page reads it: the number that the run gives it
 * (the version it was read at, which {@code RunScriptCommand} checks) and the parameters whose
 * members the user chooses for the run's point of view.
 */
public interface ScriptExecution {

	int getScriptId();

	List<Participant> getDownloads();
}
