package com.misalia.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.app.engine.job.Job;
import com.misalia.app.engine.job.JobFactory;
import com.misalia.app.engine.run.perform.PerformRequest;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Delegates to a specific job creator, which in turn creates a job that will run the asset.
 */
@Singleton
public class JobDispatcher implements JobFactory
{
	//	PRIVATE

	private final Set<JobHandler> handlers;

	@Inject JobDispatcher(final Set<JobHandler> pHandlers)
	{
		handlers = pHandlers;
	}

	//	HOOKS - JobFactory

	@Override public Job createJob(final Asset pAsset, final PerformRequest pProvider)
	{
		// The first handler that accepts the asset creates the job, so handlers should not accept
		// the same asset type.
		for (final JobHandler handler : handlers)
		{
			if (handler.accepts(pAsset))
			{
				return handler.create(pAsset, pProvider);
			}
		}

		// No handler accepted the asset, so callers receive null rather than an exception.
		return null;
	}
}
