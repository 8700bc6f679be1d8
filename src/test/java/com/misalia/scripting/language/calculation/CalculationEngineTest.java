package com.misalia.scripting.language.calculation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Provides;
import com.misalia.app.engine.api.resource.ResourceFactory;
import com.misalia.app.platform.core.model.Session;
import com.misalia.basis.message.MessageProvider;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resources.loader.ResourceLoader;
import com.misalia.basis.resources.provider.MessageProviders;
import com.misalia.scripting.language.ScriptLanguageModule;
import com.misalia.scripting.language.error.ErrorCodes;
import com.misalia.scripting.language.error.Localized;
import com.misalia.scripting.language.error.ScriptResult;
import com.misalia.scripting.language.parser.DiagnosticFormat;
import com.misalia.scripting.language.parser.MessageKeys;
import com.misalia.scripting.language.parser.ScriptParser;

import java.util.Locale;

import javax.inject.Singleton;

import org.junit.jupiter.api.Test;

/**
 * The preprocessing of a script: its variables are checked against the application's fields.
 */
class CalculationEngineTest {

	private final Injector injector = Guice.createInjector(new ScriptLanguageModule(), new AbstractModule() {
		@Provides
		@Singleton
		@DiagnosticFormat
		MessageProvider syntaxMessages() {
			return MessageProviders.create(MessageKeys.class, ResourceLoader.DEFAULT);
		}

		@Provides
		@Singleton
		@Localized
		MessageSource lineMessages() {
			return MessageProviders.create(ErrorCodes.class, ResourceLoader.DEFAULT);
		}
	});

	private String failureOf(String script, Session session) {
		ReportContext context = new ReportContext(session, null, null);
		ScriptResult e = assertThrows(ScriptResult.class,
				() -> injector.getInstance(CalculationEngine.class).calculate(context, injector.getInstance(ScriptParser.class).parse(script)));
		assertEquals(0, context.getEntries().size());
		return e.getPrimaryMessage().getText(Locale.ENGLISH);
	}

	@Test
	void rejectsARepeatedNameBeforeAnyFieldIsLookedUp() {
		Session session = mock(Session.class);

		assertEquals("The name year is declared more than once.", failureOf("@year : Month\n@year : Day\n", session));
		verifyNoInteractions(session);
	}

	@Test
	void rejectsAVariableThatNamesNoField() {
		Session session = mock(Session.class);
		when(session.getFields()).thenReturn(mock(ResourceFactory.class));

		assertEquals("Unknown field: region.", failureOf("@region : Area\n", session));
	}
}
