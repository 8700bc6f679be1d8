/*
 * Carries the inputs of one perform from its caller to a PerformRepository, which reads them back
 * through the getters when it creates a runner. Every field is final and set once by the
 * constructor, so a request never changes after it is built. Most inputs are typed Object, so
 * their meaning is left to the repository: PerformCalculator casts the project, session, context
 * and parameters to its own types.
 */
package com.misalia.app.engine.run.perform;

import com.misalia.app.common.document.Document;
import com.misalia.app.engine.run.entry.Workspace;
import com.misalia.basis.progress.ProgressListener;

/**
 * What a perform needs: where it runs, with which parameters, options and variables, the document
 * to perform, where its output goes and the monitor that shows its progress.
 */
public class PerformRequest
{
	//	PUBLIC

	public PerformRequest(final Object pProject,
						  final Object pSession,
						  final Object pContext,
						  final Object pParameters,
						  final Document pDocument,
						  final Object pOptions,
						  final Object pVariables,
						  final Object pOutput,
						  final Workspace pWorkspace,
						  final ProgressListener pMonitor)
	{
		// Arguments are stored as given, with no null check.
		project = pProject;
		session = pSession;
		context = pContext;
		parameters = pParameters;
		document = pDocument;
		options = pOptions;
		variables = pVariables;
		output = pOutput;
		workspace = pWorkspace;
		monitor = pMonitor;
	}

	public Object getProject()
	{
		return project;
	}

	public Object getSession()
	{
		return session;
	}

	public Object getContext()
	{
		return context;
	}

	public Object getParameters()
	{
		return parameters;
	}

	public Document getDocument()
	{
		return document;
	}

	public Object getOptions()
	{
		return options;
	}

	public Object getVariables()
	{
		return variables;
	}

	public Object getOutput()
	{
		return output;
	}

	public Workspace getWorkspace()
	{
		return workspace;
	}

	/**
	 * PerformCalculator passes this listener's show method to the calculation, so a request sent
	 * there must carry a non-null monitor.
	 */
	public ProgressListener getMonitor()
	{
		return monitor;
	}

	//	PRIVATE

	private final Object			project;

	private final Object			session;

	private final Object			context;

	private final Object			parameters;

	private final Document			document;

	private final Object			options;

	private final Object			variables;

	private final Object			output;

	private final Workspace			workspace;

	private final ProgressListener	monitor;
}
