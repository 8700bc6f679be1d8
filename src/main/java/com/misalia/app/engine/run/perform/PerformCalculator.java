package com.misalia.app.engine.run.perform;

import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.resource.ResourceResolver;
import com.misalia.app.engine.api.action.Action;
import com.misalia.app.platform.core.calculation.CalculationRequest;
import com.misalia.app.platform.core.calculation.CalculationService;
import com.misalia.app.platform.core.calculation.CalculationServiceQualifier;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.basis.server.Server;
import com.misalia.basis.server.ServerQualifier;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.outcome.Outcome;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Performs a document by calculating it, and saving its values, for the request's point of view.
 * The request's project is the application, its session the participant, its context the edition
 * key and its parameters the point of view; the monitor shows the calculation's messages.
 */
@Singleton
public class PerformCalculator implements PerformRepository
{
	//	PUBLIC

	@Inject public PerformCalculator(@CalculationServiceQualifier final CalculationService pCalculator,
									 @ServerQualifier final Server pServer)
	{
		calculator = pCalculator;
		server = pServer;
	}

	//	HOOKS - PerformRepository

	@Override public PerformRunner createRunner(final PerformRequest pRequest)
	{
		final Application application = (Application) pRequest.getProject();
		final EditionKey edition = (EditionKey) pRequest.getContext();

		final Action action = calculator.createJob(new CalculationRequest(application,
																	   (Settings) pRequest.getSession(),
																	   edition,
																	   application.getEdition(edition),
																	   pRequest.getDocument(),
																	   (DimensionContext) pRequest.getParameters(),
																	   true,
																	   false,
																	   ServiceLocator.get(ResourceResolver.class)
																			   .resolve(application.getResourceKey()),
																	   pRequest.getMonitor()::show));

		// a document with nothing to calculate has nothing to run
		return action == null ? null : new Runner(action);
	}

	//	PRIVATE

	private final CalculationService	calculator;

	private final Server				server;

	/**
	 * Runs the calculation a step at a time, on the server that performs documents.
	 */
	private final class Runner implements PerformRunner
	{
		private final Action action;

		Runner(final Action pAction)
		{
			action = pAction;
		}

		@Override public void run()
		{
			action.run();
		}

		@Override public boolean isDone()
		{
			return action.isFinished();
		}

		@Override public Server getServer()
		{
			return server;
		}

		/**
		 * The calculation's result is in the edition and in the messages it showed.
		 */
		@Override public Outcome getOutcome()
		{
			return Outcome.NONE;
		}
	}
}
