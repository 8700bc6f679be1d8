package com.misalia.scripting.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.scripting.language.model.ForLoop;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.Member;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Script;

import java.io.IOException;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.util.StringInputStream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Parses scripts through the language's own parser the way the engine's ScriptParser does: a
 * resource set of the injector that resolves all on load, an in-memory .fsl resource in it.
 */
class ScriptParsingTest {

	private static Injector injector;

	private XtextResourceSet resourceSet;

	@BeforeAll
	static void createInjector() {
		injector = Guice.createInjector(new ScriptLanguageModule());
	}

	@BeforeEach
	void createResourceSet() {
		resourceSet = injector.getInstance(XtextResourceSet.class);
		resourceSet.addLoadOption(XtextResource.OPTION_RESOLVE_ALL, Boolean.TRUE);
	}

	private Resource load(String script) throws IOException {
		Resource resource = resourceSet.createResource(URI.createURI("dummy:/inmemory.fsl"));
		resource.load(new StringInputStream(script), resourceSet.getLoadOptions());
		return resource;
	}

	@Test
	void parsesParametersFormsAndLoops() throws IOException {
		Resource resource = load("@year : Number [2024]\n"
				+ "@region : Text\n"
				+ "/* forms */\n"
				+ "call form Sales for @region (year, 'North Region' : Text)\n"
				+ "FOR (month ; 'end' [next]) Call Form Budget for @year end // keywords in any case\n");

		assertEquals(List.of(), resource.getErrors());
		Script script = (Script) resource.getContents().get(0);

		Parameter year = script.getParameters().get(0);
		assertEquals(List.of("year", "Number", "2024"), List.of(year.getName(), year.getType(), year.getValue()));
		assertEquals(null, script.getParameters().get(1).getValue());

		Form sales = (Form) script.getElements().get(0);
		assertEquals("Sales", sales.getName());
		assertEquals("region", sales.getReference().getValue());
		assertEquals("year", ((Member) sales.getContents().get(0)).getInferredParameter());
		Parameter declared = ((Member) sales.getContents().get(1)).getDeclaredParameter();
		assertEquals(List.of("'North Region'", "Text"), List.of(declared.getName(), declared.getType()));

		ForLoop loop = (ForLoop) script.getElements().get(1);
		assertEquals(List.of("month", "'end'", "next"), List.of(loop.getInit(), loop.getCondition(), loop.getUpdate()));
		assertEquals("Budget", ((Form) loop.getBody().get(0)).getName());
	}

	@Test
	void reportsTheLineAndTokenOfAMistake() throws IOException {
		// The form's 'for' is missing before the member reference.
		Resource resource = load("@year : Number\ncall form Sales @year\n");

		assertFalse(resource.getErrors().isEmpty());
		Resource.Diagnostic error = resource.getErrors().get(0);
		assertEquals(2, error.getLine());
		assertEquals("missing 'for' at '@'", error.getMessage());
	}
}
