/*
 * Builds a JobFactory from JobModule plus stubs. The stubs are an engine that never starts, a
 * script lookup that finds nothing, job messages from the bundle "jobs", a perform repository that
 * counts requests and returns null, and a qualified server. The tests check that the asset type
 * picks ScriptJob or StagedJob. They also check that a staged job whose document has no entry
 * throws PassThroughJob with the document-missing code. A disabled document finishes in one run
 * without asking the repository. A finished job without a runner reports Outcome.NONE and has a
 * server.
 */
package com.misalia.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.misalia.app.common.asset.Asset;
import com.misalia.app.common.asset.AssetType;
import com.misalia.app.common.document.Document;
import com.misalia.app.engine.job.Job;
import com.misalia.app.engine.job.JobFactory;
import com.misalia.app.engine.job.JobMessages;
import com.misalia.app.engine.run.entry.PerformEntry;
import com.misalia.app.engine.run.perform.PerformRepository;
import com.misalia.app.engine.run.perform.PerformRequest;
import com.misalia.app.engine.run.perform.PerformStore;
import com.misalia.app.engine.run.script.ScriptRepository;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Messages;
import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.server.Server;
import com.misalia.basis.server.ServerQualifier;
import com.misalia.basis.util.outcome.Outcome;
import com.misalia.binding.ErrorCodes;
import com.misalia.module.JobModule;
import com.misalia.scripting.engine.ScriptEngine;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * The job factory that JobModule binds picks the handler by asset type; a staged job checks its
 * document before it runs it.
 */
class JobDispatcherTest
{
	/**
	 * Counts calls to the perform repository; it stays 0 while every document is disabled.
	 */
	private final AtomicInteger runnersCreated = new AtomicInteger();

	/**
	 * JUnit creates a new test instance for each method by default, so each test gets its own
	 * factory and counter.
	 */
	private final JobFactory factory = Guice.createInjector(new JobModule(), new AbstractModule()
	{
		@Override protected void configure()
		{
			bind(ScriptEngine.class).toInstance(new NotStartedEngine());
			// Every project and label lookup yields no script.
			bind(ScriptRepository.class).toInstance(project -> label -> null);
			bind(Messages.class).annotatedWith(JobMessages.class)
								.toInstance(new Messages(new BundleMessageRegistry("jobs")));
			// Every request is counted and answered with no runner, so even an enabled document
			// has nothing to perform.
			bind(PerformRepository.class).annotatedWith(PerformStore.class).toInstance(request ->
			{
				runnersCreated.incrementAndGet();
				return null;
			});
			bind(Server.class).annotatedWith(ServerQualifier.class).toInstance(new Server());
		}
	}).getInstance(JobFactory.class);

	@Test void eachAssetTypeGetsItsOwnJob()
	{
		assertInstanceOf(ScriptJob.class, factory.createJob(asset("run", AssetType.SCRIPT), request(List.of())));
		assertInstanceOf(StagedJob.class, factory.createJob(asset("report", AssetType.DOCUMENT), request(List.of())));
	}

	@Test void stagedJobFailsOnMissingDocumentAndSkipsDisabledOne()
	{
		// No entries are given, so the document report cannot be found and the first run throws.
		final Job missing = factory.createJob(asset("report", AssetType.DOCUMENT), request(List.of()));
		final PassThroughJob error = assertThrows(PassThroughJob.class, missing::run);
		assertEquals(ErrorCodes.CODE_DOCUMENT_MISSING, error.getPrimaryMessage().getCode());

		final Job disabled = factory.createJob(asset("report", AssetType.DOCUMENT),
											   request(List.of(entry("report", false))));
		// The job is not done before its first run; one run finishes it because the disabled entry
		// is skipped.
		assertFalse(disabled.isDone());
		disabled.run();
		assertTrue(disabled.isDone());
		// A count of 0 shows the skipped document never reached the repository.
		assertEquals(0, runnersCreated.get());
	}

	@Test void stagedJobFinishedWithoutRunnerHasNoOutcomeAndTheConfiguredServer()
	{
		final Job disabled = factory.createJob(asset("report", AssetType.DOCUMENT),
											   request(List.of(entry("report", false))));
		disabled.run();
		assertEquals(Outcome.NONE, disabled.getOutcome());
		// The server comes from the ServerQualifier binding.
		assertNotNull(disabled.getServer());

		// the repository bound here creates no runner for an enabled document
		final Job noRunner = factory.createJob(asset("report", AssetType.DOCUMENT),
											   request(List.of(entry("report", true))));
		// Enabled, but the repository returns no runner; the job still completes in one run, with
		// no outcome.
		noRunner.run();
		assertTrue(noRunner.isDone());
		assertEquals(Outcome.NONE, noRunner.getOutcome());
	}

	private static Asset asset(final String pLabel, final AssetType pType)
	{
		return new Asset()
		{
			@Override public AssetType getType()
			{
				return pType;
			}

			@Override public Label label()
			{
				return Label.of(pLabel);
			}
		};
	}

	/**
	 * The document's run flag comes from pRunEnabled, and it is never calculable.
	 */
	private static PerformEntry entry(final String pLabel, final boolean pRunEnabled)
	{
		final Document document = new Document()
		{
			@Override public boolean isRunEnabled()
			{
				return pRunEnabled;
			}

			@Override public Label label()
			{
				return Label.of(pLabel);
			}

			@Override public boolean isCalculable()
			{
				return false;
			}
		};
		return new PerformEntry()
		{
			@Override public Document getDocument()
			{
				return document;
			}

			@Override public Label label()
			{
				return Label.of(pLabel);
			}
		};
	}

	/**
	 * Only the entry supplier is set; every other request part is null.
	 */
	private static PerformRequest request(final List<PerformEntry> pEntries)
	{
		return new PerformRequest(null, null, null, null, null, null, null, null,
								  () -> () -> pEntries, null);
	}

	/**
	 * An engine that ignores start and run, never reports started or done, and has a null server
	 * and outcome.
	 */
	private static final class NotStartedEngine implements ScriptEngine
	{
		@Override public void start(final com.misalia.scripting.language.run.ScriptRequest pRequest) {}

		@Override public boolean isStarted()
		{
			return false;
		}

		@Override public void run() {}

		@Override public boolean isDone()
		{
			return false;
		}

		@Override public Server getServer()
		{
			return null;
		}

		@Override public com.misalia.basis.util.outcome.Outcome getOutcome()
		{
			return null;
		}
	}
}
