/*
 * Runs a script asset over repeated calls to run. The first call looks up the script by the
 * asset's label in the request's project, throws if the script is missing or invalid, and
 * otherwise starts the engine with a request built from the perform request. Later calls advance
 * the engine. Server, outcome, done flag and state are all read from the engine, so the job keeps
 * no progress of its own besides its inputs.
 */
package com.misalia.job;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.asset.Asset;
import com.misalia.app.engine.job.AbstractJob;
import com.misalia.app.engine.job.JobMessages;
import com.misalia.app.engine.job.JobState;
import com.misalia.app.engine.run.perform.PerformRequest;
import com.misalia.app.engine.run.script.Script;
import com.misalia.app.engine.run.script.ScriptRepository;
import com.misalia.app.engine.run.service.RunService;
import com.misalia.basis.message.Messages;
import com.misalia.basis.server.Server;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.binding.BasisBinding;
import com.misalia.binding.ErrorCodes;
import com.misalia.scripting.engine.ScriptEngine;
import com.misalia.scripting.language.run.ScriptRequest;

import javax.inject.Inject;

/*
 * Job running a script asset.
 */
public class ScriptJob extends AbstractJob
{
	//	PUBLIC

	/*
	 * Creates job to run a script.
	 *
	 * @param  pRepository   repository to retrieve the script from.
	 */
	@Inject public ScriptJob(final ScriptEngine pEngine,
							 @BasisBinding final Messages pMessages,
							 @JobMessages final Messages pJobListener,
							 final ScriptRepository pRepository,
							 @Assisted final Asset pAsset,
							 @Assisted final PerformRequest pRequest)
	{
		super(pJobListener, pAsset);

		engine = pEngine;
		messages = pMessages;
		repository = pRepository;
		request = pRequest;
		// The monitor comes from the request, the same one startRun later passes into the script
		// request.
		setMonitor(request.getMonitor());
	}

	@Override public Server getServer()
	{
		return engine.getServer();
	}

	@Override public com.misalia.basis.util.outcome.Outcome getOutcome()
	{
		// Before the engine starts there is no outcome, so NONE is returned without asking the
		// engine.
		return !engine.isStarted() ?
			   com.misalia.basis.util.outcome.Outcome.NONE :
			   engine.getOutcome();
	}

	/**
	 * Executes this job. Fetches the script to be executed, then executes.
	 */
	@Override public void run()
	{
		// The first call only starts the script and returns, and each later call runs the engine,
		// so the caller keeps calling run until isDone reports true.
		if (!engine.isStarted())
		{
			final Script script = findScript(getAsset().label());

			if (script == null)
			{
				// Throwing here leaves the engine unstarted, so getState still reports NOT_STARTED
				// afterwards.
				throw new PassThroughJob(messages.format(ErrorCodes.CODE_SCRIPT_MISSING,
															getAsset().label()));
			}

			if (script.isInvalid())
			{
				throw new PassThroughJob(messages.format(ErrorCodes.CODE_SCRIPT_INVALID,
															getAsset().label()));
			}

			startRun(script);

			return;
		}

		engine.run();
	}

	@Override public boolean isDone()
	{
		return engine.isDone();
	}


	//	PROTECTED
	@Override protected JobState getState()
	{
		// Example: a started engine that is not done gives RUNNING, and an engine that was never
		// started gives NOT_STARTED whatever isDone says.
		return !engine.isStarted() ?
			   JobState.NOT_STARTED :
			   (engine.isDone() ? JobState.FINISHED : JobState.RUNNING);
	}

	//	PRIVATE

	private final ScriptEngine     		engine;

	private final Messages            	messages;

	private final ScriptRepository		repository;

	private final PerformRequest		request;

	/*
	 * Starts running the given script.
	 */
	private void startRun(final Script pScript)
	{
		// The script request copies project, session, context, parameters, options, workspace and
		// monitor from the perform request, and adds the found script and the run limits from the
		// RunService settings looked up through the service locator.
		engine.start(new ScriptRequest(request.getProject(),
									request.getSession(),
									request.getContext(),
									request.getParameters(),
									pScript,
									request.getOptions(),
									request.getWorkspace(),
									request.getMonitor(),
									ServiceLocator.get(RunService.class)
											   .getSettings().getLimits()));
	}

	private Script findScript(final Label pTemplate)
	{
		// Scripts are looked up within the request's project; a null result is turned into the
		// missing-script error by run.
		return repository.getScripts(request.getProject()).find(pTemplate);
	}
}
