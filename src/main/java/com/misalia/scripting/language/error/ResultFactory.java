/*
 * Builds ScriptResult exceptions from message codes using the @Localized MessageSource; callers
 * throw what it returns.
 */
package com.misalia.scripting.language.error;

import com.misalia.basis.message.MessageSource;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResultFactory
{
	@Inject
	@Localized
	private MessageSource messages;

	public ResultFactory()
	{
		super();
	}

	public ScriptResult formatMessage(final String code, final Object[] arguments)
	{
		return new ScriptResult(messages.format(code, arguments));
	}

	/**
	 * The message is looked up with no arguments to format.
	 */
	public ScriptResult plainMessage(final String code)
	{
		return new ScriptResult(messages.get(code));
	}
}
