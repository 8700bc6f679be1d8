/*
 * MessageException holding script error messages; FormProcessor shows its primary message and
 * ScriptHandler reformats every message.
 */
package com.misalia.scripting.language.error;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

import java.util.List;

public class ScriptResult extends MessageException
{
	public ScriptResult(final List<Message> messages)
	{
		super(messages);
	}

	public ScriptResult(final Message message)
	{
		super(message);
	}
}
