package com.misalia.scripting.language.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Provides;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageProvider;
import com.misalia.basis.resources.loader.ResourceLoader;
import com.misalia.basis.resources.provider.MessageProviders;
import com.misalia.scripting.language.ScriptLanguageModule;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.validation.ScriptParseException;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.inject.Singleton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * ScriptParser as ScriptingModule wires it: the language module, and the diagnostic messages
 * from MessageKeys.
 */
class ScriptParserTest {

	private ScriptParser parser;

	@BeforeEach
	void createParser() {
		parser = Guice.createInjector(new ScriptLanguageModule(), new AbstractModule() {
			@Provides
			@Singleton
			@DiagnosticFormat
			MessageProvider provideSyntaxMessages() {
				return MessageProviders.create(MessageKeys.class, ResourceLoader.DEFAULT);
			}
		}).getInstance(ScriptParser.class);
	}

	private List<String> errorsOf(String script) {
		ScriptParseException e = assertThrows(ScriptParseException.class, () -> parser.parse(script));
		return e.getMessages().stream().map((Message m) -> m.getText(Locale.ENGLISH)).collect(Collectors.toList());
	}

	@Test
	void parsesValidScriptsOneAfterAnother() {
		Script first = parser.parse("@year : Number [2024]\ncall form Sales for @year (month)\n");
		Script second = parser.parse("@region : Text\n");

		assertEquals("2024", first.getParameters().get(0).getValue());
		assertEquals(1, first.getElements().size());
		assertEquals("region", second.getParameters().get(0).getName());
	}

	@Test
	void mapsAKnownMistakeToItsMessage() {
		assertEquals(List.of("The script has errors:", "Line 2: 'end' is not expected here; expected EOF."),
				errorsOf("@year : Number\nend\n"));
	}

	@Test
	void reportsAnUnknownWordingWithTheLineAndParserText() {
		assertEquals(List.of("The script has errors:", "Line 2: missing 'for' at '@'"),
				errorsOf("@year : Number\ncall form Sales @year\n"));
	}
}
