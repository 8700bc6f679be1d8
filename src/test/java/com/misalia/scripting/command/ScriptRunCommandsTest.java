/*
 * Tests the script commands that validate, update, preprocess and run scripts. Guice is built from
 * ScriptingModule plus a cached thread pool and a CalculationService that answers null. Each test
 * starts from one registered application holding participant TOKYO and one stored script with a
 * single parameter, and commands are injected and executed as the server does. The cases cover
 * version increments and stale-version refusal on update, error marking without storing on
 * validate, a full run under a timeout, and a setup that stops when the given version does not
 * match the stored one.
 */
package com.misalia.scripting.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.platform.core.calculation.CalculationService;
import com.misalia.app.platform.core.calculation.CalculationServiceQualifier;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.UuidValue;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptRepository;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.scripting.commands.DispatchRunCommand;
import com.misalia.scripting.commands.ExecuteScriptCommand;
import com.misalia.scripting.execution.ScriptResult;
import com.misalia.scripting.module.ScriptingModule;

import java.time.Duration;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The script commands that run the language, with the scripting module as the server installs it.
 */
class ScriptRunCommandsTest {

	/**
	 * Both keys are TestKey, so the distinct numbers keep the application and participant keys
	 * unequal.
	 */
	private static final ApplicationId SALES = new TestKey(1);

	private static final ParticipantId TOKYO = new TestKey(7);

	private Injector injector;

	private ScriptRepository scripts;

	private ScriptId script;

	@BeforeEach
	void createServer() {
		injector = Guice.createInjector(new ScriptingModule(0), binder -> {
			binder.requestStaticInjection(ServiceLocator.class);
			// Script runs get their executor from this binding; a cached pool adds threads as runs
			// are submitted.
			binder.bind(ExecutorService.class).toInstance(Executors.newCachedThreadPool());
			// These scripts call no form, so nothing is calculated.
			binder.bind(CalculationService.class).annotatedWith(CalculationServiceQualifier.class).toInstance(request -> null);
		});
		final Application application = new Application(SALES, Label.of("SALES"), null, null, null, 1);
		// The participant has to be in the application's directory so that commands naming TOKYO
		// can find it.
		application.getDirectory().add(new Participant(TOKYO, Label.of("TOKYO"), Label.of("TOKYO"), null));
		injector.getInstance(ApplicationRegistry.class).register(application);
		scripts = injector.getInstance(ScriptService.class).forApplication(application);
		script = scripts.create(new LocalizedName(new String[][]{{"en", "Monthly"}}),
				MultilingualText.of(new String[][]{{"", "@region : Text\n"}})).getId();
	}

	/**
	 * Bounded to ScriptContextCommand, so only those commands can run through this helper.
	 */
	private <T extends ScriptContextCommand> T execute(final T command) {
		injector.injectMembers(command);
		command.execute(new CommandContext(command));
		return command;
	}

	@Test
	void updateStoresTheValidatedScriptAndRefusesAStaleVersion() {
		// changed keeps the version it was read at, which is why reusing it below counts as stale.
		final Script changed = scripts.find(script).getScript();
		changed.setSourceText("@year : Number\n");

		final Script stored = execute(new UpdateScriptCommand(SALES, changed, false)).getScript();

		// The first update raises the version to 1.
		assertEquals(1, stored.getVersion());
		assertEquals("@year : Number\n", scripts.find(script).getScript().getSourceText());
		// The stored script carries the annotations produced while updating, and this text yields
		// exactly one.
		assertEquals(1, stored.getAnnotations().size());
		// The same read version again is refused as stale.
		assertThrows(IllegalStateException.class, () -> execute(new UpdateScriptCommand(SALES, changed, false)));
		// true forces the update past the version check, which raises the version to 2.
		execute(new UpdateScriptCommand(SALES, changed, true));
		assertEquals(2, scripts.find(script).getVersion());
	}

	@Test
	void validateMarksAScriptWithErrorsAndStoresNothing() {
		final Script changed = scripts.find(script).getScript();
		// A parameter with no type, which validation marks as failed.
		changed.setSourceText("@year : \n");

		final Script validated = execute(new ValidateScriptCommand(SALES, changed)).getScript();

		assertTrue(validated.isFailed());
		assertFalse(validated.getAnnotations().isEmpty());
		// The stored text is still the original from setup.
		assertEquals("@region : Text\n", scripts.find(script).getScript().getSourceText());
	}

