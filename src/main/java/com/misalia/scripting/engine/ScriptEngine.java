package com.misalia.scripting.engine;

import com.misalia.basis.server.Server;
import com.misalia.basis.util.outcome.Outcome;
import com.misalia.scripting.language.run.ScriptRequest;

/**
 * Runs one script: start it with a request, then call run until it is done.
 */
public interface ScriptEngine {

	void start(ScriptRequest request);

	boolean isStarted();

	void run();

	boolean isDone();

	Server getServer();

	Outcome getOutcome();
}
