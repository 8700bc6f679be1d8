package com.misalia.scripting.language.run;

import com.misalia.app.engine.run.entry.Workspace;
import com.misalia.app.engine.run.script.Script;
import com.misalia.app.engine.run.service.RunLimits;
import com.misalia.basis.progress.ProgressListener;

/**
 * What a script run needs: where it runs, its parameters and options, the script, the workspace,
 * the monitor of its progress and the limits it is held to.
 */
public class ScriptRequest {

	private final Object project;
	private final Object session;
	private final Object context;
	private final Object parameters;
	private final Script script;
	private final Object options;
	private final Workspace workspace;
	private final ProgressListener monitor;
	private final RunLimits limits;

	public ScriptRequest(Object project, Object session, Object context, Object parameters, Script script,
			Object options, Workspace workspace, ProgressListener monitor, RunLimits limits) {
		this.project = project;
		this.session = session;
		this.context = context;
		this.parameters = parameters;
		this.script = script;
		this.options = options;
		this.workspace = workspace;
		this.monitor = monitor;
		this.limits = limits;
	}

	/**
	 * The application that the script belongs to and runs in.
	 */
	public Object getProject() {
		return project;
	}

	/**
	 * The participant that the script runs for.
	 */
	public Object getSession() {
		return session;
	}

	/**
	 * The key of the edition whose ledger the script works on.
	 */
	public Object getContext() {
		return context;
	}

	/**
	 * The point of view that the script's parameters take their members from.
	 */
	public Object getParameters() {
		return parameters;
	}

	public Script getScript() {
		return script;
	}

	public ProgressListener getMonitor() {
		return monitor;
	}
}