	@Test
	void preprocessGivesTheScriptsResultForTheParticipant() {
		final ScriptId noParameters = scripts.create(new LocalizedName(new String[][]{{"en", "Forms"}}),
				MultilingualText.of(new String[][]{{"", "call form Sales for @year (month)\n"}})).getId();

		final ScriptResult result = execute(new PreprocessScriptCommand(SALES, TOKYO, noParameters)).getPreprocessedScript();

		// Preprocessing leaves the stored code as it is.
		assertEquals(scripts.find(noParameters).getScript().getCode(), result.getCode());
		assertTrue(result.getDocuments().isEmpty());
		// A null participant is refused at construction, before any execute.
		assertThrows(NullPointerException.class, () -> new PreprocessScriptCommand(SALES, null, script));
	}

	@Test
	void runEndsAfterTheScript() {
		// Gives the setup script's region parameter a value.
		final PointOfView pov = new PointOfView(Map.of(Label.of("region"), Label.of("KANTO")));
		// The last argument is the version the run expects; 0 passes setup for the freshly stored
		// script, while 5 fails in the next test.
		final RunScriptCommand run = new RunScriptCommand(SALES, TOKYO, EditionKey.of("WORKSPACE"), script, pov, 0);
		injector.injectMembers(run);

		// A preemptive timeout runs the command on another thread and gives up after 20 seconds,
		// so a run that never ends fails the test instead of hanging it.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> run.execute(new CommandContext(run)));
		// The runner is read directly from the command's field.
		assertTrue(run.runner.isEnded());
	}

	@Test
	void runStopsAtSetupWhenTheScriptChangedSinceItWasRead() {
		// 5 differs from the stored script's version, so setup must reject the run.
		final RunScriptCommand run = new RunScriptCommand(SALES, TOKYO, EditionKey.of("WORKSPACE"), script, null, 5);
		injector.injectMembers(run);

		// Only the first step is created and executed here, not the whole command.
		final CommandStep setup = run.createStep();
		assertInstanceOf(RunScriptStep.class, setup);
		assertThrows(RuntimeException.class, () -> setup.execute(new CommandContext(run)));
		// A failed setup never gives the runner its context.
		assertFalse(run.runner.hasContext());
		// The step still records that it was executed, even though it threw.
		assertTrue(((RunScriptStep) setup).executed);
	}

	/**
	 * The script run page (its client's names) prepares a run and dispatches it with the number that
	 * the preparation gave: the version read, which the run's setup checks (not the script's id), so
	 * the setup gives the runner its context.
	 */
	@Test
	void theRunPageDispatchesWithTheVersionItsPreparationRead() {
		final ScriptId noParameters = scripts.create(new LocalizedName(new String[][]{{"en", "Forms"}}),
				MultilingualText.of(new String[][]{{"", "call form Sales for @year (month)\n"}})).getId();
		final Script changed = scripts.find(noParameters).getScript();
		// One plain update and two forced ones raise the version to 3, so it no longer equals the
		// id's value and the test can tell which number the dispatch carries.
		execute(new UpdateScriptCommand(SALES, changed, false));
		execute(new UpdateScriptCommand(SALES, changed, true));
		execute(new UpdateScriptCommand(SALES, changed, true));
		assertNotEquals(noParameters.getValue(), scripts.find(noParameters).getVersion());

		// getScriptId on the preparation's result gives the number the run is dispatched with;
		// setup accepting it shows that it matches the stored version.
		final int version = execute(new ExecuteScriptCommand(SALES, TOKYO, noParameters)).getResult().getScriptId();
		// A DispatchRunCommand is a RunScriptCommand, so createStep gives it the same setup step.
		final RunScriptCommand run = new DispatchRunCommand(SALES, TOKYO, FormRef.parse("WORKSPACE"), noParameters,
				PointOfView.EMPTY, version);
		injector.injectMembers(run);

		run.createStep().execute(new CommandContext(run));
		// The runner has its context only if setup's version check passed.
		assertTrue(run.runner.hasContext());
	}

	/** A UUID key standing for the domain's application and participant keys. */
	private static final class TestKey extends UuidValue implements ApplicationId, ParticipantId {
		/**
		 * Implements both key interfaces, so one class serves as both application and participant
		 * key.
		 */
		TestKey(final long n) {
			super(new UUID(0L, n));
		}
	}
}
