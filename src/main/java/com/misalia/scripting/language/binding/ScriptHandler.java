/*
 * Top-level entry for running one script: parses the script text held by the context's script
 * definition, interprets it with FormProcessor, and turns any failure into a ScriptingException
 * handed over through a ThrowTask. Because every Throwable is caught, errors from parsing,
 * interpretation and task execution all take the same path.
 */
package com.misalia.scripting.language.binding;

import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.MessageSource;
import com.misalia.scripting.language.binding.task.TaskException;
import com.misalia.scripting.language.binding.task.ThrowTask;
import com.misalia.scripting.language.parser.ScriptParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScriptHandler
{
	private final ScriptParser engine;

	private final FormProcessor processor;

	private final MessageSource messages;

	@Inject
	public ScriptHandler(final ScriptParser engine, final FormProcessor processor, @InjectionQualifier final MessageSource messages)
	{
		super();
		this.engine = engine;
		this.processor = processor;
		this.messages = messages;
	}

	public void handle(final ExecutionContext context)
	{
		try
		{
			final var formModel = engine.parse(context.getFormatter()
					.getScript()
					.toString());

			processor.process(context, formModel);
		}
		catch (final Throwable e)
		{
			try
			{
				// submit blocks here too, so handle returns only after the ThrowTask has been
				// handled.
				context.submit(new ThrowTask(buildErrorResponse(context, e)));
			}
			catch (final Exception e1)
			{
				// submit lets an interruption of its wait escape undeclared
				if (e1 instanceof InterruptedException)
					throw new IllegalStateException(e1);
				throw e1;
			}
		}
	}

	private ScriptingException buildErrorResponse(final ExecutionContext context, final Throwable e)
	{
		var x = e;

		// A TaskException is unwrapped one level so that its cause decides the message format.
		if (e instanceof TaskException)
			x = x.getCause();

		// Message exceptions, including ScriptResult, yield one formatted message per contained
		// message, each with the script definition's hash code; anything else becomes a single
		// message from its text, keeping the exception as cause.
		if (x instanceof MessageException)
			return new ScriptingException(formatMessages(ExecutionLogCodes.GENERIC_ERROR, ((MessageException) x).getMessages(), context.getFormatter()));
		else
			return new ScriptingException(messages.format(ExecutionLogCodes.GENERIC_ERROR, new Object[]
			{ context.getFormatter()
					.hashCode(),
					x.getMessage() }), x);
	}

	private List<Message> formatMessages(final String code, final List<Message> targets, final ScriptDefinition formatter)
	{
		final var parameters = new ArrayList<Message>();

		for (final var target : targets)
			parameters.add(messages.format(code, new Object[]
			{ formatter.hashCode(),
					target }));

		return parameters;
	}
}
