package com.misalia.job;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.asset.Asset;
import com.misalia.app.common.document.Document;
import com.misalia.app.engine.job.AbstractJob;
import com.misalia.app.engine.job.JobMessages;
import com.misalia.app.engine.job.JobState;
import com.misalia.app.engine.run.entry.PerformEntry;
import com.misalia.app.engine.run.perform.PerformRepository;
import com.misalia.app.engine.run.perform.PerformRequest;
import com.misalia.app.engine.run.perform.PerformRunner;
import com.misalia.app.engine.run.perform.PerformStore;
import com.misalia.basis.message.Messages;
import com.misalia.basis.server.ServerQualifier;
import com.misalia.basis.server.Server;
import com.misalia.basis.label.Label;
import com.misalia.binding.BasisBinding;
import com.misalia.binding.ErrorCodes;

import javax.inject.Inject;

/*
 * Job running the perform of a document.
 */
public class StagedJob extends AbstractJob
{
	//	PUBLIC

	/*
	 * Creates job to run the documents perform.
	 *
	 * @param  pRepository   repository to retrieve Perform from.
	 */
	@Inject public StagedJob(@PerformStore final PerformRepository pRepository,
							 @ServerQualifier final Server pReportServer,
							 @BasisBinding final Messages pMessages,
							 @JobMessages final Messages pJobListener,
							 @Assisted final Asset pPerform,
							 @Assisted final PerformRequest pRequest)
	{
		super(pJobListener, pPerform);

		store = pRepository;
		serverConfig = pReportServer;
		messages = pMessages;
		request = pRequest;
		// The same monitor is later handed to the runner's request.
		setMonitor(request.getMonitor());
	}

	@Override public Server getServer()
	{
		// Until a runner exists, the configured default server is reported; afterwards the
		// runner's.
		return delegate == null ? serverConfig : delegate.getServer();
	}

	@Override public com.misalia.basis.util.outcome.Outcome getOutcome()
	{
		// No outcome exists until a runner exists; afterwards the runner supplies it.
		return delegate == null ?
			   com.misalia.basis.util.outcome.Outcome.NONE :
			   delegate.getOutcome();
	}

	@Override public void run()
	{
		// The first call only resolves the document and creates the runner; running begins on the
		// next call.
		if (state == JobState.NOT_STARTED)
		{
			final PerformEntry entry = findEntry(getAsset().label());

			if (entry == null)
			{
				// An asset label with no entry in the workspace content aborts the job with a
				// localized error.
				throw new PassThroughJob(messages.format(ErrorCodes.CODE_DOCUMENT_MISSING,
															getAsset().label()));
			}

			// a document that is not enabled to run finishes without running
			if (!entry.getDocument().isRunEnabled())
			{
				state = JobState.FINISHED;

				return;
			}

			delegate = createDelegate(entry.getDocument());

			// With no runner to delegate to, the job ends without running.
			if (delegate == null)
			{
				state = JobState.FINISHED;

				return;
			}

			state = JobState.RUNNING;

			return;
		}

		delegate.run();

		// The job stays RUNNING, and later calls keep delegating, until the runner reports done.
		if (delegate.isDone())
		{
			state = JobState.FINISHED;
		}
	}

	@Override public boolean isDone()
	{
		return state == JobState.FINISHED;
	}


	//	PROTECTED

	@Override protected JobState getState()
	{
		return state;
	}

	//	PRIVATE

	private final PerformRepository	store;

	private final Server			serverConfig;

	private final Messages			messages;

	private final PerformRequest	request;

	private PerformEntry findEntry(final Label pTemplate)
	{
		return Label.find(request.getWorkspace().getContent().getEntries(),
								  pTemplate);
	}

	private PerformRunner createDelegate(final Document pPerform)
	{
		// Copies the original request but swaps in the found document, so the runner performs that
		// document.
		return store.createRunner(new PerformRequest(request.getProject(),
										request.getSession(),
										request.getContext(),
										request.getParameters(),
										pPerform,
										request.getOptions(),
										request.getVariables(),
										request.getOutput(),
										request.getWorkspace(),
										request.getMonitor()));
	}


	//	PLUMBING

	/** jobs current state. */
	private JobState state = JobState.NOT_STARTED;

	/**
	 * Runner of the document's perform, created once the job has started.
	 */
	private PerformRunner delegate;
}
