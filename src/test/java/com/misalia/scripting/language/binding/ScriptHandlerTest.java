package com.misalia.scripting.language.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Provides;
import com.misalia.app.common.filter.DimensionFilter;
import com.misalia.app.platform.core.calculation.CalculationService;
import com.misalia.app.platform.core.calculation.CalculationServiceQualifier;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageProvider;
import com.misalia.basis.resources.loader.ResourceLoader;
import com.misalia.basis.resources.provider.MessageProviders;
import com.misalia.scripting.language.ScriptLanguageModule;
import com.misalia.scripting.language.binding.task.Task;
import com.misalia.scripting.language.binding.task.TaskException;
import com.misalia.scripting.language.error.ErrorCodes;
import com.misalia.scripting.language.error.Localized;
import com.misalia.scripting.language.parser.DiagnosticFormat;
import com.misalia.scripting.language.parser.MessageKeys;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.inject.Singleton;

import org.junit.jupiter.api.Test;

/**
 * A script run as the scripting module wires it: the handler parses and interprets the script on
 * its own thread, and this thread runs the tasks that it queues, as the script task does.
 */
class ScriptHandlerTest {

	private final List<Message> shown = new CopyOnWriteArrayList<>();

	private ScriptingException raised;

	private ScriptHandler handler() {
		return Guice.createInjector(new ScriptLanguageModule(), new AbstractModule() {
			@Override
			protected void configure() {
				bind(CalculationService.class).annotatedWith(CalculationServiceQualifier.class).toInstance(mock(CalculationService.class));
			}

			@Provides
			@Singleton
			@DiagnosticFormat
			MessageProvider syntaxMessages() {
				return MessageProviders.create(MessageKeys.class, ResourceLoader.DEFAULT);
			}

			@Provides
			@Singleton
			@Localized
			com.misalia.basis.message.MessageSource lineMessages() {
				return MessageProviders.create(ErrorCodes.class, ResourceLoader.DEFAULT);
			}

			@Provides
			@Singleton
			@InjectionQualifier
			com.misalia.basis.message.MessageSource runtimeMessages() {
				return MessageProviders.create(ExecutionLogCodes.class, ResourceLoader.DEFAULT);
			}
		}).getInstance(ScriptHandler.class);
	}

	private ExecutionContext contextFor(String script, Map<Label, Label> pointOfView) {
		ScriptDefinition definition = mock(ScriptDefinition.class);
		when(definition.getScript()).thenReturn(script);
		when(definition.label()).thenReturn(Label.of("Monthly"));
		return new ExecutionContext(null, null, null, null, definition, DimensionFilter.fromMap(pointOfView), null, shown::add, null);
	}

	/** Runs the handler and executes its tasks until one lets the run end. */
	private void run(String script, Map<Label, Label> pointOfView) throws InterruptedException {
		ExecutionContext context = contextFor(script, pointOfView);
		ScriptHandler handler = handler();
		Thread thread = new Thread(() -> handler.handle(context));
		thread.setDaemon(true);
		thread.start();
		boolean ended = false;
		while (!ended) {
			while (!context.hasPending())
				context.pauseBriefly();
			Task<?> task = context.peekPending();
			try {
				task.execute();
			} catch (ScriptingException e) {
				raised = e;
				return;
			} catch (Throwable t) {
				task.setError(new TaskException(t));
			}
			if (task.isDone()) {
				context.removePending(task);
				context.notifyWaiter();
			}
			ended = task.canProceed();
		}
		thread.join(5000);
	}

	private static List<String> texts(List<Message> messages) {
		return messages.stream().map(m -> m.getText(Locale.ENGLISH)).collect(Collectors.toList());
	}

	@Test
	void runsAScriptWhoseVariablesThePointOfViewHolds() throws InterruptedException {
		run("@year : Number\n", Map.of(Label.of("year"), Label.of("2024")));

		assertNull(raised);
		assertEquals(2, shown.size());
		assertTrue(texts(shown).get(0).contains("Script MONTHLY started"), texts(shown).toString());
	}

	@Test
	void reportsAVariableThatThePointOfViewLacks() throws InterruptedException {
		run("@region : Text\n", Map.of(Label.of("year"), Label.of("2024")));

		assertTrue(raised != null);
		assertEquals(List.of("Unknown variable: REGION."), texts(shown.subList(1, shown.size())));
	}
}
