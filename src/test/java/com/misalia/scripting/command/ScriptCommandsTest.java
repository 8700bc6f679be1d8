/*
 * Tests the create, list, delete and retrieve script commands the way the server runs them. Each
 * command has its members injected by a Guice injector and then executes in a CommandContext built
 * on itself. Before each test, a fresh injector registers one application in the
 * ApplicationRegistry and takes that application's ScriptRepository from the ScriptService.
 * Scripts created directly through that repository are therefore what the commands see. Unknown
 * ids are expected to raise IllegalArgumentException.
 */
package com.misalia.scripting.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.UuidValue;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptRepository;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.SimpleCommand;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.UUID;

/**
 * The script commands as the server runs them: injected, then executed in a command context, on
 * an application from the registry.
 */
class ScriptCommandsTest {

	/**
	 * A fixed UUID with zero high bits and 1 as the low bits, so every test registers the same
	 * key.
	 */
	private static final ApplicationId SALES = new TestKey(1);

	private Injector injector;

	private ScriptRepository scripts;

	@BeforeEach
	void createServer() {
		// requestStaticInjection fills ServiceLocator's static members from this injector, and
		// redoing it for each test replaces the previous test's values.
		injector = Guice.createInjector(binder -> binder.requestStaticInjection(ServiceLocator.class));
		final Application application = new Application(SALES, Label.of("SALES"), null, null, null, 1);
		injector.getInstance(ApplicationRegistry.class).register(application);
		scripts = injector.getInstance(ScriptService.class).forApplication(application);
	}

	private <T extends SimpleCommand> T execute(final T command) {
		// Injecting first gives the command its services, as the server would, before execute uses
		// them.
		injector.injectMembers(command);
		command.execute(new CommandContext(command));
		return command;
	}

	private static LocalizedName name(final String name) {
		// A single English name, given as a pair of language and text.
		return new LocalizedName(new String[][]{{"en", name}});
	}

	@Test
	void createdScriptIsListedUnderItsId() {
		final CreateScriptCommand create = execute(new CreateScriptCommand(SALES, name("Monthly"),
				MultilingualText.of(new String[][]{{"", "@year : Number"}})));

		// The list command comes from the create command itself, with no second execute.
		final RetrieveScriptListCommand list = create.getRetrieveCommand();
		assertEquals(1, list.getScripts().size());
		// The created script's value equals the value of the first listed id.
		assertEquals(create.getCreatedScript(), list.getScriptIds().get(0).getValue());
		assertEquals("@year : Number", list.getScripts().get(0).getSourceText());
	}

	@Test
	void deletedScriptIsGoneAndAnUnknownIdIsRefused() {
		final ScriptId id = scripts.create(name("Monthly"), MultilingualText.of(new String[][]{{"", "x"}})).getId();

		final DeleteScriptCommand delete = execute(new DeleteScriptCommand(SALES, id, false));

		assertNull(scripts.find(id));
		// The detail names the application and the label built from the script's name.
		assertEquals("APPLICATION=SALES,SCRIPT=" + Label.of("Monthly"), delete.getDetail());
		// A second delete of the same id fails because the id no longer exists.
		assertThrows(IllegalArgumentException.class, () -> execute(new DeleteScriptCommand(SALES, id, false)));
	}

	@Test
	void retrieveGivesTheStoredScriptAndRefusesAnUnknownId() {
		final ScriptId id = scripts.create(name("Monthly"), MultilingualText.of(new String[][]{{"", "x"}})).getId();

		assertEquals("x", execute(new RetrieveScriptCommand(SALES, id)).getScript().getSourceText());
		// Id 99 was never created in this fresh repository.
		final RetrieveScriptCommand unknown = new RetrieveScriptCommand(SALES, new ScriptId(99));
		assertThrows(IllegalArgumentException.class, () -> execute(unknown));
		// A failed retrieve leaves no script on the command.
		assertNull(unknown.getScript());
	}

	/** A UUID key standing for the domain's application and participant keys. */
	private static final class TestKey extends UuidValue implements ApplicationId {
		/**
		 * Only the low 64 bits vary, so equal numbers give equal keys.
		 */
		TestKey(final long n) {
			super(new UUID(0L, n));
		}
	}
}
